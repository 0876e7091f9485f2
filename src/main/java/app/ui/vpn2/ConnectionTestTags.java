package app.ui.vpn2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.ConsumerError;
import app.sheet.x5;
import app.ui.vpn.ProtectionTextsKt;
import app.vpn.RotationStatus;

import com.velnovel.sornvpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import theme.ColorPalette;

/**
 * Content of the home screen's error card (MainContent builds the card only while
 * connection.error is set): the error's title and message, then the buttons that answer it, each
 * with a test tag.
 * - Setup required: open the Android VPN settings (onDialogAction), use standard protection
 *   (through ActionLambda kind 0, which opens the reset sheet until standard protection has been
 *   acknowledged, then runs onReset directly), or cancel the setup (onDisconnect).
 * - A failed location rotation: retry it (onPrimaryCardAction) or open the rotation locations
 *   (onSecondaryCardAction).
 * - Any other error: retry the connection (onConnect) or choose a location (onLocations).
 * androidProtectionStatus is captured as MainContent passes it; the setup wording comes from the
 * error itself.
 */
public final class ConnectionTestTags implements Function3 {
	public final boolean setupRequired;
	public final ConnectionSnapshot connection;
	public final AndroidProtectionStatus androidProtectionStatus;
	public final Function0 onDialogAction;
	public final AppSettings appSettings;
	public final Function0 onReset;
	public final MutableState resetSheetVisible;
	public final Function0 onDisconnect;
	public final RotationStatus rotationStatus;
	public final Function0 onPrimaryCardAction;
	public final Function0 onConnect;
	public final Function0 onSecondaryCardAction;
	public final Function0 onLocations;

	public ConnectionTestTags(boolean setupRequired, ConnectionSnapshot connection, AndroidProtectionStatus androidProtectionStatus, Function0 onDialogAction, AppSettings appSettings, Function0 onReset, MutableState resetSheetVisible, Function0 onDisconnect, RotationStatus rotationStatus, Function0 onPrimaryCardAction, Function0 onConnect, Function0 onSecondaryCardAction, Function0 onLocations) {
		this.setupRequired = setupRequired;
		this.connection = connection;
		this.androidProtectionStatus = androidProtectionStatus;
		this.onDialogAction = onDialogAction;
		this.appSettings = appSettings;
		this.onReset = onReset;
		this.resetSheetVisible = resetSheetVisible;
		this.onDisconnect = onDisconnect;
		this.rotationStatus = rotationStatus;
		this.onPrimaryCardAction = onPrimaryCardAction;
		this.onConnect = onConnect;
		this.onSecondaryCardAction = onSecondaryCardAction;
		this.onLocations = onLocations;
	}

	@Override
	public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
		ColumnScope cardScope = (ColumnScope) scopeArg;
		Composer composer = (Composer) composerArg;
		int changed = (Integer) changedArg;
		Intrinsics.checkNotNullParameter(cardScope, "$this$SornCard");
		if ((changed & 17) == 16 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return Unit.INSTANCE;
		}
		ConsumerError error = this.connection.error;
		if (error == null) {
			return Unit.INSTANCE;
		}
		x5.b(ProtectionTextsKt.errorTitle(error, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
				MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 0, 65534);
		x5.b(ProtectionTextsKt.errorMessage(error, composer), null, ColorPalette.secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0,
				MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium(), composer, 0, 65530);
		if (this.setupRequired) {
			composer.startReplaceGroup(-1893012301);
			button(this.onDialogAction, "error_android_settings_button", ComposableLambdas.lambda10, composer);
			Object useStandard = composer.rememberedValue();
			if (composer.changed(this.appSettings) | composer.changed(this.onReset) || useStandard == Composer.Companion.getEmpty()) {
				useStandard = new ActionLambda(this.appSettings, this.onReset, this.resetSheetVisible, 0);
				composer.updateRememberedValue(useStandard);
			}
			button((Function0) useStandard, "error_use_standard_button", ComposableLambdas.lambda11, composer);
			button(this.onDisconnect, "error_cancel_setup_button", ComposableLambdas.lambda12, composer);
			composer.endReplaceGroup();
		} else if (this.rotationStatus.failed) {
			composer.startReplaceGroup(-1893005867);
			button(this.onPrimaryCardAction, "error_retry_rotation_button", ComposableLambdas.lambda13, composer);
			button(this.onSecondaryCardAction, "error_rotation_locations_button",
					ComposableLambdaKt.rememberComposableLambda(-1892996514, true, new Label(R.string.ui_rotation_locations), composer, 54), composer);
			composer.endReplaceGroup();
		} else {
			composer.startReplaceGroup(-1892989010);
			button(this.onConnect, "error_retry_button", ComposableLambdas.lambda13, composer);
			button(this.onLocations, "error_choose_location_button",
					ComposableLambdaKt.rememberComposableLambda(-1892979735, true, new Label(R.string.ui_choose_location_2), composer, 54), composer);
			composer.endReplaceGroup();
		}
		return Unit.INSTANCE;
	}

	/** A TextButton with the given test tag and label content. */
	private static void button(Function0 onClick, String tag, Object label, Composer composer) {
		ButtonKt.TextButton(onClick, TestTagKt.testTag(Modifier.Companion, tag), false, null, null, null, null, null, null, (Function3) label, composer, 805306368, 508);
	}

	/** TextButton content showing one string resource. */
	public static final class Label implements Function3 {
		public final int textRes;

		public Label(int textRes) {
			this.textRes = textRes;
		}

		@Override
		public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
			Composer composer = (Composer) composerArg;
			if ((((Integer) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				x5.b(StringResources_androidKt.stringResource(this.textRes, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
			}
			return Unit.INSTANCE;
		}
	}
}
