// Replacement of MaterialSheetFab (com.gordonwong.materialsheetfab.MaterialSheetFab): shows and hides the sheet and the overlay around the FAB.
package com.gordonwong.materialsheetfab;

import android.view.View;
import com.gordonwong.materialsheetfab.animations.MaterialSheetAnimation;

/**
 * Uses only View calls on the FAB (the widgets' FloatingActionButton or any ImageButton): it
 * gives way to the sheet while the sheet shows. A tap on the overlay hides the sheet.
 */
public class MaterialSheetFab {
    private final View a;
    private final View b;
    /** sheetAnimation */
    public final MaterialSheetAnimation MaterialSheetAnimation;

    public MaterialSheetFab(View fab, View sheet, View overlay, int sheetColor, int fabColor) {
        a = fab;
        b = overlay;
        MaterialSheetAnimation = new MaterialSheetAnimation(sheet, sheetColor, fabColor);
        sheet.setVisibility(View.INVISIBLE);
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(v -> hideSheet());
    }

    public void hideSheet() {
        if (MaterialSheetAnimation.a_5.getVisibility() != View.VISIBLE) {
            return;
        }
        MaterialSheetAnimation.hide();
        b.setVisibility(View.GONE);
        a.setVisibility(View.VISIBLE);
    }

    public void showSheet() {
        if (MaterialSheetAnimation.a_5.getVisibility() == View.VISIBLE) {
            return;
        }
        a.setVisibility(View.INVISIBLE);
        b.setVisibility(View.VISIBLE);
        MaterialSheetAnimation.show();
    }
}
