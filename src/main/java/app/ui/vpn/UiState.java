/*
 * Immutable snapshot of the whole VPN screen: transport policy, current screen, login and
 * session-restore state, account, connection, location, port and app lists, settings,
 * capabilities, protection and rotation status, an optional message, the fastest-server result,
 * download comparison, DNS filtering and staging update. equals and hashCode cover all eighteen
 * fields in declaration order, so two snapshots built from equal parts compare equal and hash
 * alike. Each new state is a whole new instance; no field can be reassigned.
 */
package app.ui.vpn;

import java.util.List;

import app.dns.filter.AccountSummary;
import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionResult;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.DownloadComparisonState;
import app.dns.filter.TransportPolicy;
import app.update.UpdateState;
import app.vpn.RotationStatus;
import kotlin.jvm.internal.Intrinsics;

public final class UiState {
    public final TransportPolicy transportPolicy;
    public final Screen screen;
    public final LoginUiState login;
    public final SessionRestoreUiState sessionRestore;
    public final AccountSummary account;
    public final ConnectionSnapshot connection;
    /**
     * locations, ports and apps are stored as the very List references passed in, with no copy, so
     * a later change to one of those lists also changes this snapshot's equality and hash.
     */
    public final List locations;
    public final List ports;
    public final AppSettings settings;
    public final List apps;
    public final AppCapabilities capabilities;
    public final AndroidProtectionStatus androidProtection;
    public final RotationStatus rotation;
    /**
     * May be null; hashCode then counts it as 0.
     */
    public final UiMessage snackbar;
    public final ConnectionResult fastestServer;
    public final DownloadComparisonState downloadComparison;
    public final DnsFilteringState dnsFiltering;
    public final UpdateState stagingUpdate;

    public UiState(TransportPolicy transportPolicy, Screen screen, LoginUiState login, SessionRestoreUiState sessionRestore, AccountSummary account, ConnectionSnapshot connection, List locations, List ports, AppSettings settings, List apps, AppCapabilities capabilities, AndroidProtectionStatus androidProtection, RotationStatus rotationStatus, UiMessage uiMessage, ConnectionResult fastestServer, DownloadComparisonState downloadComparisonState, DnsFilteringState dnsFilteringState, UpdateState stagingUpdate) {
        // Only these seven parameters are null-checked, and a failing check throws with the
        // parameter's name; the other eleven are stored as given.
        Intrinsics.checkNotNullParameter(transportPolicy, "transportPolicy");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(locations, "locations");
        Intrinsics.checkNotNullParameter(ports, "ports");
        Intrinsics.checkNotNullParameter(apps, "apps");
        Intrinsics.checkNotNullParameter(fastestServer, "fastestServer");
        Intrinsics.checkNotNullParameter(stagingUpdate, "stagingUpdate");
        this.transportPolicy = transportPolicy;
        this.screen = screen;
        this.login = login;
        this.sessionRestore = sessionRestore;
        this.account = account;
        this.connection = connection;
        this.locations = locations;
        this.ports = ports;
        this.settings = settings;
        this.apps = apps;
        this.capabilities = capabilities;
        this.androidProtection = androidProtection;
        // The parameters rotationStatus and uiMessage end up in the fields rotation and snackbar.
        this.rotation = rotationStatus;
        this.snackbar = uiMessage;
        this.fastestServer = fastestServer;
        this.downloadComparison = downloadComparisonState;
        this.dnsFiltering = dnsFilteringState;
        this.stagingUpdate = stagingUpdate;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UiState)) {
            return false;
        }
        UiState other = (UiState) object;
        // areEqual treats two nulls as equal and otherwise calls equals; the checks stop at the
        // first field that differs.
        if (!Intrinsics.areEqual(this.transportPolicy, other.transportPolicy)) {
            return false;
        }
        // screen is compared with != rather than equals, so two distinct Screen objects count as
        // different even when their equals would say otherwise.
        if (this.screen != other.screen) {
            return false;
        }
        if (!Intrinsics.areEqual(this.login, other.login)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionRestore, other.sessionRestore)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.account, other.account)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connection, other.connection)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locations, other.locations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ports, other.ports)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settings, other.settings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apps, other.apps)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.capabilities, other.capabilities)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.androidProtection, other.androidProtection)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotation, other.rotation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.snackbar, other.snackbar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fastestServer, other.fastestServer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadComparison, other.downloadComparison)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dnsFiltering, other.dnsFiltering)) {
            return false;
        }
        // The last field decides the result directly once every earlier field has matched.
        return Intrinsics.areEqual(this.stagingUpdate, other.stagingUpdate);
    }

    public int hashCode() {
        // Starts from transportPolicy, then for each following field multiplies by 31 and adds
        // that field's hash, so field order matters and swapping two values changes the result;
        // int overflow wraps silently.
        int result = this.transportPolicy.hashCode();
        return (((((((((((((((((((((((((((((((((result * 31) + this.screen.hashCode()) * 31) + this.login.hashCode()) * 31) + this.sessionRestore.hashCode()) * 31) + (this.account == null ? 0 : this.account.hashCode())) * 31) + this.connection.hashCode()) * 31) + this.locations.hashCode()) * 31) + this.ports.hashCode()) * 31) + this.settings.hashCode()) * 31) + this.apps.hashCode()) * 31) + this.capabilities.hashCode()) * 31) + this.androidProtection.hashCode()) * 31) + this.rotation.hashCode()) * 31) + (this.snackbar != null ? this.snackbar.hashCode() : 0)) * 31) + this.fastestServer.hashCode()) * 31) + this.downloadComparison.hashCode()) * 31) + this.dnsFiltering.hashCode()) * 31) + this.stagingUpdate.hashCode();
    }

    public String toString() {
        // Lists every field as name=value in declaration order; any null field is printed as the
        // word null by string concatenation.
        return "SornUiState(transportPolicy=" + this.transportPolicy + ", screen=" + this.screen + ", login=" + this.login + ", sessionRestore=" + this.sessionRestore + ", account=" + this.account + ", connection=" + this.connection + ", locations=" + this.locations + ", ports=" + this.ports + ", settings=" + this.settings + ", apps=" + this.apps + ", capabilities=" + this.capabilities + ", androidProtection=" + this.androidProtection + ", rotation=" + this.rotation + ", snackbar=" + this.snackbar + ", fastestServer=" + this.fastestServer + ", downloadComparison=" + this.downloadComparison + ", dnsFiltering=" + this.dnsFiltering + ", stagingUpdate=" + this.stagingUpdate + ')';
    }
}
