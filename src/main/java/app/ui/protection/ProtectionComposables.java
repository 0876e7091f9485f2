/*
 * Compose UI pieces for a protection screen, each public method following the Compose
 * restart-group protocol. A method opens a restart group and folds the caller's changed bits, plus
 * composer comparisons, into a dirty mask. It skips its body when every tracked parameter reads
 * same or static and the composer allows skipping. It then registers a lambda that re-invokes it
 * when its scope is invalidated. showProtectionStatus draws nothing for ConfirmedEnabled and
 * otherwise puts a ProtectionContentLambda inside showCardSurface. The static lambdas built at
 * class load supply fixed content to these methods, to ProtectionContentLambda and to
 * ProtectionDialogLambda.
 */
package app.ui.protection;

import androidx.compose.material3.SwitchKt;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function0;

import app.dns.filter.OsProtectionState;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import app.sheet.p5_2;
import app.sheet.x5;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.layout.g_2;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import app.ui.vpn.ButtonContent;
import app.ui.vpn.ProtectionTextsKt;

import app.vpn.VpnScreenLambda;

import androidx.compose.ui.text.TextStyle;

import graphics.Color;
import app.sheet.h2_2;

import androidx.compose.runtime.Composer;
import h0.d_2;

import androidx.compose.foundation.BorderStroke;

import app.sheet.BorderStrokes;
import app.sheet.ButtonColorValues;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.foundation.shape.RoundedCornerShape;

import theme.ColorTokens;
import theme.ColorValues;
import theme.Dimens;
import theme.ShapeTokens;


import androidx.compose.ui.draw.ClipKt;


import androidx.compose.ui.semantics.Role;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.SizeKt;

public abstract class ProtectionComposables {

    /**
     * Content slot for the confirm TextButton drawn by ProtectionDialogLambda variant 0. It is
     * created once in the static block and passed with static change bits.
     */
    public static final Function3 cardContentLambda;
    /**
     * Content slot for the dismiss TextButton drawn by ProtectionDialogLambda variant 1.
     */
    public static final Function3 buttonLabelLambda;
    /**
     * Content slot for the action TextButton that showTitledSection adds only when onAction is
     * non-null.
     */
    public static final Function3 titleLambda;
    /**
     * Fixed slot content that showConfirmDialog hands to h2_2.a, next to checkRowLambda.
     */
    public static final Function2 dismissLambda;
    /**
     * Content slot for the enable TextButton inside the warning card drawn by
     * ProtectionContentLambda variant 0.
     */
    public static final Function3 dialogLambda;
    /**
     * Fixed slot content that showConfirmDialog hands to h2_2.a, placed just before dismissLambda.
     */
    public static final Function2 checkRowLambda;

