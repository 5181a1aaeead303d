// Replacement of Google Play services base (com.google.android.gms.common.api.Api).
package d.b.a.d.e.n;

public final class a {

    /** Api.ApiOptions. */
    public interface d_2 {
        /** Api.ApiOptions.NoOptions. */
        final class c_2 implements d_2 {
        }
    }
}
