package app.download.picker;

import app.sheet.f1_2;
import app.sheet.h2_2;

import h0.t0_2;
import h0.z0_2;

import k6.ComparisonItem;

import app.vpn.settings.ToggleAction;

import app.vpn.settings.SettingsScreensKt;

/**
 * Picks one of nine bodies by kind. state is the only captured value, and each body either shows
 * it or hands it to a button action.
 */
public final class ContentLambda implements z5.e_2 {
    public final int kind;
    public final z0_2 state;

    public ContentLambda(z0_2 mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                h0.p_2 composer = (h0.p_2) obj;
                // Mask 3 keeps bits 0 and 1. The body is skipped only when the result is 2 and
                // composer.z() is true.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    Object rememberedValue = composer.I();
                    // This action is built once, on the first pass. Later passes reuse it even if
                    // a different state object is passed in.
                    if (rememberedValue == h0.l_2.a) {
                        rememberedValue = new ToggleAction(this.state, 5);
                        composer.b0(rememberedValue);
                    }
                    h2_2.h((z5.a_2) rememberedValue, null, false, null, null, null, LocationScreens.cachedComposable4, composer, 805306374, 510);
                }
                return k5.o_2.a;
            }
            case 1: {
                h0.p_2 composer2 = (h0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.z()) {
                    composer2.N();
                } else {
                    Object rememberedValue2 = composer2.I();
                    t0_2 empty = h0.l_2.a;
                    // The same state backs both the button action and its ComparisonItem content.
                    z0_2 state = this.state;
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new ToggleAction(state, 10);
                        composer2.b0(rememberedValue2);
                    }
                    h2_2.h((z5.a_2) rememberedValue2, null, false, null, null, null, p0.f_2.b(1115031143, new ComparisonItem(6, state), composer2),
                            composer2, 805306374, 510);
                }
                return k5.o_2.a;
            }
            case 2: {
                h0.p_2 composer3 = (h0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer3.z()) {
                    composer3.N();
                } else {
                    // state must hold a Boolean here, or the cast throws ClassCastException. Kinds
                    // 2, 6 and 7 draw in the same way.
                    f1_2.a.a((Boolean) this.state.getValue(), null, composer3, 0);
                }
                return k5.o_2.a;
            }
            case 3: {
                h0.p_2 composer4 = (h0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer4.z()) {
                    composer4.N();
                } else {
                    z0_2 state = this.state;
                    // Unlike the other button kinds, this action is rebuilt whenever zChanged2 is
                    // true, not only on the first pass.
                    boolean zChanged2 = composer4.f(state);
                    Object rememberedValue3 = composer4.I();
                    if (zChanged2 || rememberedValue3 == h0.l_2.a) {
                        rememberedValue3 = new ToggleAction(state, 20);
                        composer4.b0(rememberedValue3);
                    }
                    h2_2.h((z5.a_2) rememberedValue3, null, false, null, null, null, SettingsScreensKt.lambda12, composer4, 805306368, 510);
                }
                return k5.o_2.a;
            }
            case 4: {
                h0.p_2 composer5 = (h0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer5.z()) {
                    composer5.N();
                } else {
                    Object rememberedValue4 = composer5.I();
                    if (rememberedValue4 == h0.l_2.a) {
                        rememberedValue4 = new ToggleAction(this.state, 19);
                        composer5.b0(rememberedValue4);
                    }
                    h2_2.h((z5.a_2) rememberedValue4, null, false, null, null, null, SettingsScreensKt.lambda15, composer5, 805306374, 510);
                }
                return k5.o_2.a;
            }
            case 5: {
                h0.p_2 composer6 = (h0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer6.z()) {
                    composer6.N();
                } else {
                    Object rememberedValue5 = composer6.I();
                    if (rememberedValue5 == h0.l_2.a) {
                        rememberedValue5 = new ToggleAction(this.state, 21);
                        composer6.b0(rememberedValue5);
                    }
                    h2_2.h((z5.a_2) rememberedValue5, null, false, null, null, null, SettingsScreensKt.lambda8, composer6, 805306374, 510);
                }
                return k5.o_2.a;
            }
            case 6: {
                h0.p_2 composer7 = (h0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer7.z()) {
                    composer7.N();
                } else {
                    f1_2.a.a((Boolean) this.state.getValue(), null, composer7, 0);
                }
                return k5.o_2.a;
            }
            case 7: {
                h0.p_2 composer8 = (h0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer8.z()) {
                    composer8.N();
                } else {
                    f1_2.a.a((Boolean) this.state.getValue(), null, composer8, 0);
                }
                return k5.o_2.a;
            }
            // The default covers kind 8 and any other value outside 0 to 7.
            default: {
                h0.p_2 composer9 = (h0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer9.z()) {
                    composer9.N();
                } else {
                    Object rememberedValue6 = composer9.I();
                    if (rememberedValue6 == h0.l_2.a) {
                        rememberedValue6 = new ToggleAction(this.state, 25);
                        composer9.b0(rememberedValue6);
                    }
                    h2_2.h((z5.a_2) rememberedValue6, null, false, null, null, null, SettingsScreensKt.lambda23, composer9, 805306374, 510);
                }
                return k5.o_2.a;
            }
        }
    }
}
