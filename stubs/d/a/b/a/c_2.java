// Replacement of Play Install Referrer's InstallReferrerStateListener (d.a.b.a.c_2).
package d.a.b.a;

public interface c_2 {
    /** onInstallReferrerSetupFinished */
    void a(int responseCode);
}
