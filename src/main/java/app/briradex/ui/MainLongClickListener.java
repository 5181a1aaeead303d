/*
 * Stateless long-click handler used through the single INSTANCE, since the constructor is private.
 * It forwards the pressed view to MainActivity.consumeLongClick.
 */
package app.briradex.ui;

import android.view.View;

import com.jalvofen.apps.briradex.MainActivity;

public final class MainLongClickListener
    implements View.OnLongClickListener {
    public static final MainLongClickListener INSTANCE =
        new MainLongClickListener();

    private MainLongClickListener() {

    }

    @Override
    public final boolean onLongClick(View v) {
        MainActivity.consumeLongClick(v);

        // Returning true marks the long click as consumed, so Android does not also deliver it as
        // a regular click.
        return true;
    }
}
