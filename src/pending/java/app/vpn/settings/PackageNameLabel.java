package app.vpn.settings;

import composition.ComposerKt;

import core.Unit;

import functions.Function2;

import jvm.Intrinsics;

import layout.BoxKt;

import app.sheet.TextKt;

import measure.MeasurePolicy;

import app.dns.filter.InstalledApp;

import node.ComposeCompanion;
import node.ComposeFactory;
import node.ComposeLayoutNodes;
import node.ComposeSetter;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.CompositionContext;

import strings.StringUtils;

import theme.Palette;

import ui.Alignment;
import ui.EmptyModifier;
import ui.Modifier;
import ui.ModifierKt;

/**
 * Draws at most the first character of the app's display name, centered in a box, in the icon text
 * color.
 */
public final class PackageNameLabel implements Function2 {
    public final InstalledApp info;

    public PackageNameLabel(InstalledApp installedApp) {
        this.info = installedApp;
    }

    @Override
    public final Object render(Object ox, Object oy) {
        Composer composer = (Composer) ox;
        // Skips only when the low two flag bits report no change and the composer allows skipping.
        if ((((Number) oy).intValue() & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(Alignment.center, false);
            int keyHash = composer.compoundKeyHash;
            CompositionContext context = composer.compositionContext();
            Modifier modifier = ModifierKt.materialize(composer, EmptyModifier.INSTANCE);
            ComposeCompanion.INSTANCE.getClass();
            ComposeFactory factory = ComposeLayoutNodes.CONSTRUCTOR;
            composer.startNode();
            // A new box node is created only while inserting. Later passes reuse the existing
            // node.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The measure policy, context, key hash and modifier are applied in this order after
            // the node is started.
            ComposeUtils.set(composer, boxMeasurePolicy, ComposeLayoutNodes.SET_MEASURE_POLICY);
            ComposeUtils.set(composer, context, ComposeLayoutNodes.SET_COMPOSITION_CONTEXT);
            ComposeSetter setKeyHash = ComposeLayoutNodes.SET_KEY_HASH;
            // The key hash is written only when inserting or when the remembered value differs
            // from it.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerKt.updateComposer(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeUtils.set(composer, modifier, ComposeLayoutNodes.SET_MODIFIER);
            TextKt.Text(StringUtils.take(1, info.displayName), null, Palette.iconText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
            // Ends the box node started above. Every startNode needs this matching end.
            composer.endReplaceableGroup(true);
        }
        return Unit.INSTANCE;
    }
}
