// Replacement of Google Play services base (com.google.android.gms.common.GooglePlayServicesRepairableException).
package d.b.a.d.e;

public final class h_2 extends Exception {
}
