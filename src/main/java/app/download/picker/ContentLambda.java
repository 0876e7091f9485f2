/*
 * Packs several small Compose content bodies into one Function2, and the kind fixed at
 * construction picks which one runs. Compose calls invoke with the Composer and an integer of
 * changed flags. Each branch first applies the skip check. It then draws either a text button
 * whose click handler is a StateToggleCallback built around the shared MutableState and remembered
 * in the composition, or an exposed-dropdown trailing icon whose expanded flag is read from that
 * state. The only state is the MutableState supplied by the caller, and invoke always returns
 * Unit.INSTANCE.
 */
package app.download.picker;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;

import androidx.compose.material3.ExposedDropdownMenuDefaults;

import androidx.compose.runtime.MutableState;

import app.download.comparison.ComparisonItem;

import app.ui.vpn2.StateToggleCallback;

import app.vpn.settings.SettingsScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Each instance serves as the content lambda at one call site, and the caller picks kind to choose
 * what gets drawn there.
 */
public final class ContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 7 have their own cases, and any other value runs
     * the default branch.
     */
    public final int kind;
    /**
     * This is the one piece of state the branches work on. Button branches wrap it in a
     * StateToggleCallback, and icon branches read it as the expanded flag.
     */
    public final MutableState state;

    public ContentLambda(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Mask 3 keeps bits 0 and 1. The body is skipped only when the result is 2 and
                // composer.getSkipping() is true.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // rememberedValue returns Composer.Companion.getEmpty() only on the first
                    // composition at this spot. So the callback is built once, and later
                    // recompositions hand TextButton the same instance.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        // The second argument selects which StateToggleCallback behaviour applies
                        // to the state, and each button branch passes its own code.
                        rememberedValue = new StateToggleCallback(this.state, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) LocationScreens.cachedComposable4, composer, 805306374, 510);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Object rememberedValue2 = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    MutableState state = this.state;
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new StateToggleCallback(state, 10);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    // rememberComposableLambda keeps one lambda object for this key within the
                    // group and updates its body. This keeps the button content built from
                    // ComparisonItem(6, state) stable across recompositions.
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1115031143, true, new ComparisonItem(6, state), composer2, 54), composer2, 805306374, 510);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // TrailingIcon takes the expanded flag, so the arrow follows the state. The
                    // cast requires the state to hold a Boolean. Cases 6 and 7 draw the same icon.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) this.state.getValue(), null, composer3, 0, 2);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    MutableState state = this.state;
                    // Unlike the other button branches, this one rebuilds the callback whenever
                    // composer.changed(state) reports that the state differs from the one recorded
                    // last time, not only on first composition.
                    boolean zChanged2 = composer4.changed(state);
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (zChanged2 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new StateToggleCallback(state, 20);
                        composer4.updateRememberedValue(rememberedValue3);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue3, null, false, null, null, null, null, null, null, (Function3) SettingsScreensKt.lambda$251653562, composer4, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer5 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    Object rememberedValue4 = composer5.rememberedValue();
                    if (rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new StateToggleCallback(this.state, 19);
                        composer5.updateRememberedValue(rememberedValue4);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue4, null, false, null, null, null, null, null, null, (Function3) SettingsScreensKt.lambda$m461992231, composer5, 805306374, 510);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer6 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    Object rememberedValue5 = composer6.rememberedValue();
                    if (rememberedValue5 == Composer.Companion.getEmpty()) {
                        rememberedValue5 = new StateToggleCallback(this.state, 21);
                        composer6.updateRememberedValue(rememberedValue5);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue5, null, false, null, null, null, null, null, null, (Function3) SettingsScreensKt.lambda$965299355, composer6, 805306374, 510);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer7 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) this.state.getValue(), null, composer7, 0, 2);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer8 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) this.state.getValue(), null, composer8, 0, 2);
                }
                return Unit.INSTANCE;
            }
            // Reached for any kind outside 0 to 7. It draws a text button in the same way as cases
            // 4 and 5, with its own callback code and content.
            default: {
                Composer composer9 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    Object rememberedValue6 = composer9.rememberedValue();
                    if (rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new StateToggleCallback(this.state, 25);
                        composer9.updateRememberedValue(rememberedValue6);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue6, null, false, null, null, null, null, null, null, (Function3) SettingsScreensKt.lambda$1275214600, composer9, 805306374, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
