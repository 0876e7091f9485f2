/*
 * Composes one picker row: a full-width row holding a weighted column with the city and the
 * country name, followed by a RadioButton that shows isSelected. The row's modifier carries the
 * radio-button role, a remembered Http2ReaderTask that passes the location's id to onClick, and
 * isSelected. Both layout nodes are built by hand in the same sequence, with the column nested
 * inside the row. They are closed in reverse order, so the radio button lands in the row after the
 * column.
 */
package app.download.picker;

import androidx.compose.material3.RadioButtonKt;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;


import app.dns.filter.VpnLocation;

import theme.Dimens;

import app.ui.vpn.ProtectionTextsKt;

import app.sheet.l1_2;
import app.sheet.x5;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

/** Selectable row of the download source picker: city, country and a radio button. */
public final class LocationRow implements Function2 {
    /**
     * Sets the radio button's checked state and is also passed into the row modifier.
     */
    public final boolean isSelected;
    /**
     * Receives the location's id when the row's action runs.
     */
    public final Function1 onClick;
    public final VpnLocation location;

    public LocationRow(boolean isSelected, Function1 onClick, VpnLocation location) {
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.location = location;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // A value of 2 in the low two bits means the inputs are unchanged and no recomposition is
        // forced, so a skipping composer jumps over the row.
        if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Role role = z1.g_2.getRadioButton();
            Function1 onClick = this.onClick;
            boolean changed = composer.changed(onClick);
            VpnLocation location = this.location;
            boolean invalid = changed | composer.changedInstance(location);
            Object remembered = composer.rememberedValue();
            // Rebuilt only when onClick or the location instance changes, or on first composition;
            // otherwise the same action object is kept.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new Http2ReaderTask(onClick, location);
                composer.updateRememberedValue(remembered);
            }
            Function0 clickAction = (Function0) remembered;
            // The test tag is applied last, as "download_pick_" plus the id, for example
            // "download_pick_it3"; before it come the role and click part and Dimens.rowPadding.
            Modifier rowModifier = TestTagKt.testTag(androidx.compose.foundation.layout.b_2.e(fillMaxWidth.then(
                    new l1_2(2, role, clickAction, isSelected)), Dimens.rowPadding), "download_pick_" + location.id);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            RowMeasurePolicy rowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            // One node constructor serves both the row node and the column node below.
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setters are fetched once and reused for the column node, so both nodes are
            // configured the same way.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            h0.d_2.O(composer, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            h0.d_2.O(composer, rowLocals, setLocals);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The row's key hash is applied again only when inserting or when it differs from the
            // remembered value.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(rowKeyHash)); composer.apply(Integer.valueOf(rowKeyHash), setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            h0.d_2.O(composer, rowMaterialized, setModifier);
            // Weight 1 with fill gives the column all the width the radio button does not use, so
            // the button keeps its own size at the end of the row.
            Modifier columnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            ColumnMeasurePolicy columnPolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            // Column node nested in the row; the first endNode below closes it before the radio
            // button is added.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, columnPolicy, setMeasurePolicy);
            h0.d_2.O(composer, columnLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), setCompositeKeyHash);
            }
            h0.d_2.O(composer, columnMaterialized, setModifier);
            String city = location.city;
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle cityStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
            x5.b(city, null, e0.k0_2.getOnSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0L, null, 0L, 0, false, 0, 0, cityStyle, composer, 0, 65530);
            // The country name from rememberCountryName is shown under the city in bodySmall
            // style.
            x5.b(ProtectionTextsKt.rememberCountryName(location, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65534);
            composer.endNode();
            // onClick is null, so the radio button itself takes no clicks and clicks are handled
            // at row level.
            RadioButtonKt.RadioButton(isSelected, null, null, true, null, null, composer, 48, 60);
            // Closes the row opened first; swapping the two endNode calls would put the radio
            // button inside the column.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
