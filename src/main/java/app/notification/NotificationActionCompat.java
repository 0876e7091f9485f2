/*
 * Turns off the authentication requirement on a platform notification action builder.
 */
package app.notification;

import android.app.Notification;

public abstract class NotificationActionCompat {
    public static void disableAuthentication(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

}