    /**
     * Shows a full-width warning card unless status is ConfirmedEnabled. changed holds status in
     * bits 1-3 and onEnable in bits 4-6. Each triple reads 2 for same, 4 for different and 6 for
     * static, and bit 0 forces the body to run.
     */
    public static void showProtectionStatus(final OsProtectionState status, final Function0 onEnable, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(onEnable, "onEnable");
        composer.startRestartGroup(1783937940);
        int dirty;
        // The composer is asked about status only when the caller left its bits uncertain. The
        // ordinal is compared, so any switch to another enum constant counts as a change.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(status.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(onEnable) ? 32 : 16;
        }
        // 19 is bit 0 plus the low bit of both slots. With both same, dirty holds 2 + 16 and dirty
        // & 19 == 18, so the call may skip. If status changed, 4 + 16 masks to 16 and the body
        // runs.
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            // ConfirmedEnabled closes the restart group early and emits no UI. The restart lambda
            // is still registered, so a later status change recomposes this call.
            if (status == OsProtectionState.ConfirmedEnabled) {
                ScopeUpdateScope scopeEnd = composer.endRestartGroup();
                if (scopeEnd != null) {
                    scopeEnd.updateScope(new ProtectionStatusLambda(status, onEnable, changed, 0));
                    return;
                }
                return;
            }
            Modifier warningModifier = TestTagKt.testTag(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), "os_protection_warning");
            // The card body is remembered under a fixed key, so one lambda instance is reused
            // across recompositions. It reads status to pick its texts and wires onEnable to its
            // button.
            ComposableLambda contentLambda = ComposableLambdaKt.rememberComposableLambda(-797870515, true, new ProtectionContentLambda(0, status, onEnable), composer, 54);
            // 390 marks the modifier (6) and content (384) as static. Defaults bit 2 makes
            // showCardSurface drop onClick to null, so the card is not wrapped with a click
            // handler.
            showCardSurface(warningModifier, null, contentLambda, composer, 390, 2);
        } else {
            composer.skipToGroupEnd();
        }
        // Normal exit: the restart lambda re-runs this method with the caller's original changed
        // value, not the computed dirty mask.
        ScopeUpdateScope scopeEnd2 = composer.endRestartGroup();
        if (scopeEnd2 == null) {
            return;
        }
        scopeEnd2.updateScope(new ProtectionStatusLambda(status, onEnable, changed, 1));
    }

    /**
     * Draws a TextButton whose content is a remembered HeaderLambda for label. Both label and
     * onClick are compared with the composer on every call, without first checking the caller's
     * bits.
     */
    public static void showTextButton(final String label, final Function0 onClick, Modifier modifier, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        composer.startRestartGroup(1522643495);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        // 147 is bit 0 plus the low bit of slots 0, 1 and 2. With label and onClick same, dirty
        // holds 2 + 16, and only the caller's slot-2 bits can add the 128 needed to reach 146 and
        // skip.
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            Modifier sizedModifier = androidx.compose.foundation.layout.c_2.d(modifier, 50, 0.0f, 2);
            RoundedCornerShape buttonShape = w.e_2.a(ColorTokens.ControlCorner);
            long background = ColorValues.Ripple;
            // Default mask 436 sets bits 2, 4, 5, 7 and 8, so TextButton uses its own enabled,
            // colors, elevation, contentPadding and interactionSource. The false passed for
            // enabled is therefore ignored, while shape and border are used. (dirty >> 3) & 14
            // moves onClick's bits from slot 1 into slot 0. 806879232 marks the border and content
            // slots static.
            ButtonKt.TextButton(onClick, sizedModifier, false, buttonShape, null, null, BorderStrokes.solid(1, background), null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-986588555, true, new HeaderLambda(0, label), composer, 54), composer, ((dirty >> 3) & 14) | 806879232, 436);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEnd = composer.endRestartGroup();
        if (scopeEnd != null) {
            scopeEnd.updateScope(new TextButtonLambda(label, onClick, modifier, changed, 0));
        }
    }

    /**
     * Shows text on a rounded fill derived from color. Both parameters are compared with the
     * composer on every call, regardless of the caller's bits.
     */
    public static void showCaption(final String text, final long color, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(text, "text");
        composer.startRestartGroup(-502940118);
        final int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(color) ? 32 : 16);
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            // The fill is computed from color with factor 0.13f through Color.withAlpha, so it is
            // recomputed whenever color changes.
            long background = Color.withAlpha(0.13f, color);
            // Default mask 121 (bits 0, 3, 4, 5 and 6) leaves the first argument and the four
            // arguments after the fill to p5_2.a's defaults. 12582912 marks the content argument
            // in slot 7 static.
            p5_2.a(null, w.e_2.a(ColorTokens.ControlCorner), background, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1451856401, true, new CaptionLambda(color, text), composer, 54), composer, 12582912, 121);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEnd = composer.endRestartGroup();
        if (scopeEnd != null) {
            // The restart lambda uses the three-argument CaptionLambda constructor, which also
            // keeps the caller's changed value.
            scopeEnd.updateScope(new CaptionLambda(text, color, changed));
        }
    }

    /**
     * Filled Button with fixed theme colors. Defaults bit 4 means enabled was omitted: its slot is
     * marked static (384) and enabled becomes true before drawing. That resolved value is what the
     * restart lambda stores.
     */
    public static void showLabeledButton(final String label, final Function0 onClick, boolean enabled, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int flags;
        boolean enabled2 = enabled;
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        composer.startRestartGroup(-1834523723);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        if ((defaults & 4) != 0) {
            flags = dirty | 384;
        } else {
            dirty |= composer.changed(enabled) ? 256 : 128;
            flags = dirty;
        }
        // The modifier is compared only when the caller left slot 3 (bits 10-12, mask 3072)
        // uncertain.
        if ((changed & 3072) == 0) {
            dirty = flags | (composer.changed(modifier) ? 2048 : 1024);
        } else {
            dirty = flags;
        }
        // 1171 is bit 0 plus the low bit of all four slots (1 + 2 + 16 + 128 + 1024). The body is
        // skipped only at 1170, where every slot reads same or static.
        if ((dirty & 1171) != 1170 || !composer.getSkipping()) {
            if ((defaults & 4) != 0) {
                enabled2 = true;
            }
            Modifier sizedModifier = androidx.compose.foundation.layout.c_2.d(modifier, 54, 0.0f, 2);
            RoundedCornerShape buttonShape = w.e_2.a(ColorTokens.ControlCorner);
            Shape shape = ButtonDefaults.INSTANCE.getShape(composer, 6);
            long containerColor = ColorValues.Primary;
            long contentColor = ColorValues.Background;
            long disabledContainerColor = ColorValues.Muted;
            long disabledContentColor = ColorValues.Text;
            // Theme defaults come from LocalColorScheme and are used only for the color entries
            // equal to 16L.
            ButtonColors defaultColors = ButtonDefaults.INSTANCE.getDefaultButtonColors$material3_release((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            // 16L marks an unspecified color; those entries fall back to the theme defaults
            long container = containerColor == 16L ? ButtonColorValues.container(defaultColors) : containerColor;
            long content = contentColor == 16L ? ButtonColorValues.content(defaultColors) : contentColor;
            long disabledContainer = disabledContainerColor != 16L ? disabledContainerColor : ButtonColorValues.disabledContainer(defaultColors);
            if (disabledContentColor == 16L) {
                disabledContentColor = ButtonColorValues.disabledContent(defaultColors);
            }
            // The changed word moves onClick from slot 1 to slot 0 with (dirty >> 3) & 14 and
            // keeps enabled in slot 2 through dirty & 896. 805306368 marks the content static.
            // Default mask 480 leaves elevation, border, contentPadding and interactionSource to
            // Button.
            ButtonKt.Button(onClick, sizedModifier, enabled2, buttonShape, ButtonColorValues.of(container, content, disabledContainer, disabledContentColor), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-985849403, true, new HeaderLambda(1, label), composer, 54), composer, ((dirty >> 3) & 14) | 805306368 | (dirty & 896), 480);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEnd = composer.endRestartGroup();
        if (scopeEnd != null) {
            scopeEnd.updateScope(new LabeledButtonLambda(label, onClick, enabled2, modifier, changed, defaults));
        }
    }

    /**
     * A vertically centered row with an optional action TextButton placed before title. Only title
     * and onAction are tracked for skipping.
     */
    public static void showTitledSection(final String title, final Function0 onAction, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(title, "title");
        composer.startRestartGroup(-988470012);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changed(title) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(onAction) ? 32 : 16;
        }
        // Slot 2 has no parameter. Forcing it to static (384) supplies the 128 bit, so the 147/146
        // skip test below depends only on title and onAction.
        dirty |= 384;
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            Modifier rowModifier = androidx.compose.foundation.layout.c_2.d(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 56, 0.0f, 2);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new g_2(Dimens.Padding), Alignment.Companion.getCenterVertically(), composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 composeFactory = ComposeUiNode.Companion.getConstructor();
            // The row's layout node is built inline. The node is created on first insert and
            // reused afterwards. Then the measure policy, composition locals, key hash and
            // modifier are each paired with their ComposeUiNode setter. endNode closes the node
            // after the children are emitted.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeFactory);
            } else {
                composer.useNode();
            }
            d_2.O(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the stored value,
            // which avoids a redundant apply on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setter);
            }
            d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // Each branch opens its own replace group key. Switching onAction between null and
            // non-null therefore replaces the button's slots rather than matching them against the
            // wrong group.
            if (onAction != null) {
                composer.startReplaceGroup(-752743149);
                float buttonSize = 48;
                // Default mask 508 keeps only onClick and the modifier. 805306416 marks the
                // modifier (48) and titleLambda (805306368) static, and onAction's bits are moved
                // into slot 0.
                ButtonKt.TextButton(onAction, androidx.compose.foundation.layout.c_2.k(Modifier.Companion, buttonSize, buttonSize, 0.0f, 12), false, null, null, null, null, null, null, titleLambda, composer, ((dirty >> 3) & 14) | 805306416, 508);
            } else {
                composer.startReplaceGroup(-755369438);
            }
            composer.endReplaceGroup();
            // weight(1f, fill = true) gives the title the row width left after the button. Only
            // title's slot bits (dirty & 14) are forwarded, together with the headlineMedium
            // style.
            x5.b(title, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineMedium(), composer, dirty & 14, 65532);
            composer.startReplaceGroup(-752396167);
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEnd = composer.endRestartGroup();
        if (scopeEnd != null) {
            scopeEnd.updateScope(new TitledSectionLambda(changed, 0, onAction, title));
        }
    }

    /**
     * Label text upper-cased with the locale from ProtectionTextsKt.getCurrentLocale, so casing
     * follows that locale's rules; in a Turkish locale, for example, i becomes İ.
     */
    public static void showUppercaseLabel(final String text, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(text, "text");
        composer.startRestartGroup(-1589137819);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changed(text) ? 4 : 2;
        }
        // 3 is bit 0 plus text's low bit. If text reads same and skipping is allowed, both the
        // upper-case conversion and the draw are skipped.
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            String upperCase = text.toUpperCase(ProtectionTextsKt.getCurrentLocale(composer));
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            // 432 marks the modifier (48) and the ColorValues.Text color (384) argument slots
            // static. The style comes from LocalTypography's labelMedium.
            x5.b(upperCase, androidx.compose.foundation.layout.b_2.h(Modifier.Companion, 0.0f, Dimens.Spacing, 0.0f, Dimens.Padding, 5), ColorValues.Text, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium(), composer, 432, 65528);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEnd = composer.endRestartGroup();
        if (scopeEnd != null) {
            scopeEnd.updateScope(new UppercaseLabelLambda(changed, text));
        }
    }

    /**
     * Dialog whose confirm and dismiss buttons are ProtectionDialogLambda instances wrapping the
     * two callbacks. onDismiss is also passed directly as h2_2.a's first argument.
     */
    public static void showConfirmDialog(final Function0 onConfirm, final Function0 onDismiss, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        composer.startRestartGroup(862275592);
        final int dirty = changed | (composer.changedInstance(onConfirm) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16);
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            // Both slot lambdas are remembered under fixed keys, so their instances persist across
            // recompositions. Variant 0 uses cardContentLambda and variant 1 uses
            // buttonLabelLambda as the button content.
            Function2 confirmLambda = ComposableLambdaKt.rememberComposableLambda(364782784, true, new ProtectionDialogLambda(onConfirm, 0), composer, 54);
            Function2 dismissLambda2 = ComposableLambdaKt.rememberComposableLambda(100135294, true, new ProtectionDialogLambda(onDismiss, 1), composer, 54);
            // (dirty >> 3) & 14 moves onDismiss's bits into slot 0, matching its position as the
            // first argument.
            h2_2.a(onDismiss, confirmLambda, null, dismissLambda2, checkRowLambda, dismissLambda, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, ((dirty >> 3) & 14) | 1772592, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEnd = composer.endRestartGroup();
        if (scopeEnd != null) {
            // The restart lambda is a VpnScreenLambda with selector 2, built from the original
            // changed value and both callbacks.
            scopeEnd.updateScope(new VpnScreenLambda(changed, 2, onConfirm, onDismiss));
        }
    }

    /**
     * Card surface that is clickable only when onClick is given. Defaults bit 1 omits the modifier
     * and bit 2 omits onClick, which then resolves to null.
     */
    public static void showCardSurface(Modifier modifier, Function0 onClick, ComposableLambda content, Composer composer, int changed, final int defaults) {
        Modifier resolvedModifier;
        Modifier surfaceModifier;
        int dirty;
        composer.startRestartGroup(-779941236);
        // Defaults bit 1 means no modifier was given. The slot is marked static and the modifier
        // is replaced with Modifier.Companion once skipping is ruled out.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) != 0) {
            resolvedModifier = modifier;
            dirty = changed;
        } else {
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
            resolvedModifier = modifier;
        }
        // Same defaulting pattern for onClick: when omitted, its slot is marked static (48) and it
        // becomes null in the body.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        // content has no default, so it is compared with the composer whenever the caller left
        // slot 2 (mask 384) uncertain.
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            if ((defaults & 1) != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if ((defaults & 2) != 0) {
                onClick = null;
            }
            // Only a non-null onClick goes into a_2.d, together with the resolved modifier and a
            // Role. With a null onClick, the resolved modifier is used as it is.
            if (onClick == null) {
                surfaceModifier = resolvedModifier;
            } else {
                surfaceModifier = androidx.compose.foundation.a_2.d(resolvedModifier, false, null, z1.g_2.getButton(), onClick, 3);
            }
            long surfaceColor = ColorValues.Surface;
            RoundedCornerShape cardShape = w.e_2.a(ColorTokens.CardCorner);
            long rippleSurface = ColorValues.Ripple;
            BorderStroke rememberedBrush = BorderStrokes.solid(1, rippleSurface);
            float elevation = ShapeTokens.CardElevation;
            // Default mask 40 (bits 3 and 5) leaves the 0L and 0.0f arguments to p5_2.a's
            // defaults. The content is wrapped in a remembered SurfaceContentLambda.
            p5_2.a(surfaceModifier, cardShape, surfaceColor, 0L, elevation, 0.0f, rememberedBrush, ComposableLambdaKt.rememberComposableLambda(113376081, true, new SurfaceContentLambda(content), composer, 54), composer, 14180736, 40);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEnd = composer.endRestartGroup();
        if (scopeEnd != null) {
            // The restart lambda stores the already resolved modifier and onClick with the
            // original defaults, so a restart resolves the same values again.
            scopeEnd.updateScope(new CardSurfaceLambda(resolvedModifier, onClick, content, changed, defaults));
        }
    }

    /**
     * Row with a title, an optional subtitle and a Switch. The row's click action is a remembered
     * ToggleCallback. Defaults bit 2 omits subtitle (null) and bit 8 omits enabled (true), and
     * each omitted slot is marked static.
     */
    public static void showSwitchRow(final String title, final String subtitle, boolean checked, boolean enabled, Function1 onCheckedChange, Composer composer, final int changed, final int defaults) {
        String subtitleText;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onCheckedChange, "onCheckedChange");
        composer.startRestartGroup(-283279998);
        int flags = changed | (composer.changed(title) ? 4 : 2);
        if ((defaults & 2) != 0) {
            flags |= 48;
            subtitleText = subtitle;
        } else {
            subtitleText = subtitle;
            flags |= composer.changed(subtitleText) ? 32 : 16;
        }
        int flagsWithChecked = flags | (composer.changed(checked) ? 256 : 128);
        if ((defaults & 8) != 0) {
            flagsWithChecked |= 3072;
        } else {
            flagsWithChecked |= composer.changed(enabled) ? 2048 : 1024;
        }
        int dirty = flagsWithChecked | (composer.changedInstance(onCheckedChange) ? 16384 : 8192);
        boolean enabled2 = enabled;
        // 9363 is bit 0 plus the low bit of each of the five slots. Any parameter reading
        // different clears its bit and makes the body run.
        if ((dirty & 9363) != 9362 || !composer.getSkipping()) {
            if ((defaults & 2) != 0) {
                subtitleText = null;
            }
            enabled2 = (defaults & 8) != 0 ? true : enabled;
            Modifier modifierWithBorder = ClipKt.clip(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), w.e_2.a(ColorTokens.RowCorner));
            Role switchRole = z1.g_2.getSwitch();
            // invalid is true when onCheckedChange's slot reads different (16384 within 57344) or
            // checked's slot reads different (256 within 896). Example: checked flips from false
            // to true, composer.changed(checked) adds 256, and a new ToggleCallback is built
            // holding true.
            boolean invalid = ((dirty & 57344) == 16384) | ((dirty & 896) == 256);
            Object remembered = composer.rememberedValue();
            // Composer.Companion.getEmpty() means nothing is stored yet, which is the case on the first
            // composition.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ToggleCallback(onCheckedChange, checked);
                composer.updateRememberedValue(remembered);
            }
            // The remembered callback becomes the click action passed to a_2.d together with
            // enabled2 and switchRole, so the row's action follows enabled2.
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.d(modifierWithBorder, enabled2, null, switchRole, (Function0) remembered, 2), 0.0f, Dimens.Padding, 1);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedRow = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 composeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeFactory);
            } else {
                composer.useNode();
            }
            Function2 setter = ComposeUiNode.Companion.getSetMeasurePolicy();
            d_2.O(composer, rowPolicy, setter);
            Function2 setter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            d_2.O(composer, rowLocalMap, setter2);
            Function2 setter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(rowKeyHash)); composer.apply(Integer.valueOf(rowKeyHash), setter3);
            }
            Function2 setter4 = ComposeUiNode.Companion.getSetModifier();
            d_2.O(composer, materializedRow, setter4);
            // A weighted column fills the space left beside the Switch and stacks title and
            // subtitle. It is a second node nested in the row and reuses the same node factory and
            // setters.
            Modifier columnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeFactory);
            } else {
                composer.useNode();
            }
            d_2.O(composer, columnPolicy, setter);
            d_2.O(composer, columnLocalMap, setter2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), setter3);
            }
            d_2.O(composer, materializedColumn, setter4);
            TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
            long color = ColorValues.Active;
            x5.b(title, null, enabled2 ? color : ColorValues.Text, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, dirty & 14, 65530);
            // Separate replace group keys keep the subtitle-present and subtitle-absent cases
            // apart in the slot table.
            if (subtitleText != null) {
                composer.startReplaceGroup(-993437574);
                // (dirty >> 3) & 14 moves subtitle's bits into slot 0, and 384 marks the color
                // argument static.
                x5.b(subtitleText, null, ColorValues.Secondary, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 384 | ((dirty >> 3) & 14), 65530);
            } else {
                composer.startReplaceGroup(-997137734);
            }
            composer.endReplaceGroup();
            // Closes the column so that the Switch emitted next becomes the row's second child.
            // The endNode after the Switch closes the row.
            composer.endNode();
            // Bits are remapped into Switch's slots: checked moves from slot 2 via >> 6,
            // onCheckedChange from slot 4 to slot 1 via >> 9, and enabled from slot 3 to slot 4
            // via << 3. Default mask 108 leaves modifier, thumbContent, colors and
            // interactionSource to Switch.
            SwitchKt.Switch(checked, onCheckedChange, null, null, enabled2, null, null, composer, ((dirty >> 6) & 14) | ((dirty >> 9) & 112) | ((dirty << 3) & 57344), 108);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEnd = composer.endRestartGroup();
        if (scopeEnd != null) {
            // Stores the resolved subtitleText and enabled2 together with the original changed and
            // defaults.
            scopeEnd.updateScope(new SwitchRowLambda(title, subtitleText, checked, enabled2, onCheckedChange, changed, defaults));
        }
    }

    static {
        // The six shared composable lambdas are built once at class load, with fixed keys and
        // tracking off. Their bodies come from ButtonContent and ArgLambda selector values.
        ButtonContent buttonContent = new ButtonContent(4);
        cardContentLambda = ComposableLambdaKt.composableLambdaInstance(1887120931, false, buttonContent);
        ButtonContent buttonContent2 = new ButtonContent(5);
        buttonLabelLambda = ComposableLambdaKt.composableLambdaInstance(1622473441, false, buttonContent2);
        ArgLambda argLambda = new ArgLambda(9);
        checkRowLambda = ComposableLambdaKt.composableLambdaInstance(-164512196, false, argLambda);
        ArgLambda argLambda2 = new ArgLambda(10);
        dismissLambda = ComposableLambdaKt.composableLambdaInstance(-296835941, false, argLambda2);
        ButtonContent buttonContent3 = new ButtonContent(6);
        dialogLambda = ComposableLambdaKt.composableLambdaInstance(-158553744, false, buttonContent3);
        ButtonContent buttonContent4 = new ButtonContent(7);
        titleLambda = ComposableLambdaKt.composableLambdaInstance(1251523016, false, buttonContent4);
    }
}
