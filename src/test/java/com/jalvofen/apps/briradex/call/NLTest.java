/*
 * Posts a notification from the dialer's package, carrying Answer and HANG UP actions, to a
 * created NL. It then posts HangUpEvent and AnswerEvent on the default EventBus and reads which
 * broadcasts the application sent. The broadcasts must follow the order of the events, and the
 * hang-up must leave a timestamp in preferences.
 */
package com.jalvofen.apps.briradex.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.call.blocker.core.AnswerEvent;
import app.call.blocker.core.HangUpEvent;
import app.config.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NLTest {

    /**
     * Each action's PendingIntent broadcasts its own action string, so the broadcast log shows
     * which action was pressed. FLAG_IMMUTABLE is set because newer Android releases reject
     * PendingIntents created without a mutability flag.
     */
    private static Notification.Action action(Context c, String title, String broadcast) {
        PendingIntent pi = PendingIntent.getBroadcast(c, 0, new Intent(broadcast), PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Action.Builder(null, title, pi).build();
    }

    // CS's hang-up and answer requests reach NL, which presses the dialer's matching actions.
    @Test
    public void callEventsPressDialerActions() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is only created, not bound; the notification is handed to it directly.
        ServiceController<NL> controller = Robolectric.buildService(NL.class).create();
        Notification n = new Notification.Builder(app, "calls")
                .addAction(action(app, "Answer", "test.ANSWER"))
                .addAction(action(app, "HANG UP", "test.HANG_UP")).build();
        controller.get().onNotificationPosted(new StatusBarNotification(AppConstants.googleDialerPackage,
                AppConstants.googleDialerPackage, 1, null, 0, 0, n, Process.myUserHandle(), null, 0));

        EventBus.getDefault().post(new HangUpEvent());
        EventBus.getDefault().post(new AnswerEvent());
        controller.destroy();

        // Index 0 must be the hang-up and index 1 the answer, matching the order of the two posts.
        // callLastEndsTnlKey must hold a positive value afterwards.
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("test.HANG_UP", sent.get(0).getAction());
        assertEquals("test.ANSWER", sent.get(1).getAction());
        assertTrue(app.getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE)
                .getLong(AppConstants.callLastEndsTnlKey, 0) > 0);
    }
}
