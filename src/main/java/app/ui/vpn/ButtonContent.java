/*
 * Implements Function3 so that one class can supply many composable bodies: invoke switches on
 * classId, fixed when the object is built, and each branch treats the three arguments as a scope
 * receiver, a Composer and an Integer of change flags. Cases 0 to 24 and 26 to 28, plus the
 * default, cast the receiver to RowScopeInstance, may skip, and otherwise resolve one string
 * resource or fixed string and pass it to x5.b with the composer. Case 25 alone takes a
 * LazyItemScope and builds a centered layout node around its text, closing that node after the
 * switch. Every path returns Unit.INSTANCE.
 */
package app.ui.vpn;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;


import com.velnovel.sornvpn.R;

import app.sheet.x5;

import androidx.compose.runtime.CompositionLocalMap;



import theme.AppColors;
import theme.Dimens;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

/** Composable lambda bodies, selected by {@link #classId}. */
public final class ButtonContent implements Function3 {
    /**
     * Selects the branch of invoke. Values 0 to 28 each have their own case, and any other int,
     * negative ones included, runs the default branch. The field is final, so one instance always
     * runs the same body.
     */
    public final int classId;

    /**
     * Stores the selector as given with no range check, so an id outside 0 to 28 does not fail
     * here but later runs the default branch.
     */
    public ButtonContent(int classId) {
        this.classId = classId;
    }

