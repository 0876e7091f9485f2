/*
 * Static wrappers over platform Insets and Notification builder calls, plus two ways to put the
 * service in the foreground with notification id 7401. The two foreground methods differ only in
 * how a type other than 0 or -1 is masked.
 */
package app.notification;

import android.app.Notification;
import android.graphics.Insets;

import com.velnovel.sornvpn.vpn.SornVpnService;

public abstract class NotificationApi {
    public static Insets createInsets(int i, int i2, int i3, int i4) {
        return Insets.of(i, i2, i3, i4);
    }

    public static void setContextualActions(Notification.Builder builder, boolean z) {
        builder.setAllowSystemGeneratedContextualActions(z);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void disableContextual(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void startForegroundCompat(SornVpnService service, Notification notification, int serviceType) {
        // 0 and -1 are passed unchanged, and -1 would otherwise become 255. Other types keep only
        // their low 8 bits, so 0x40000001 becomes 1.
        if (serviceType == 0 || serviceType == -1) {
            service.startForeground(7401, notification, serviceType);
        } else {
            service.startForeground(7401, notification, serviceType & 255);
        }
    }

    public static void startForegroundWithType(SornVpnService service, Notification notification, int serviceType) {
        // The 0 and -1 values bypass the mask because -1 would otherwise become 0x40000fff.
        if (serviceType == 0 || serviceType == -1) {
            service.startForeground(7401, notification, serviceType);
        } else {
            // This mask keeps bit 30 and the low 12 bits, so 0x40000001 stays the same while
            // 0x1001 becomes 1.
            service.startForeground(7401, notification, serviceType & 0x40000fff);
        }
    }
}
