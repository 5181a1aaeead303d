// Replacement of AndroidX Activity OnBackPressedDispatcher (androidx.activity.OnBackPressedDispatcher).
package androidx.activity;

public class OnBackPressedDispatcher {
    public final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** onBackPressed: with no callbacks registered, the activity's own back handling runs. */
    public void onBackPressed() {
        fallback.run();
    }
}
