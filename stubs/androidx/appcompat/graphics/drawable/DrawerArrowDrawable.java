// Replacement of AndroidX AppCompat DrawerArrowDrawable (androidx.appcompat.graphics.drawable.DrawerArrowDrawable).
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

/** Three bars that turn into a back arrow as the progress goes from 0 to 1. */
public class DrawerArrowDrawable extends android.graphics.drawable.Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;
    public float progress;

    public DrawerArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        // The colour is fixed to opaque black here; AppCompat takes it and the bar sizes from the
        // theme's drawer arrow style.
        paint.setColor(0xff000000);
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float half = bounds.width() * 0.3f;
        float gap = bounds.height() * 0.2f;
        canvas.save();
        canvas.rotate(180 * progress, cx, cy);
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        float tip = half * progress;
        canvas.drawLine(cx - half + tip, cy - gap + gap * progress, cx + half, cy - gap, paint);
        canvas.drawLine(cx - half + tip, cy + gap - gap * progress, cx + half, cy + gap, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
