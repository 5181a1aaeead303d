/*
 * Base service that shows a subclass-supplied view as a full-width system overlay. onCreate gets
 * the view from createOverlayView, builds non-focusable overlay layout params, takes the vertical
 * position from shared preferences and adds the view to the WindowManager. onDestroy removes it
 * again.
 */
package app.billing;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.config.AppConstants;

public abstract class OverlayService extends Service {
    public WindowManager windowManager;
    public View overlayView;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // If createOverlayView throws, the catch below swallows it, and overlayView stays
            // null, so onDestroy skips removeView.
            this.overlayView = createOverlayView();

            this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // The window type is TYPE_APPLICATION_OVERLAY from Android O on and
            // TYPE_SYSTEM_OVERLAY before that.
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    PixelFormat.TRANSLUCENT
            );

            // Unset defaults to 2. Value 1 places the view at the top, 3 at the bottom, and any
            // other value, including 2, centers it.
            int alertPosition = getSharedPreferences(AppConstants.packageId, MODE_PRIVATE).getInt(AppConstants.alertIdKey, 2);
            int alignment;
            switch (alertPosition) {
                case 1:
                    alignment = Gravity.TOP;
                    break;
                case 3:
                    alignment = Gravity.BOTTOM;
                    break;
                default:
                    alignment = Gravity.CENTER;
                    break;
            }
            layoutParams.gravity = alignment | Gravity.CLIP_HORIZONTAL;
            overlayView.setVisibility(View.VISIBLE);

            // If addView fails, for example when overlay permission is not granted, the exception
            // is swallowed and no overlay is shown.
            windowManager.addView(overlayView, layoutParams);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // When the view was created but addView failed, removeView can throw here. The finally
            // still calls stopSelf.
            if (overlayView != null) windowManager.removeView(overlayView);
            stopSelf();
        } catch (Exception ignore) {
        } finally {
            stopSelf();
        }
    }

    public abstract View createOverlayView();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
