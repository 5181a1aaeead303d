// Replacement of MaterialSheetFab's MaterialSheetAnimation (com.gordonwong.materialsheetfab.animations.MaterialSheetAnimation): the sheet view and its reveal.
package com.gordonwong.materialsheetfab.animations;

import android.view.View;

public class MaterialSheetAnimation {
    public final View sheet;

    /** The colours tint the FAB-to-sheet morph, which this fade-in does without. */
    public MaterialSheetAnimation(View sheet, int sheetColor, int fabColor) {
        this.sheet = sheet;
    }

    public void show() {
        sheet.setAlpha(0f);
        sheet.setVisibility(View.VISIBLE);
        sheet.animate().alpha(1f).setDuration(150).start();
    }

    public void hide() {
        sheet.animate().cancel();
        sheet.setVisibility(View.INVISIBLE);
    }
}
