// Replacement of Play Core install (com.google.android.play.core.install.zza, the InstallState implementation).
package com.google.android.play.core.install;

/**
 * Values are public fields here, whereas the library's InstallState exposes accessor methods.
 */
public class InstallStateImpl extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;

    public InstallStateImpl(int installStatus, long bytesDownloaded, long totalBytesToDownload) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }
}
