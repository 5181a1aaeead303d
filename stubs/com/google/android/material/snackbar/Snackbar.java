// Replacement of Material Components Snackbar (com.google.android.material.snackbar.Snackbar).
package com.google.android.material.snackbar;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A message bar shown at the bottom of the nearest CoordinatorLayout or content frame. */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public final ViewGroup parent;
    /** The bar's view; its first child is the SnackbarContentLayout. */
    public final FrameLayout view;
    public final SnackbarContentLayout content;
    public int duration;
    public final Runnable dismissRunnable = this::dismiss;

    public Snackbar(ViewGroup parent, SnackbarContentLayout content) {
        this.parent = parent;
        this.content = content;
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(0xff323232);
        view.addView(content);
    }

    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }
        Snackbar snackbar = new Snackbar(parent, new SnackbarContentLayout(parent.getContext()));
        snackbar.content.getMessageView().setText(text);
        snackbar.duration = duration;
        return snackbar;
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text) || listener == null) {
            content.getActionView().setVisibility(View.GONE);
            content.getActionView().setOnClickListener(null);
        } else {
            content.getActionView().setVisibility(View.VISIBLE);
            content.getActionView().setText(text);
            content.getActionView().setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
        return this;
    }

    public void show() {
        // No manager queues bars here, so a second Snackbar appears on top of one already shown
        // instead of replacing it, and it appears without the slide-in animation.
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        view.removeCallbacks(dismissRunnable);
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(dismissRunnable, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void dismiss() {
        view.removeCallbacks(dismissRunnable);
        if (view.getParent() != null) {
            // Removal is immediate, without the library's slide-out animation.
            parent.removeView(view);
        }
    }
}
