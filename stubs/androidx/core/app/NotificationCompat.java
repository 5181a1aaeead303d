// Replacement of AndroidX Core NotificationCompat with its Builder (androidx.core.app.NotificationCompat.Builder).
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static class Builder {
        public final Context mContext;
        public final String mChannelId;
        public final Notification mNotification = new Notification();
        public CharSequence mContentTitle;
        public PendingIntent mContentIntent;
        public int mPriority;

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        public Builder setContentTitle(CharSequence title) {
            this.mContentTitle = title;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            if (ongoing) {
                mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
            } else {
                mNotification.flags &= ~Notification.FLAG_ONGOING_EVENT;
            }
            return this;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
                    .setWhen(mNotification.when)
                    .setContentTitle(mContentTitle)
                    .setContentIntent(mContentIntent)
                    .setOngoing((mNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            if (mNotification.icon != 0) {
                builder.setSmallIcon(mNotification.icon);
            }
            Notification notification = builder.build();
            notification.priority = mPriority;
            return notification;
        }
    }
}
