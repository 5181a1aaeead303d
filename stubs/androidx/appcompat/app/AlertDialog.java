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
        public final AlertController.AlertParams P;
        public final int theme;

        public Builder(Context context, int themeResId) {
            P = new AlertController.AlertParams(context);
            theme = themeResId;
        }

        public Builder setTitle(int titleId) {
            P.mTitle = P.mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            P.mMessage = P.mContext.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setView(View view) {
            P.mView = view;
            P.mViewLayoutResId = 0;
            P.mViewSpacingSpecified = false;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(P.mContext.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(P.mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNeutralButtonText = text;
            P.mNeutralButtonListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            P.mItems = items;
            P.mOnClickListener = listener;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            P.mAdapter = adapter;
            P.mOnClickListener = listener;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            P.mItems = items;
            P.mOnClickListener = listener;
            P.mCheckedItem = checkedItem;
            P.mIsSingleChoice = true;
            return this;
        }

        public AlertDialog create() {
            AlertController.AlertParams p = P;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(p.mContext, theme);
            builder.setTitle(p.mTitle);
            builder.setMessage(p.mMessage);
            if (p.mView != null) {
                builder.setView(p.mView);
            } else if (p.mViewLayoutResId != 0) {
                builder.setView(p.mViewLayoutResId);
            }
            // When both items and an adapter are set, this stub shows the items, whereas
            // AppCompat's list uses the adapter.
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
            builder.setCancelable(p.mCancelable);
            return new AlertDialog(builder.create());
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.dialog.show();
            return dialog;
        }
    }
}
