// Replacement of Google Play services base (com.google.android.gms.common.GooglePlayServicesNotAvailableException).
package d.b.a.d.e;

public final class g_2 extends Exception {
}
