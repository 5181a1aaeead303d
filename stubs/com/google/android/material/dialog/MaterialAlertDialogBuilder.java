// Replacement of Material Components MaterialAlertDialogBuilder (com.google.android.material.dialog.MaterialAlertDialogBuilder).
package com.google.android.material.dialog;

import android.content.Context;

import c.b.k.j_2;

public class MaterialAlertDialogBuilder extends j_2.a {

    public MaterialAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
