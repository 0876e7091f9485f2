/*
 * Looks up the platform NotificationManager through the context's "notification" system service
 * and keeps it for later use.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationManagerHolder {
    public final NotificationManager systemNotificationManager;

    static {
        new HashSet<>();
    }

    public NotificationManagerHolder(Context context) {
        systemNotificationManager = (NotificationManager) context.getSystemService("notification");
    }
}
