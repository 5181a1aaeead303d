// Replacement of Material Components BottomSheetDialogFragment (com.google.android.material.bottomsheet.BottomSheetDialogFragment).
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;

/** A fragment whose view is shown in a dialog at the bottom of the screen. */
public class BottomSheetDialogFragment extends Fragment {
    public Dialog dialog;

    public void show(FragmentManager manager, String tag) {
        BackStackRecord transaction = new BackStackRecord((FragmentManagerImpl) manager);
        transaction.doAddOp(0, this, tag, FragmentTransaction.OP_ADD);
        transaction.commit();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mFragmentManager != null) {
            BackStackRecord transaction = new BackStackRecord(mFragmentManager);
            transaction.doAddOp(0, this, null, FragmentTransaction.OP_REMOVE);
            transaction.commit();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            // A plain Dialog pinned to the bottom replaces the library's bottom-sheet dialog, so
            // there is no dragging, swipe-to-dismiss or peek height.
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setOnCancelListener(d -> dismiss());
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
