/*
 * Holds one window-insets type's current Insets and visibility in Compose snapshot state, and
 * serves those Insets as a WindowInsets whose four sides come straight from the stored value.
 * update pulls fresh values for the type in flag from a WindowInsetsCompat and writes them into
 * the two state holders, so anything that read getTop, getLeft and the rest during composition or
 * layout sees the new values. Identity depends on flag alone.
 */
package app.ui.layout;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;

import androidx.compose.runtime.MutableState;
import androidx.core.graphics.Insets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.view.WindowInsetsCompat;
import androidx.compose.foundation.layout.WindowInsets;

/**
 * Insets start at Insets.NONE and visible starts at true until update first runs.
 */
public final class InsetsModifier implements WindowInsets {
    public final int flag;
    public final String label;
    /**
     * Snapshot state of androidx.core Insets; each side getter reads it, so callers are tracked as
     * readers of this state.
     */
    public final MutableState insets;
    public final MutableState visible;

    public InsetsModifier(int flag, String label) {
        this.flag = flag;
        this.label = label;
        // Under the structural equality policy, setting a value equal to the current one does not
        // count as a change, so an update that brings the same Insets or the same visibility does
        // not invalidate readers.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.insets = SnapshotStateKt.mutableStateOf(Insets.NONE, policy);
        this.visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE, policy);
    }

    public final Insets getInsets() {
        return (Insets) this.insets.getValue();
    }

    @Override
    public int getTop(Density density) {
        return getInsets().top;
    }

    @Override
    public int getBottom(Density density) {
        return getInsets().bottom;
    }

    @Override
    public int getLeft(Density density, LayoutDirection layoutDirection) {
        // Layout direction is ignored: left and right are physical sides, so in a right-to-left
        // layout getLeft still returns the stored left.
        return getInsets().left;
    }

    @Override
    public int getRight(Density density, LayoutDirection layoutDirection) {
        return getInsets().right;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only flag is compared, so two instances with the same flag but different labels or
        // insets count as equal; hashCode keeps to the same rule.
        return (other instanceof InsetsModifier) && ((InsetsModifier) other).flag == this.flag;
    }

    // Refreshes insets and visibility unless the changed types do not include this flag
    public final void update(WindowInsetsCompat windowInsets, int changedTypes) {
        int flag = this.flag;
        // A changedTypes of 0 always forces a refresh; otherwise a bit must be shared, e.g. flag 2
        // with changedTypes 8 returns early, while changedTypes 10 refreshes.
        if (changedTypes != 0 && (changedTypes & flag) == 0) {
            return;
        }
        Insets newInsets = windowInsets.getInsets(flag);
        this.insets.setValue(newInsets);
        boolean isVisible = windowInsets.isVisible(flag);
        this.visible.setValue(isVisible);
    }

    public final int hashCode() {
        return this.flag;
    }

    public String toString() {
        // Prints the label, then left, top, right, bottom in that order; the state is read again
        // for each side.
        StringBuilder sb = new StringBuilder();
        sb.append(this.label);
        sb.append('(');
        sb.append(getInsets().left);
        sb.append(", ");
        sb.append(getInsets().top);
        sb.append(", ");
        sb.append(getInsets().right);
        sb.append(", ");
        return sb.append(getInsets().bottom).append(')').toString();
    }
}
