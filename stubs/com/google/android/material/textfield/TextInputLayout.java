// Replacement of Material Components TextInputLayout (com.google.android.material.textfield.TextInputLayout).
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A vertical LinearLayout around a text field: it lends the field its hint and shows an error line below it. */
public class TextInputLayout extends LinearLayout {
    public CharSequence hint;
    public TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        hint = a.getText(0);
        a.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The hint goes onto the field itself, whereas the library moves it into a floating label
        // above the field.
        if (child instanceof EditText && hint != null && ((EditText) child).getHint() == null) {
            ((EditText) child).setHint(hint);
        }
        super.addView(child, index, params);
    }

    public void setError(CharSequence error) {
        if (error == null) {
            if (errorView != null) {
                errorView.setText(null);
                errorView.setVisibility(GONE);
            }
            return;
        }
        if (errorView == null) {
            errorView = new TextView(getContext());
            // A fixed red here, whereas the library takes the error color from the theme.
            errorView.setTextColor(0xffd32f2f);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
