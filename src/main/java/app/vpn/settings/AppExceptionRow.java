package app.vpn.settings;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.dns.filter.AppSettings;
import app.dns.filter.InstalledApp;
import app.ui.protection.ProtectionComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * One row of the app-exception list (LazyListBuilder): the app's name and package with a switch
 * that is on while the app is excluded from the VPN. The switch works only while app exceptions are
 * on; a change sends the package name to onToggleApp.
 * installedApps is the list of apps really installed (the rows may also hold excluded packages
 * that are no longer installed).
 */
public final class AppExceptionRow implements Function4 {
    public final List apps;
    public final AppSettings settings;
    public final Function1 onToggleApp;
    public final List installedApps;

    public AppExceptionRow(List apps, AppSettings settings, Function1 onToggleApp, List installedApps) {
        this.apps = apps;
        this.settings = settings;
        this.onToggleApp = onToggleApp;
        this.installedApps = installedApps;
    }

    @Override
    public final Object invoke(Object itemScope, Object indexArg, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int index = ((Number) indexArg).intValue();
        if ((((Number) changedArg).intValue() & 0x91) == 0x90 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        InstalledApp app = (InstalledApp) apps.get(index);
        boolean excluded = settings.excludedPackages.contains(app.packageName);
        boolean changed = composer.changed(onToggleApp) | composer.changedInstance(app);
        Object onChange = composer.rememberedValue();
        if (changed || onChange == Composer.Companion.getEmpty()) {
            onChange = new PackageNameForwarder(onToggleApp, app);
            composer.updateRememberedValue(onChange);
        }
        ProtectionComposables.showSwitchRow(app.displayName, app.packageName, excluded, settings.splitTunneling, (Function1) onChange, composer, 0, 0);
        return Unit.INSTANCE;
    }
}
