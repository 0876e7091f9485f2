package app.main;

import app.ui.vpn.SettingsScreenKt;
import app.ui.vpn.VpnViewModel;

import base.UnitValue;

import com.velnovel.sornvpn.MainActivity;

import composelambda.ComposableLambdas;

import composition.CompositionMarkers;
import composition.CompositionSentinel;
import composition.CompositionWriter;

import functions.Callback0;
import functions.Callback2;

import theme.AppTheme;

/**
 * Composable bodies. Kind 0 wraps the kind 1 content in AppTheme, and any other kind renders the
 * settings screen.
 */
public final class ContentLambda implements Callback2 {
    public final int kind;
    public final MainActivity this$0;

    public ContentLambda(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.this$0 = mainActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitValue unit = UnitValue.INSTANCE;
        MainActivity activity = this.this$0;
        switch (this.kind) {
            case 0:
                {
                    CompositionWriter composer = (CompositionWriter) p1;
                    int changed = (Integer) p2;
                    int token = MainActivity.initToken;
                    // Skips the group when the low two change bits equal 2 and the composer allows
                    // skipping.
                    if ((changed & 3) == 2 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        AppTheme.apply(ComposableLambdas.remember(145083003, new ContentLambda(activity, 1), composer),
                                composer, 6);
                    }
                    return unit;
                }
            default:
                {
                    CompositionWriter composer = (CompositionWriter) p1;
                    int changed = (Integer) p2;
                    int token = MainActivity.initToken;
                    // Same skip rule as kind 0.
                    if ((changed & 3) == 2 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        VpnViewModel viewModel = activity.getViewModel();
                        // Each action is remembered and recreated only when the activity changes.
                        boolean firstChanged = composer.changed(activity);
                        Object firstAction = composer.storedValue();
                        CompositionSentinel empty = CompositionMarkers.EMPTY;
                        // EMPTY marks a slot not yet written, as on first composition.
                        if (firstChanged || firstAction == empty) {
                            firstAction = new MainActivityAction(activity, 4);
                            composer.storeValue(firstAction);
                        }
                        Callback0 first = (Callback0) firstAction;
                        boolean secondChanged = composer.changed(activity);
                        Object secondAction = composer.storedValue();
                        if (secondChanged || secondAction == empty) {
                            secondAction = new MainActivityAction(activity, 5);
                            composer.storeValue(secondAction);
                        }
                        Callback0 second = (Callback0) secondAction;
                        boolean thirdChanged = composer.changed(activity);
                        Object thirdAction = composer.storedValue();
                        if (thirdChanged || thirdAction == empty) {
                            thirdAction = new MainActivityAction(activity, 6);
                            composer.storeValue(thirdAction);
                        }
                        Callback0 third = (Callback0) thirdAction;
                        boolean fourthChanged = composer.changed(activity);
                        Object fourthAction = composer.storedValue();
                        if (fourthChanged || fourthAction == empty) {
                            fourthAction = new MainActivityAction(activity, 7);
                            composer.storeValue(fourthAction);
                        }
                        // Actions reach the screen in slot order: kinds 4, 5, 6, then 7.
                        SettingsScreenKt.render(viewModel, first, second, third, (Callback0) fourthAction, composer, 0);
                    }
                    return unit;
                }
        }
    }
}
