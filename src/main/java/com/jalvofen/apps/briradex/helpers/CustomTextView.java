package com.jalvofen.apps.briradex.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalvofen.apps.briradex.R;

import app.Styleables;

/**
 * Text view whose compound drawables are set from XML attributes.
 */

public class CustomTextView extends AppCompatTextView {

    /**
     * The attribute indices are 0 bottom, 1 left, 2 right and 3 top. The setter below takes them
     * in left, top, right, bottom order, so a swapped index moves an icon to another side.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, Styleables.CustomTextView);

            Drawable left, right, top, bottom;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                left = array.getDrawable(R.styleable.CustomTextView_drawableLeftCompat);
                right = array.getDrawable(R.styleable.CustomTextView_drawableRightCompat);
                top = array.getDrawable(R.styleable.CustomTextView_drawableTopCompat);
                bottom = array.getDrawable(R.styleable.CustomTextView_drawableBottomCompat);
            }
            else {
                // Below Lollipop, drawables are resolved by resource id instead of getDrawable. A
                // result of -1 means the attribute is unset and gives a null drawable, so that
                // side has no icon.
                int leftId = array.getResourceId(R.styleable.CustomTextView_drawableLeftCompat, -1);
                int rightId = array.getResourceId(R.styleable.CustomTextView_drawableRightCompat, -1);
                int topId = array.getResourceId(R.styleable.CustomTextView_drawableTopCompat, -1);
                int bottomId = array.getResourceId(R.styleable.CustomTextView_drawableBottomCompat, -1);
                left   = leftId == -1   ? null : AppCompatResources.getDrawable(context, leftId);
                right  = rightId == -1  ? null : AppCompatResources.getDrawable(context, rightId);
                top    = topId == -1    ? null : AppCompatResources.getDrawable(context, topId);
                bottom = bottomId == -1 ? null : AppCompatResources.getDrawable(context, bottomId);
            }

            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            // Recycled only after every drawable is read; the array must not be used after this.
            array.recycle();
        }
    }
}
