/*
 * Renders one of two column-scoped bodies chosen by variant. Variant 0 shows the warning card's
 * title, body and enable button for an OsProtectionState. Any other variant fills a dropdown menu
 * with fixed minute options. The two stored objects change meaning with variant: the state and
 * enable callback for the card, or a selection callback and expanded state for the menu.
 */
package app.ui.protection;

import kotlin.Unit;

import app.dns.filter.OsProtectionState;

import app.download.picker.DownloadOptionLabel;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import app.sheet.x5;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.Iterator;


import kotlin.collections.CollectionsKt;

import theme.ColorValues;


import com.velnovel.sornvpn.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ProtectionContentLambda implements Function3 {
    /**
     * Selects the body in invoke: 0 is the protection card, and every other value is the minute
     * menu.
     */
    public final int variant;
    /**
     * Holds the OsProtectionState for variant 0 and the Function1 selection callback otherwise.
     * invoke casts it without checking.
     */
    public final Object first;
    /**
     * Holds onEnable for variant 0, and otherwise the MutableState handed to each option's
     * SelectOptionLambda.
     */
    public final Object second;

    public ProtectionContentLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                OsProtectionState state = (OsProtectionState) this.first;
                Function0 onEnable = (Function0) this.second;
                ColumnScope cardScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(cardScope, "$this$SornCard");
                // Only bit 0 and bit 4 decide skipping; the scope's bits are left out of the test.
                if ((flags & 17) != 16 || !composer.getSkipping()) {
                    // ConfirmedDisabled picks the off texts, and any other state picks the unknown
                    // texts. showProtectionStatus returns before building this for
                    // ConfirmedEnabled.
                    x5.b(StringResources_androidKt.stringResource(state == OsProtectionState.ConfirmedDisabled ? R.string.protection_off_title : R.string.protection_unknown_title, composer, 0), null, ColorValues.TextSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleSmall(), composer, 0, 65530);
                    x5.b(StringResources_androidKt.stringResource(state == OsProtectionState.ConfirmedDisabled ? R.string.protection_off_body : R.string.protection_unknown_body, composer, 0), null, ColorValues.Secondary, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 0, 65530);
                    // Mask 510 defaults everything except onClick, and dialogLambda supplies the
                    // button content.
                    ButtonKt.TextButton(onEnable, null, false, null, null, null, null, null, null, ProtectionComposables.dialogLambda, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 onSelect = (Function1) this.first;
                MutableState expanded = (MutableState) this.second;
                ColumnScope menuScope = (ColumnScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int flags2 = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(menuScope, "$this$ExposedDropdownMenu");
                if ((flags2 & 17) != 16 || !composer2.getSkipping()) {
                    // The option list is fixed at 15, 30, 45 and 60. Each item therefore keeps the
                    // same position, and the same remembered slots, across compositions.
                    Iterator it = CollectionsKt.listOf(new Integer[]{15, 30, 45, 60}).iterator();
                    while (it.hasNext()) {
                        int mins = ((Number) it.next()).intValue();
                        Function2 labelSlot = ComposableLambdaKt.rememberComposableLambda(652054425, true, new DownloadOptionLabel(mins, 1), composer2, 54);
                        // The click lambda is rebuilt when onSelect or the option value changes;
                        // otherwise the stored SelectOptionLambda is reused.
                        boolean invalid = composer2.changed(onSelect) | composer2.changed(mins);
                        Object remembered = composer2.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new SelectOptionLambda(mins, 1, onSelect, expanded);
                            composer2.updateRememberedValue(remembered);
                        }
                        // 6 marks the label slot static. The remaining arguments are left to
                        // DropdownMenuItem's defaults.
                        AndroidMenu_androidKt.DropdownMenuItem(labelSlot, (Function0) remembered, null, null, null, false, null, null, null, composer2, 6, 508);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
