// Replacement of MaterialSheetFab's MaterialSheetAnimation (com.gordonwong.materialsheetfab.animations.MaterialSheetAnimation): the sheet view and its reveal.
package com.gordonwong.materialsheetfab.animations;

import android.view.View;

public class MaterialSheetAnimation {
    /** the sheet */
    public final View a_5;

    /** The colours tint the FAB-to-sheet morph, which this fade-in does without. */
    public MaterialSheetAnimation(View sheet, int sheetColor, int fabColor) {
        a_5 = sheet;
    }

    public void show() {
        a_5.setAlpha(0f);
        a_5.setVisibility(View.VISIBLE);
        a_5.animate().alpha(1f).setDuration(150).start();
    }

    public void hide() {
        a_5.animate().cancel();
        a_5.setVisibility(View.INVISIBLE);
    }
}
