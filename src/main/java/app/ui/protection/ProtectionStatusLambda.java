/*
 * Restart block for showProtectionStatus: when its recompose scope is invalidated, it calls that
 * method again with the stored state, callback and changed flags.
 */
package app.ui.protection;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.dns.filter.OsProtectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class ProtectionStatusLambda implements Function2 {
    public final int variant;
    public final OsProtectionState state;
    public final Function0 onEnable;
    /**
     * This is the caller's original changed value, not the dirty mask computed inside
     * showProtectionStatus.
     */
    public final int changed;

    public ProtectionStatusLambda(OsProtectionState state, Function0 onEnable, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.onEnable = onEnable;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changedArg supplied at restart is unboxed and dropped. The stored flags are used
        // instead, with bit 0 set by | 1 so the body runs.
        switch (variant) {
            // Both branches make the same call. The variant only records which exit of
            // showProtectionStatus created the lambda: 0 for the early ConfirmedEnabled return, 1
            // for the normal exit.
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProtectionComposables.showProtectionStatus(this.state, this.onEnable, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProtectionComposables.showProtectionStatus(this.state, this.onEnable, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
