/*
 * Draws the sign-in form from a LoginUiState passed in by the caller and reports the user's
 * actions through three callbacks. The only state the screen keeps itself is the typed key. The
 * caller's state.loading disables the field and button and swaps the button label for a spinner,
 * and state.error adds a title and message under the field.
 */
package app.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.vpn.LoginUiState
import app.ui.vpn.ProtectionTextsKt
import com.velnovel.sornvpn.R
import theme.ColorPalette
import androidx.compose.ui.graphics.Color

/**
 * The sign-in screen (Screen.LOGIN): the account key field and the sign-in button, the error of the
 * last attempt (wrong key, expired, disabled, rate limited, ...), and links to get Sorn VPN and to
 * the privacy policy. While a sign-in runs the field and the button are disabled.
 */
@Composable
fun LoginScreen(
    state: LoginUiState,
    onLogin: (String) -> Unit,
    onOpenPurchase: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
) {
    // rememberSaveable keeps the typed key across recompositions and configuration changes such as
    // rotation. It starts empty and is never cleared here, so after a failed attempt the key stays
    // in the field for a retry.
    var key by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(
            value = key,
            onValueChange = { key = it },
            label = { Text(stringResource(R.string.ui_sorn_vpn_key)) },
            singleLine = true,
            enabled = !state.loading,
            modifier = Modifier.fillMaxWidth().testTag("login_key"),
        )
        // Reading the error into a local val lets the compiler treat it as non-null inside the if
        // block below.
        val error = state.error
        if (error != null) {
            Spacer(Modifier.height(8.dp))
            // The error texts come from ProtectionTextsKt functions that take the composer as an
            // explicit argument, so currentComposer is passed by hand. The colour is rebuilt from
            // the palette's raw value.
            Text(
                ProtectionTextsKt.errorTitle(error, currentComposer),
                color = Color(ColorPalette.errorColor.toULong()),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(ProtectionTextsKt.errorMessage(error, currentComposer), style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(Modifier.height(16.dp))
        // The key is trimmed before it is handed on, but a blank key is not rejected, so onLogin
        // receives an empty string.
        Button(
            onClick = { onLogin(key.trim()) },
            enabled = !state.loading,
            modifier = Modifier.fillMaxWidth().testTag("login_button"),
        ) {
            if (state.loading) {
                // While loading, an 18 dp spinner with a thin stroke takes the place of the label,
                // so it fits inside the button.
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Text(stringResource(R.string.ui_sign_in))
            }
        }
        Spacer(Modifier.height(8.dp))
        // Both links stay enabled while a sign-in is running.
        TextButton(onClick = onOpenPurchase) { Text(stringResource(R.string.ui_get_sorn_vpn)) }
        TextButton(onClick = onOpenPrivacyPolicy) { Text(stringResource(R.string.ui_privacy_policy)) }
    }
}
