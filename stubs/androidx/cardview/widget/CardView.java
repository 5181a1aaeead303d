// Replacement of AndroidX CardView (androidx.cardview.widget.CardView).
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalvofen.apps.briradex.R;

/** A FrameLayout on a rounded, raised background (app:cardCornerRadius, app:cardBackgroundColor, app:cardElevation). */
public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        GradientDrawable background = new GradientDrawable();
        background.setColor(a.getColor(R.styleable.CardView_cardBackgroundColor, 0xffffffff));
        background.setCornerRadius(a.getDimension(R.styleable.CardView_cardCornerRadius, 0));
        // Without app:cardElevation the card is flat here; the library falls back to a 2dp
        // default.
        setElevation(a.getDimension(R.styleable.CardView_cardElevation, 0));
        a.recycle();
        setBackground(background);
    }
}
