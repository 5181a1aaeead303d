// Replacement of Material Components BottomSheetDialogFragment (com.google.android.material.bottomsheet.BottomSheetDialogFragment).
package d.b.a.e.r;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import c.m.a.a;
import c.m.a.j_2;
import c.m.a.k_2;
import c.m.a.s;

/** A fragment whose view is shown in a dialog at the bottom of the screen. */
public class d_2 extends Fragment {
    public Dialog dialog;

    /** show. */
    public void G0(j_2 manager, String tag) {
        a transaction = new a((k_2) manager);
        transaction.e(0, this, tag, s.OP_ADD);
        transaction.c();
    }

    /** dismiss. */
    public void H0() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mFragmentManager != null) {
            a transaction = new a(mFragmentManager);
            transaction.e(0, this, null, s.OP_REMOVE);
            transaction.c();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            dialog = new Dialog(i());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setOnCancelListener(d -> H0());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
