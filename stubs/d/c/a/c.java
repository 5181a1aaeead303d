// Replacement of MaterialSheetFab's MaterialSheetAnimation (d.c.a.c): the sheet view and its reveal.
package d.c.a;

import android.view.View;

public class c {
    /** the sheet */
    public final View a_5;

    /** The colours tint the FAB-to-sheet morph, which this fade-in does without. */
    public c(View sheet, int sheetColor, int fabColor) {
        a_5 = sheet;
    }

    void show() {
        a_5.setAlpha(0f);
        a_5.setVisibility(View.VISIBLE);
        a_5.animate().alpha(1f).setDuration(150).start();
    }

    void hide() {
        a_5.animate().cancel();
        a_5.setVisibility(View.INVISIBLE);
    }
}
