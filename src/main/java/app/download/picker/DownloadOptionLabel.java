/*
 * Supplies a composable text slot whose string depends on mode. Mode 0 formats the download_choose
 * resource with a one-based position. Any other mode formats ui_rotation_minutes with the index as
 * given. Both pass the string to x5.b and skip all work when Compose reports no change and the
 * composer allows skipping.
 */
package app.download.picker;

import app.sheet.x5;
import androidx.compose.ui.res.StringResources_androidKt;
import com.velnovel.sornvpn.R;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadOptionLabel implements Function2 {
    public final int index;
    public final int mode;

    public DownloadOptionLabel(int i, int i2) {
        this.mode = i2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the changed-flags int equal 2 only when the caller reports
                // that no argument changed; with getSkipping also true, the previous output is
                // kept.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // One is added so that index 0 is shown as 1, index 2 as 3, and so on.
                    x5.b(StringResources_androidKt.stringResource(R.string.download_choose, new Object[]{Integer.valueOf(this.index + 1)}, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The start and end group calls must stay paired; an early return between them
                    // would leave the composer's group stack unbalanced.
                    composer2.startReplaceableGroup(-440919570);
                    // Unlike mode 0, the index is formatted without adding one, so index 5 yields
                    // 5.
                    String stringResource = StringResources_androidKt.stringResource(R.string.ui_rotation_minutes, new Object[]{Integer.valueOf(this.index)}, composer2, 0);
                    composer2.endReplaceableGroup();
                    x5.b(stringResource, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
