/*
 * Holds the data for one notification action. It keeps a title shortened by
 * NotificationBuilder.limitLength, the pending intent to fire, a new empty extras bundle and an
 * icon that can be set later. It also keeps a showsUi flag fixed at true and an available flag
 * that starts true.
 */
package app.notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationActionBuilder {
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public IconCompat icon;
    public final boolean showsUi = true;
    public boolean available = true;

    public NotificationActionBuilder(CharSequence title, PendingIntent pendingIntent) {
        this.title = NotificationBuilder.limitLength(title);
        this.actionIntent = pendingIntent;
        this.extras = new Bundle();
    }
}
