// Replacement of AndroidX AppCompat AlertDialog (androidx.appcompat.app.AlertDialog).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;

/** The dialog is a framework AlertDialog; this class hands each call on to it. */
public class AlertDialog implements DialogInterface {
    public final android.app.AlertDialog dialog;

    public AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public Button getButton(int whichButton) {
        return dialog.getButton(whichButton);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    public static class Builder {
        public final AlertController.AlertParams a_5;
        public final int theme;

        public Builder(Context context, int themeResId) {
            a_5 = new AlertController.AlertParams(context);
            theme = themeResId;
        }

        public Builder setTitle(int titleId) {
            a_5.mTitle = a_5.a.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            a_5.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a_5.h = message;
            return this;
        }

        public Builder setView(View view) {
            a_5.w = view;
            a_5.v = 0;
            a_5.x = false;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a_5.o = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(a_5.a.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.mPositiveButtonText = text;
            a_5.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(a_5.a.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.mNegativeButtonText = text;
            a_5.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.mNeutralButtonText = text;
            a_5.mNeutralButtonListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            a_5.mItems = items;
            a_5.mOnClickListener = listener;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            a_5.mAdapter = adapter;
            a_5.mOnClickListener = listener;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            a_5.mItems = items;
            a_5.mOnClickListener = listener;
            a_5.mCheckedItem = checkedItem;
            a_5.mIsSingleChoice = true;
            return this;
        }

        public AlertDialog create() {
            AlertController.AlertParams p = a_5;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(p.a, theme);
            builder.setTitle(p.mTitle);
            builder.setMessage(p.h);
            if (p.w != null) {
                builder.setView(p.w);
            } else if (p.v != 0) {
                builder.setView(p.v);
            }
            if (p.mIsSingleChoice) {
                builder.setSingleChoiceItems(p.mItems, p.mCheckedItem, p.mOnClickListener);
            } else if (p.mItems != null) {
                builder.setItems(p.mItems, p.mOnClickListener);
            } else if (p.mAdapter != null) {
                builder.setAdapter(p.mAdapter, p.mOnClickListener);
            }
            if (p.mPositiveButtonText != null) {
                builder.setPositiveButton(p.mPositiveButtonText, p.mPositiveButtonListener);
            }
            if (p.mNegativeButtonText != null) {
                builder.setNegativeButton(p.mNegativeButtonText, p.mNegativeButtonListener);
            }
            if (p.mNeutralButtonText != null) {
                builder.setNeutralButton(p.mNeutralButtonText, p.mNeutralButtonListener);
            }
            builder.setCancelable(p.o);
            return new AlertDialog(builder.create());
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.dialog.show();
            return dialog;
        }
    }
}
