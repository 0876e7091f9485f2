/*
 * Provides the Compose content of the main activity as lambdas selected by kind. Kind 0 wraps the
 * app theme around a remembered composable built from kind 1 of this same class. Any non-zero kind
 * draws the settings screen from the activity's view model, passing four remembered actions. Both
 * branches skip their work when Compose reports unchanged input during a skipping recomposition.
 */
package app.main;

import androidx.compose.runtime.Composer;

import app.ui.vpn.SettingsScreenKt;
import app.ui.vpn.VpnViewModel;

import kotlin.Unit;

import com.velnovel.sornvpn.MainActivity;

import androidx.compose.runtime.internal.ComposableLambdaKt;


import kotlin.jvm.functions.Function0;

import theme.AppTheme;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final MainActivity this$0;

    public ContentLambda(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.this$0 = mainActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.this$0;
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    int token = MainActivity.initToken;
                    // When the low two bits of changed equal 2 and the composer is skipping, this
                    // call can keep its previous output, so it jumps to the group's end and emits
                    // nothing.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The inner lambda is remembered under a fixed key, so the same instance
                        // survives recompositions instead of being rebuilt each time.
                        AppTheme.apply(ComposableLambdaKt.rememberComposableLambda(145083003, true, new ContentLambda(activity, 1), composer, 54),
                                composer, 6);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    int token = MainActivity.initToken;
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The four remembered slots are read in a fixed order, and rememberedValue
                        // hands out slots in sequence. Adding, removing or reordering one block
                        // therefore shifts every later slot.
                        VpnViewModel viewModel = activity.getViewModel();
                        // Each action is remembered and recreated only when the activity changes.
                        boolean firstChanged = composer.changed(activity);
                        Object firstAction = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        // A slot holding Composer's empty marker means first composition. A
                        // changed activity reference also forces a new action; otherwise the
                        // stored action is reused.
                        if (firstChanged || firstAction == empty) {
                            firstAction = new MainActivityAction(activity, 4);
                            composer.updateRememberedValue(firstAction);
                        }
                        Function0 first = (Function0) firstAction;
                        boolean secondChanged = composer.changed(activity);
                        Object secondAction = composer.rememberedValue();
                        if (secondChanged || secondAction == empty) {
                            secondAction = new MainActivityAction(activity, 5);
                            composer.updateRememberedValue(secondAction);
                        }
                        Function0 second = (Function0) secondAction;
                        boolean thirdChanged = composer.changed(activity);
                        Object thirdAction = composer.rememberedValue();
                        if (thirdChanged || thirdAction == empty) {
                            thirdAction = new MainActivityAction(activity, 6);
                            composer.updateRememberedValue(thirdAction);
                        }
                        Function0 third = (Function0) thirdAction;
                        boolean fourthChanged = composer.changed(activity);
                        Object fourthAction = composer.rememberedValue();
                        if (fourthChanged || fourthAction == empty) {
                            fourthAction = new MainActivityAction(activity, 7);
                            composer.updateRememberedValue(fourthAction);
                        }
                        // MainActivityAction kinds 4 to 7 fill the four callback parameters in
                        // that order.
                        SettingsScreenKt.SettingsScreen(viewModel, first, second, third, (Function0) fourthAction, composer, 0);
                    }
                    return unit;
                }
        }
    }
}
