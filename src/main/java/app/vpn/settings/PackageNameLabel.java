/*
 * Composable body that emits a center-aligned box node by hand and, inside it, passes the first
 * character of the app's display name with Palette.iconText to x5.b. The node is created on first
 * composition and reused on later passes, with its measure policy, composition locals, key hash
 * and modifier set before the child is emitted.
 */
package app.vpn.settings;

import androidx.compose.runtime.CompositionLocalMap;


import kotlin.Unit;



import androidx.compose.foundation.layout.BoxKt;

import app.sheet.x5;

import androidx.compose.ui.layout.MeasurePolicy;

import app.dns.filter.InstalledApp;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

import h0.d_2;
import androidx.compose.runtime.Composer;

import kotlin.text.StringsKt;

import theme.Palette;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PackageNameLabel implements Function2 {
    public final InstalledApp info;

    public PackageNameLabel(InstalledApp installedApp) {
        this.info = installedApp;
    }

    @Override
    public final Object invoke(Object ox, Object oy) {
        Composer composer = (Composer) ox;
        // Skips only when the low two flag bits equal 2 and the composer allows skipping; e.g. 2
        // or 6 skip, while 0 or 3 compose.
        if ((((Number) oy).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Center alignment with propagateMinConstraints false; the policy may be a shared
            // cached instance, not a new one.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap context = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Inserting means this box is new, so a node is created from the factory; otherwise
            // the existing node is reused and only updated below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            d_2.O(composer, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            d_2.O(composer, context, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied only on insertion or when it differs from the cached value,
            // which avoids redundant node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            d_2.O(composer, modifier, ComposeUiNode.Companion.getSetModifier());
            // take(1) keeps at most the first character, so a name of length one or less is passed
            // through as it is.
            x5.b(StringsKt.take(info.displayName, 1), null, Palette.iconText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
            // Must pair with startReusableNode above; the child has to be emitted between the two
            // calls.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
