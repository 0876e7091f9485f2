/*
 * Builds a CreationExtras whose map starts with every entry of the given extras and answers get
 * from that map.
 */
package app.extras;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Intrinsics;

public final class ExtrasCopy extends CreationExtras {
    public ExtrasCopy(CreationExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.getMap$lifecycle_viewmodel_release().putAll(initialExtras.getMap$lifecycle_viewmodel_release());
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null for a key that was never copied in; the cast to T is unchecked.
        return (T) this.getMap$lifecycle_viewmodel_release().get(key);
    }
}
