// Replacement of Material Components MaterialAlertDialogBuilder (com.google.android.material.dialog.MaterialAlertDialogBuilder).
package com.google.android.material.dialog;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {

    public MaterialAlertDialogBuilder(Context context, int themeResId) {
        // No Material background, shape or insets are applied; this is a plain AppCompat builder.
        super(context, themeResId);
    }
}
