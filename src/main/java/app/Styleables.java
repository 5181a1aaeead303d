package app;

import com.jalvofen.apps.briradex.R;

/** Styleable attribute arrays the app's own views read, under the name its code uses. */
public final class Styleables {
    public static final int[] CustomTextView = R.styleable.CustomTextView;
}
