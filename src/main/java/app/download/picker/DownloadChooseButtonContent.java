/*
 * Draws the inside of an outlined button's row: a weighted column with a one-based "choose" label
 * and, when a location is resolved, a country detail line, followed by a "›" chevron outside the
 * column. Compose calls it with the row receiver, the composer and a changed mask. It builds the
 * column node by hand in a fixed order: start a reusable node, create or reuse it, hand it the
 * measure policy, composition locals, key hash and modifier through the ComposeUiNode setters, add
 * the texts, then end the node.
 */
package app.download.picker;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import app.dns.filter.VpnLocation;

import theme.Dimens;

import app.ui.vpn.ProtectionTextsKt;


import com.velnovel.sornvpn.R;

import app.sheet.x5;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

/** Content of the outlined "choose download source" button: label, resolved location and a chevron. */
public final class DownloadChooseButtonContent implements Function3 {
    /**
     * Zero-based index of the download source; it is shown only after one is added to it.
     */
    public final int sourcePosition;
    /**
     * Location described under the label; null leaves the detail line out.
     */
    public final VpnLocation resolved;

    public DownloadChooseButtonContent(int sourcePosition, VpnLocation resolved) {
        this.sourcePosition = sourcePosition;
        this.resolved = resolved;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        RowScopeInstance rowScope = (RowScopeInstance) o1;
        Composer composer = (Composer) o2;
        int changed = (Integer) o3;
        Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
        // Skips only when the receiver reads as unchanged (bit 2) and bit 16 is set while bit 1 is
        // clear. With changed = 16 and an unchanged receiver the mask is 16|2 = 18, so the group
        // is skipped; with changed = 0 it is 2, so the content composes.
        if ((((changed & 6) == 0 ? changed | (composer.changed(rowScope) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Weight 1 with fill true gives the column all the row width the chevron does not
            // take, so the chevron stays at the end.
            Modifier modifier = rowScope.weight(Modifier.Companion, 1.0f, true);
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            float spacing = Dimens.spacingSmall;
            // The column's vertical spacing is built from Dimens.spacingSmall, and its children
            // are aligned to the start.
            ColumnMeasurePolicy measurePolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(new r.g_2(spacing), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Inserting means first composition, so the node is created here; on recomposition the
            // existing node is reused in place.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is remembered, and applied again only when inserting or when it differs
            // from the stored value, so an unchanged hash causes no node update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(compositeKeyHash)); composer.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            h0.d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // sourcePosition is zero-based, so position 0 is formatted into download_choose as 1.
            String label = StringResources_androidKt.stringResource(R.string.download_choose, new Object[]{sourcePosition + 1}, composer, 0);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle labelStyle = ((Typography) composer.consume(typographyLocal)).getLabelMedium();
            CompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
            x5.b(label, null, e0.k0_2.getOnSurfaceVariant((ColorScheme) composer.consume(colorsLocal)), 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65530);
            VpnLocation resolved = this.resolved;
            // Both branches open a replace group under different keys, so the single
            // endReplaceGroup below always balances and the slot table keeps the with-detail and
            // without-detail layouts apart.
            if (resolved != null) {
                composer.startReplaceGroup(847601890);
                String detail = ProtectionTextsKt.countryWithDetail(resolved, composer, 8);
                TextStyle detailStyle = ((Typography) composer.consume(typographyLocal)).getBodyLarge();
                x5.b(detail, null, e0.k0_2.getOnSurface((ColorScheme) composer.consume(colorsLocal)), 0L, 0L, null, 0L, 0, false, 0, 0, detailStyle, composer, 0, 65530);
            } else {
                composer.startReplaceGroup(844918716);
            }
            composer.endReplaceGroup();
            // Closes the column before the chevron is added, so the chevron becomes a sibling in
            // the button's row and not a child of the column.
            composer.endNode();
            x5.b("›", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getHeadlineMedium(), composer, 6, 65534);
        }
        return Unit.INSTANCE;
    }
}
