/*
 * Builds the body of the protection card inside the card's column: a full-width header row whose
 * click flips a shared expanded flag, then an animated section that holds the protection details.
 * The expanded MutableState is the only state this class touches. The header reads it to pick its
 * sign, and AnimatedVisibility reads it to show or hide the details, so one click recomposes both.
 * The other fields are handed unchanged to a new VpnProtectionDetails on each run.
 */
package app.ui.protection2;

import androidx.compose.animation.AnimatedVisibilityKt;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;


import androidx.compose.ui.res.StringResources_androidKt;


import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.ProtectionStatus2;
import app.dns.filter.ProtectionStatus;
import app.dns.filter.VerifiedDns;

import theme.Colors;

import app.ui.vpn2.StateToggleCallback;

import app.vpn.RotationStatus;

import com.velnovel.sornvpn.R;

import app.sheet.x5;

import h0.d_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;






import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.semantics.Role;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

/**
 * Card body: a clickable header row that toggles the expandable protection details.
 */
public final class ProtectionCardContent implements Function3 {

    /**
     * Must hold a Boolean, because its value is cast to Boolean for both the sign and the
     * visibility flag; any other type throws ClassCastException.
     */
    public final MutableState expandedState;
    /**
     * This field and the ones below are not read here; they only travel into VpnProtectionDetails.
     */
    public final boolean vpnAppsExcluded;
    public final ProtectionStatus2 checks;
    public final VerifiedDns dnsSettings;
    public final RotationStatus rotationState;
    public final AndroidProtectionStatus lockdownState;
    public final DnsFilteringState contentFilter;
    public final ProtectionStatus exposure;

    public ProtectionCardContent(MutableState expandedState, boolean vpnAppsExcluded, ProtectionStatus2 checks, VerifiedDns dnsSettings, RotationStatus rotationState, AndroidProtectionStatus lockdownState, DnsFilteringState contentFilter, ProtectionStatus exposure) {
        this.expandedState = expandedState;
        this.vpnAppsExcluded = vpnAppsExcluded;
        this.checks = checks;
        this.dnsSettings = dnsSettings;
        this.rotationState = rotationState;
        this.lockdownState = lockdownState;
        this.contentFilter = contentFilter;
        this.exposure = exposure;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(scope, "$this$SornCard");
        // Bits under mask 6 carry the scope's change state. When the caller left both clear, 4 or
        // 2 is merged in depending on composer.changed(scope), so the test below sees a filled value.
        int dirty = (changed & 6) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed;
        // Skipping happens only when the masked flags equal 18 and the composer allows it; the
        // earlier output is then kept as it is.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Role role = z1.g_2.getButton();
            // The click callback lives in a remembered slot and is built only when the slot holds
            // the empty marker. Later runs reuse it, still bound to the expandedState seen on the
            // first run.
            Object toggle = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MutableState expandedState = this.expandedState;
            if (toggle == empty) {
                toggle = new StateToggleCallback(expandedState, 11);
                composer.updateRememberedValue(toggle);
            }
            Modifier headerModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.d(fillMaxWidth, false, null, role,
                    (Function0) toggle, 3), 0.0F, 2, 1);
            // Header row: title and expand/collapse sign.
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            RowMeasurePolicy rowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, headerModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // Opens the header row node, which is created on first insert and reused afterwards.
            // Its measure policy, locals, key hash and modifier are set before any child is
            // emitted, and the endNode below closes it, so the two texts in between become its
            // children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            d_2.O(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            d_2.O(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the value remembered
            // in this slot, which avoids a node update on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            d_2.O(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
            String title = StringResources_androidKt.stringResource(R.string.ui_protection_details, composer, 0);
            CompositionLocal typography = TypographyKt.getLocalTypography();
            TextStyle titleStyle = ((Typography) composer.consume(typography)).getTitleMedium();
            // Weight 1 with fill gives the title all the width left after the unweighted sign,
            // which pushes the sign to the row's end.
            Modifier titleModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            State expanded = expandedState;
            x5.b(title, titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 65532);
            // Expanded true shows the minus sign U+2212 and false shows a plus. Reading the state
            // during composition makes a toggle recompose this body.
            String sign = ((Boolean) expanded.getValue()).booleanValue() ? "\u2212" : "+";
            TextStyle signStyle = ((Typography) composer.consume(typography)).getTitleLarge();
            x5.b(sign, null, Colors.Toggle, 0L, 0L, null, 0L, 0, false, 0, 0, signStyle, composer, 0, 65530);
            composer.endNode();
            // rememberComposableLambda keeps one lambda under a fixed key and updates its block,
            // so the fresh VpnProtectionDetails carries the current field values. Visibility uses
            // the same expanded value as the sign, and dirty & 0xe forwards the scope change bits.
            AnimatedVisibilityKt.AnimatedVisibility(scope, (Boolean) expanded.getValue(), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1346299565, true, new VpnProtectionDetails(vpnAppsExcluded, this.checks, this.dnsSettings, rotationState, lockdownState, contentFilter, exposure), composer, 54), composer, dirty & 0xe | 0x180000, 30);
        }
        return Unit.INSTANCE;
    }
}
