/*
 * Runs MainActivity the way a device would and reports what a user would see. It advances eight
 * seconds of main-looper time, then may click one drawer item picked by its resource id name. It
 * prints the visible texts of the window and of any showing dialog, lists the activities started
 * so far, and draws window and dialog into one PNG. Output goes to standard out and to
 * target/screen.png under the working directory.
 */
package com.jalvofen.apps.briradex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher: starts App and MainActivity as a device does, taps the drawer item named by -Dnav,
 * prints the texts on screen and writes target/screen.png. Not a test; run it on its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's part: the Play Store billing service a device has, and the manifest's
        // providers, which a device creates before the app starts.
        PlayStore.install();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.jalvofen.apps.briradex.com.squareup.picasso");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's clock by eight seconds, so work posted with delays up to then
        // runs before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        String nav = System.getProperty("nav", "");
        // A nav value that begins with $ is treated like an empty one, and no tap happens.
        if (!nav.isEmpty() && !nav.startsWith("$")) {
            // getIdentifier gives 0 for an unknown name, and a null menu item stops the run with
            // an exception naming the value.
            int id = activity.getResources().getIdentifier(nav, "id", activity.getPackageName());
            MenuItem item = activity.navigationView.getMenu().findItem(id);
            if (item == null) throw new IllegalArgumentException("no drawer item " + nav);
            View row = findText(activity.navigationView, item.getTitle().toString());
            // When no row shows the title, the menu action runs directly instead of a click.
            if (row != null) row.performClick();
            else activity.navigationView.getMenu().performIdentifierAction(id, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        View decor = activity.getWindow().getDecorView();
        System.out.println("== screen" + (nav.isEmpty() || nav.startsWith("$") ? "" : " after " + nav));
        printTexts(decor, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed and drawn; a dismissed latest dialog is
        // ignored.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("== dialog");
            printTexts(dialogView, "");
        }

        // Drains the queue of started activities, printing the class name, or the action for an
        // intent with no component.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("== started " + (i.getComponent() != null ? i.getComponent().getClassName() : i.getAction()));
        }

        // The bitmap takes the decor view's laid-out size, about 720 × 1280 pixels at
        // w360dp-h640dp-xhdpi, since xhdpi is 2 px per dp.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialogView != null && dialogView.getWidth() > 0) {
            // A half-opaque black layer (alpha 0x80) dims the screen, then the dialog is centred:
            // a 600 px wide dialog on a 720 px screen is drawn 60 px in.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f,
                    (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        new File("target").mkdirs();
        // PNG is lossless, so the quality of 100 has no effect. The directory is made first so the
        // stream can open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }

    /**
     * Depth-first, and the first match wins. On a match it climbs to the nearest clickable
     * ancestor, so performClick reaches the row's listener; if no ancestor is clickable, it
     * returns the text view.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // the clickable row holding the title
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v;
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void printTexts(View view, String indent) {
        // A view that is not shown, or has no visible part on screen, is skipped with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field prints its hint in brackets. The indent is passed on unchanged, so
            // the listing stays flat.
            if (text.length() > 0) System.out.println(indent + text);
            else if (hint != null) System.out.println(indent + "[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
