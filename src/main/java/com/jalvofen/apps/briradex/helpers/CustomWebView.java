package com.jalvofen.apps.briradex.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * setGestureDetector must be called before any touch arrives, because the detector is used
     * unchecked. A gesture it consumes skips the WebView's own touch handling.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setGestureDetector(GestureDetector detector) {
        this.gestureDetector = detector;
    }

    public GestureDetector gestureDetector;
}
