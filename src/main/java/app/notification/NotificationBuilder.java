/*
 * A mutable notification draft. It collects actions, persons, extenders and history in lists, and
 * keeps the channel id, title, text, content intent and extras. It also wraps a platform
 * Notification whose timestamp is set at construction and to which addFlags adds bits.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class NotificationBuilder {
    public final ArrayList actions = new ArrayList();
    public final ArrayList persons = new ArrayList();
    public final ArrayList extenders = new ArrayList();
    public final ArrayList history;
    public final Context context;
    public final String channelId;
    public final boolean showWhen;
    public final boolean lockscreenVisible;
    public String groupKey;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public final Notification notification;
    public Bundle extras;

    public NotificationBuilder(Context context, String str) {
        ArrayList arrayList = new ArrayList();
        this.history = arrayList;
        this.lockscreenVisible = true;
        Notification notification = new Notification();
        this.notification = notification;
        this.context = context;
        this.channelId = str;
        // The timestamp is the construction time in milliseconds, and -1 is the value of
        // Notification.STREAM_DEFAULT.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        this.showWhen = true;
    }

    public static CharSequence limitLength(CharSequence charSequence) {
        // A null value is returned as null. Text longer than 5120 characters is cut to its first
        // 5120, so 6000 characters become 5120, while exactly 5120 is kept whole.
        return (charSequence == null || charSequence.length() <= 5120) ? charSequence : charSequence.subSequence(0, 5120);
    }

    public final void addFlags(int i) {
        Notification notification = this.notification;
        // The OR keeps flags that were set earlier, so this method can only add bits and never
        // clear them.
        notification.flags |= i;
    }
}
