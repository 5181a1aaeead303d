// Replacement of MaterialSheetFab (com.gordonwong.materialsheetfab.MaterialSheetFab): shows and hides the sheet and the overlay around the FAB.
package com.gordonwong.materialsheetfab;

import android.view.View;

import com.gordonwong.materialsheetfab.animations.MaterialSheetAnimation;

/**
 * Uses only View calls on the FAB (the widgets' FloatingActionButton or any ImageButton): it
 * gives way to the sheet while the sheet shows. A tap on the overlay hides the sheet.
 */
public class MaterialSheetFab {
    private final View fab;
    private final View overlay;
    public final MaterialSheetAnimation sheetAnimation;

    public MaterialSheetFab(View fab, View sheet, View overlay, int sheetColor, int fabColor) {
        this.fab = fab;
        this.overlay = overlay;
        sheetAnimation = new MaterialSheetAnimation(sheet, sheetColor, fabColor);
        sheet.setVisibility(View.INVISIBLE);
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(v -> hideSheet());
    }

    public void hideSheet() {
        if (sheetAnimation.sheet.getVisibility() != View.VISIBLE) {
            return;
        }
        sheetAnimation.hide();
        overlay.setVisibility(View.GONE);
        fab.setVisibility(View.VISIBLE);
    }

    public void showSheet() {
        if (sheetAnimation.sheet.getVisibility() == View.VISIBLE) {
            return;
        }
        fab.setVisibility(View.INVISIBLE);
        overlay.setVisibility(View.VISIBLE);
        sheetAnimation.show();
    }
}