    /**
     * Arguments must come as receiver, Composer, boxed change flags, because each branch casts
     * them in that order. A receiver of the wrong scope type throws ClassCastException, and a null
     * changedValue throws NullPointerException when it is unboxed to int.
     */
    @Override
    public final Object invoke(Object receiver, Object composerValue, Object changedValue) {
        // Assigned only in case 25, the one branch that breaks out of the switch; every other
        // branch returns first, which is why the read before endNode compiles without an initial
        // value.
        Composer itemComposer;
        // No case falls through into the next: each ends in a return except case 25, which breaks
        // to the shared tail below the switch.
        switch(this.classId) {
            case 0: {
                // The receiver is cast although this branch uses it only for the null check; a
                // receiver of another type fails at this cast.
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                // Only the bits tested by the mask below matter; the value is not read again after
                // the skip check.
                int changed = (Integer) changedValue;
                // Kotlin's parameter check throws if the receiver is null. The quoted name only
                // appears in that exception's message, and it is the only text that differs
                // between the Button, TextButton and OutlinedButton branches.
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                // The early exit needs bit 0x10 set, bit 0x01 clear and composer.getSkipping() returning
                // true. composer.skipToGroupEnd() is then called and no text is emitted. Example: changed 16
                // gives 16 & 17 = 16 and may skip. Changed 17 gives 17, so the text is always
                // emitted.
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    // skipToGroupEnd moves past this group's stored content, so whatever the
                    // previous run emitted stays in place.
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Resolves ui_retry with stringResource during composition and passes it as the
                // first argument of x5.b, followed by the composer and fixed integers. Case 0 is
                // the only branch whose receiver name is Button; case 13 resolves the same
                // resource.
                x5.b(StringResources_androidKt.stringResource(R.string.ui_retry, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 1: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // Cases 1 to 6, 8, 10 to 21, 23, 24, 26 to 28 and the default share this exact
                // shape and trailing integers, differing only in the resource they resolve.
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.ui_sign_in_instead, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 2: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Case 10 resolves the same ui_open_android_vpn_settings resource, so ids 2 and 10
                // produce identical output.
                x5.b(StringResources_androidKt.stringResource(R.string.ui_open_android_vpn_settings, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 3: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Case 27 (0x1B) resolves the same network_diagnostics resource.
                x5.b(StringResources_androidKt.stringResource(R.string.network_diagnostics, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 4: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Case 11 resolves the same protection_use_standard resource.
                x5.b(StringResources_androidKt.stringResource(R.string.protection_use_standard, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 5: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Cases 5 and 6 resolve two different protection resources that no other case
                // uses.
                x5.b(StringResources_androidKt.stringResource(R.string.protection_keep_maximum, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 6: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.protection_enable_maximum, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            // Differs from the other row branches: it shows a fixed one-character string rather
            // than a resource, colored AppColors.accent, with a style taken from the theme.
            case 7: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // composer.consume reads the Typography provided through LocalTypography at this
                // point, so headlineLarge follows whatever theme encloses the caller. The read
                // happens after the skip check, so a skipped run does not perform it.
                TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineLarge();
                // The string, AppColors.accent and the style fill the first, third and twelfth
                // arguments; the last two integers are 390 and 65530 here instead of 0 and 131070
                // as in the plain branches.
                x5.b("\u2039", null, AppColors.accent, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 390, 65530);
                return Unit.INSTANCE;
            }
            case 8: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Resolves ui_vpn_settings, a different resource from the ui_settings used by case
                // 9.
                x5.b(StringResources_androidKt.stringResource(R.string.ui_vpn_settings, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 9: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Same shape as the plain branches except that the third argument is
                // AppColors.mutedText instead of 0L and the final integer is 131066; case 25
                // passes the same pair for its text.
                x5.b(StringResources_androidKt.stringResource(R.string.ui_settings, composer, 0), null, AppColors.mutedText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                return Unit.INSTANCE;
            }
            case 10: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.ui_open_android_vpn_settings, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 11: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.protection_use_standard, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 12: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Resolves ui_cancel_setup, used by no other case.
                x5.b(StringResources_androidKt.stringResource(R.string.ui_cancel_setup, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 13: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.ui_retry, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 14: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Case 17 resolves the same download_cancel resource.
                x5.b(StringResources_androidKt.stringResource(R.string.download_cancel, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 15: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Case 21 resolves the same download_connect resource.
                x5.b(StringResources_androidKt.stringResource(R.string.download_connect, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 16: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Resolves download_start, used by no other case.
                x5.b(StringResources_androidKt.stringResource(R.string.download_start, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 17: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.download_cancel, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 18: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Resolves location_picker_close, used by no other case.
                x5.b(StringResources_androidKt.stringResource(R.string.location_picker_close, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 19: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Resolves protection_cancel, used by no other case.
                x5.b(StringResources_androidKt.stringResource(R.string.protection_cancel, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 20: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Case 24 resolves the same fastest_hide_results resource.
                x5.b(StringResources_androidKt.stringResource(R.string.fastest_hide_results, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 21: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.download_connect, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 22: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // The only branch that names OutlinedButton in its null check; the rest of the
                // body matches the plain branches.
                Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.ui_find_fastest, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 23: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Resolves download_retest, used by no other case.
                x5.b(StringResources_androidKt.stringResource(R.string.download_retest, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 24: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.fastest_hide_results, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            case 25: {
                // Unlike every other branch, the receiver here is a LazyItemScope, so this body is
                // meant for a lazy list item; passing a row scope throws ClassCastException at
                // this cast.
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // Throws if the item scope is null, before the skip check calls composer.changed
                // on it.
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // This check differs from the row cases. When neither the 2 nor the 4 bit of
                // changed is set, composer.changed(itemScope) supplies 4 or 2 before the 0x13 mask is
                // tested. Example: changed 16 with f false gives 18, and 18 & 19 = 18, which may
                // skip. With f true it gives 20, and 20 & 19 = 16, so the box is always built.
                if((((changed & 6) == 0 ? changed | (composer.changed(itemScope) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Box holding the "no locations found" text
                Modifier modifier = androidx.compose.foundation.layout.b_2.e(itemScope.fillParentMaxWidth(Modifier.Companion, 1.0f), Dimens.contentPadding);
                // Center alignment places the single text child in the middle of the box; the
                // false argument keeps the box from passing its minimum constraints down to that
                // child.
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                // The key hash is read before composer.startReusableNode() is called and is compared against
                // composer.rememberedValue() further down.
                int compositeKeyHash = composer.getCompoundKeyHash();
                // The current composition locals are captured before the node is started, so they
                // can be written onto it right after it is created or reused.
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                // The modifier is materialized against this composer before the node starts and is
                // only applied to the node last, after the key hash.
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                // The node constructor is fetched on every run but only called through createNode
                // when the composer is inserting.
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                // Opens the node that the endNode call after the switch closes; the two must stay
                // paired, so a return added between them would leave the node open.
                composer.startReusableNode();
                // composer.getInserting() chooses between l(nodeFactory) and e0(). The same flag also forces
                // the key hash to be written below.
                if(composer.getInserting()) {
                    // First composition of this item: a new layout node is built from nodeFactory.
                    composer.createNode(nodeFactory);
                }
                else {
                    // Recomposition: the node already stored for this position is reused instead
                    // of being built again.
                    composer.useNode();
                }
                // The measure policy, then the locals, then the key hash and last the modifier are
                // written to the node in that order, each paired with its matching ComposeUiNode
                // setter; these two go through h0.d_2.O.
                h0.d_2.O(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The setter runs when composer.getInserting() is true or the stored value differs from
                // compositeKeyHash. An unchanged hash skips it.
                if(composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                    // Stores the hash so the next run can compare against it, then queues the
                    // setter with the same boxed hash as its value.
                    composer.updateRememberedValue(Integer.valueOf(compositeKeyHash)); composer.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
                }
                // The last node property written, using the modifier materialized before the node
                // was started.
                h0.d_2.O(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                // The text is emitted while the node is still open, so it becomes the box's child;
                // it uses ui_no_locations_found with the same muted color and final integer as
                // case 9.
                x5.b(StringResources_androidKt.stringResource(R.string.ui_no_locations_found, composer, 0), null, AppColors.mutedText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                // Copied out because composer is scoped to this case block and the endNode call
                // after the switch needs it.
                itemComposer = composer;
                // This uses break, not return, so control falls through to itemComposer.endNode().
                // No other case reaches that call.
                break;
            }
            // 0x1A and 0x1B are 26 and 27, so the labels still run from 0 to 28 without gaps; case
            // 26 resolves ui_get_sorn_vpn.
            case 0x1A: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.ui_get_sorn_vpn, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            // Repeats the network_diagnostics resource of case 3.
            case 0x1B: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.network_diagnostics, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            // The highest numbered case; it resolves ui_privacy_policy.
            case 28: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.ui_privacy_policy, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
            // Runs for classId 29 and above and for any negative value, resolving
            // ui_save_for_reconnect with the TextButton receiver name.
            default: {
                RowScopeInstance rowScope = (RowScopeInstance) receiver;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                x5.b(StringResources_androidKt.stringResource(R.string.ui_save_for_reconnect, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return Unit.INSTANCE;
            }
        }
        // Reached only from case 25: closes the node opened by startReusableNode after its text
        // child has been emitted.
        itemComposer.endNode();
        // Returns the same Unit value as every other branch, so a caller cannot tell from the
        // result which path ran.
        return Unit.INSTANCE;
    }
}
