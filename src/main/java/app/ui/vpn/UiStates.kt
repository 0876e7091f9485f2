package app.ui.vpn

import app.dns.filter.AccountSummary
import app.dns.filter.AndroidProtectionStatus
import app.dns.filter.AppCapabilities
import app.dns.filter.AppSettings
import app.dns.filter.ConnectionResult
import app.dns.filter.ConnectionSnapshot
import app.dns.filter.ConsumerError
import app.dns.filter.DnsFilteringState
import app.dns.filter.DownloadComparisonState
import app.dns.filter.InstalledApp
import app.dns.filter.PortOption
import app.dns.filter.TransportPolicy
import app.dns.filter.VpnLocation
import app.update.UpdateState
import app.vpn.RotationStatus

/*
 * Builders for the screen state classes with named arguments and defaults. The classes are Java,
 * which Kotlin calls only positionally, so VpnViewModel and its jobs build them through these.
 */

/** A UiState from its fields by name (screen comes first here, so the signature differs from the constructor's). */
fun UiState(
    screen: Screen,
    transportPolicy: TransportPolicy,
    login: LoginUiState,
    sessionRestore: SessionRestoreUiState,
    account: AccountSummary?,
    connection: ConnectionSnapshot,
    locations: List<VpnLocation>,
    ports: List<PortOption>,
    settings: AppSettings,
    apps: List<InstalledApp>,
    capabilities: AppCapabilities,
    androidProtection: AndroidProtectionStatus,
    rotation: RotationStatus,
    snackbar: UiMessage?,
    fastestServer: ConnectionResult,
    downloadComparison: DownloadComparisonState,
    dnsFiltering: DnsFilteringState,
    stagingUpdate: UpdateState,
): UiState = UiState(
    transportPolicy, screen, login, sessionRestore, account, connection, locations, ports, settings, apps,
    capabilities, androidProtection, rotation, snackbar, fastestServer, downloadComparison, dnsFiltering,
    stagingUpdate,
)

/** The login form at rest (not loading), showing [error] if there is one. */
fun LoginUiState(error: ConsumerError? = null): LoginUiState = LoginUiState(error, 1)

/** The session-restore screen: a restore running, or the [error] the last one ended with. */
fun SessionRestoreUiState(error: ConsumerError? = null, inProgress: Boolean = false): SessionRestoreUiState =
    SessionRestoreUiState(inProgress, error)

/** No download comparison run yet (the state ConnectionGuard starts in). */
fun DownloadComparisonState(): DownloadComparisonState = DownloadComparisonState(63, null)
