// Replacement of AndroidX Core NotificationCompat.Builder (androidx.core.app.NotificationCompat.Builder).
package c.g.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class j_2 {
    public final Context a;
    public final String channelId;
    public final Notification u = new Notification();
    public CharSequence title;
    public PendingIntent f;
    public int i;

    public j_2(Context context, String channelId) {
        this.a = context;
        this.channelId = channelId;
        u.when = System.currentTimeMillis();
    }

    public j_2 d(CharSequence title) {
        this.title = title;
        return this;
    }

    public j_2 c(boolean ongoing) {
        if (ongoing) {
            u.flags |= Notification.FLAG_ONGOING_EVENT;
        } else {
            u.flags &= ~Notification.FLAG_ONGOING_EVENT;
        }
        return this;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(a, channelId)
                .setWhen(u.when)
                .setContentTitle(title)
                .setContentIntent(f)
                .setOngoing((u.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        if (u.icon != 0) {
            builder.setSmallIcon(u.icon);
        }
        Notification notification = builder.build();
        notification.priority = i;
        return notification;
    }
}
