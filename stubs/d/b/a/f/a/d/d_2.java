// Replacement of Play Core install (com.google.android.play.core.install.zza, the InstallState implementation).
package d.b.a.f.a.d;

public class d_2 extends b_2 {
    /** installStatus. */
    public final int a;
    /** bytesDownloaded. */
    public final long b;
    /** totalBytesToDownload. */
    public final long c;

    public d_2(int installStatus, long bytesDownloaded, long totalBytesToDownload) {
        this.a = installStatus;
        this.b = bytesDownloaded;
        this.c = totalBytesToDownload;
    }
}
