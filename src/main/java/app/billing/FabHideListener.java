/*
 * Visibility listener whose onHidden callback calls hide on the same button; the
 * ScrollAwareFABBehavior argument is not kept.
 */
package app.billing;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvofen.apps.briradex.helpers.ScrollAwareFABBehavior;

/**
 * Stateless callback that only forwards the button to fab.hide().
 */
public class FabHideListener extends FloatingActionButton.OnVisibilityChangedListener {
    public FabHideListener(final ScrollAwareFABBehavior behavior) {

    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        fab.hide();
    }
}
