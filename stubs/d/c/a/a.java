// Replacement of MaterialSheetFab (d.c.a.a): shows and hides the sheet and the overlay around the FAB.
package d.c.a;

import android.view.View;

/**
 * Uses only View calls on the FAB (the widgets' FloatingActionButton or any ImageButton): it
 * gives way to the sheet while the sheet shows. A tap on the overlay hides the sheet.
 */
public class a {
    private final View a;
    private final View b;
    /** sheetAnimation */
    public final c c;

    public a(View fab, View sheet, View overlay, int sheetColor, int fabColor) {
        a = fab;
        b = overlay;
        c = new c(sheet, sheetColor, fabColor);
        sheet.setVisibility(View.INVISIBLE);
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(v -> a());
    }

    /** hideSheet */
    public void a() {
        if (c.a_5.getVisibility() != View.VISIBLE) {
            return;
        }
        c.hide();
        b.setVisibility(View.GONE);
        a.setVisibility(View.VISIBLE);
    }

    /** showSheet */
    public void b() {
        if (c.a_5.getVisibility() == View.VISIBLE) {
            return;
        }
        a.setVisibility(View.INVISIBLE);
        b.setVisibility(View.VISIBLE);
        c.show();
    }
}
