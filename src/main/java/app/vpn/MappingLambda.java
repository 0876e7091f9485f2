/*
 * Packs many small one-argument functions into one class and picks the behaviour by kind. The
 * kinds cover string predicates and do-nothing consumers, location filters and the id getter, and
 * runtime-state transitions to the error, preparing and connecting phases. Others format bytes as
 * hex, draw a random value, parse key/value lines, PEM-encode certificates, set the speed-test
 * mode on AppSettings copies and set a Compose semantics property. Each call casts its argument to
 * the type its kind expects, so a wrong type throws ClassCastException. Any throwable from a case
 * leaves through rethrow unchanged, including checked ones.
 */
package app.vpn;

import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.ConsumerError;
import app.dns.filter.Idle;
import app.dns.filter.LocationAvailability;
import app.dns.filter.LoginError;
import app.dns.filter.ProtectionStatus2;
import app.dns.filter.SpeedTestMode;
import app.dns.filter.VpnLocation;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class MappingLambda implements Function1 {
    /**
     * Fixed at construction and read on every invoke to choose the switch case; any kind above 28
     * takes the default branch.
     */
    public final int kind;

    public MappingLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        try {
            switch (this.kind) {
                case 0:
                    Intrinsics.checkNotNullParameter((String)o, "it");
                    // Matches lines that begin with endpoint= case-sensitively, since ignoreCase
                    // is false, so a line starting Endpoint= gives false.
                    return StringsKt.startsWith((String)o, "endpoint=", false);
                case 1: {
                    final VpnLocation vpnLocation = (VpnLocation)o;
                    Intrinsics.checkNotNullParameter(vpnLocation, "it");
                    // True for every availability other than AVAILABLE, so all non-available
                    // states count alike.
                    return vpnLocation.availability != LocationAvailability.AVAILABLE;
                }
                case 2: {
                    final VpnLocation vpnLocation = (VpnLocation)o;
                    Intrinsics.checkNotNullParameter(vpnLocation, "it");
                    return vpnLocation.id;
                }
                case 3:
                    Intrinsics.checkNotNullParameter((Object)o, "it");
                    // Ignores its argument beyond the null check and returns Unit.
                    return Unit.INSTANCE;
                case 4: {
                    final VpnRuntimeState vpnRuntimeState = (VpnRuntimeState)o;
                    Intrinsics.checkNotNullParameter(vpnRuntimeState, "it");
                    final ConnectionSnapshot connection = vpnRuntimeState.connection;
                    final ProtectionStatus2 status = new ProtectionStatus2();
                    // Moves the connection to ERROR with a fresh ProtectionStatus2 and an
                    // ENGINE_UNAVAILABLE error whose last flag is false, and passes Idle as the
                    // new second field of the runtime state.
                    final ConsumerError error = new ConsumerError(LoginError.ENGINE_UNAVAILABLE, "VPN engine unavailable", "VPN connection is not available in this build yet.", false);
                    return VpnRuntimeState.copy(vpnRuntimeState, ConnectionSnapshot.copy$default(connection, ConnectionPhase.ERROR, null, null, null, null, null, null, null, null, status, null, false, null, error, null, null, 54782), Idle.INSTANCE, 0L, false, null, 60);
                }
                case 5: {
                    final VpnRuntimeState vpnRuntimeState = (VpnRuntimeState)o;
                    Intrinsics.checkNotNullParameter(vpnRuntimeState, "it");
                    final ConnectionSnapshot connection = vpnRuntimeState.connection;
                    final ProtectionStatus2 status = new ProtectionStatus2();
                    // Same transition as kind 4 except for the SERVICE_UNAVAILABLE code, its texts
                    // and a last error flag of true.
                    final ConsumerError error = new ConsumerError(LoginError.SERVICE_UNAVAILABLE, "VPN service unavailable", "Nimbus could not start its VPN service. Try again.", true);
                    return VpnRuntimeState.copy(vpnRuntimeState, ConnectionSnapshot.copy$default(connection, ConnectionPhase.ERROR, null, null, null, null, null, null, null, null, status, null, false, null, error, null, null, 54782), Idle.INSTANCE, 0L, false, null, 60);
                }
                case 6: {
                    final VpnRuntimeState vpnRuntimeState = (VpnRuntimeState)o;
                    Intrinsics.checkNotNullParameter(vpnRuntimeState, "it");
                    // Sets the phase to PREPARING. Unlike kinds 4 and 5, it passes no new status
                    // or error and gives null instead of Idle.
                    return VpnRuntimeState.copy(vpnRuntimeState, ConnectionSnapshot.copy$default(vpnRuntimeState.connection, ConnectionPhase.PREPARING, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, 57342), null, 0L, false, null, 62);
                }
                case 7: {
                    final VpnRuntimeState vpnRuntimeState = (VpnRuntimeState)o;
                    Intrinsics.checkNotNullParameter(vpnRuntimeState, "it");
                    // Same as kind 6, but with phase CONNECTING.
                    return VpnRuntimeState.copy(vpnRuntimeState, ConnectionSnapshot.copy$default(vpnRuntimeState.connection, ConnectionPhase.CONNECTING, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, 65534), null, 0L, false, null, 62);
                }
                case 8:
                    // Masking with 0xff turns the signed byte into 0..255 before formatting, so
                    // (byte)-1 becomes 255 and prints as ff, while 10 prints as 0a.
                    return String.format("%02x", Arrays.copyOf(new Object[] { Integer.valueOf(((Byte)o).byteValue() & 0xff) }, 1));
                case 9:
                    Intrinsics.checkNotNullParameter(o, "it");
                    // nextInt(2147418112) yields 0..2147418111, and adding 65536 shifts this to
                    // 65536..2147483647. The result is never below 65536, and the sum stops
                    // exactly at Integer.MAX_VALUE without overflow.
                    return Random.Default.nextInt(2147418112) + 65536;
                case 10:
                    // Returns true only for null, with no null check first.
                    return o == null;
                case 11: {
                    final CoroutineContext.Element element = (CoroutineContext.Element)o;
                    CoroutineDispatcher instance = null;
                    // Picks the dispatcher out of a coroutine context element; any other element
                    // type maps to null.
                    if (element instanceof CoroutineDispatcher) {
                        instance = (CoroutineDispatcher)element;
                    }
                    return instance;
                }
                case 12:
                    // Makes the same Standard speed-test copy as kinds 16 and 22, but without the
                    // null check first.
                    return AppSettings.copy$default((AppSettings)o, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, SpeedTestMode.Standard, 262143);
                case 13: {
                    final String s = (String)o;
                    Intrinsics.checkNotNullParameter(s, "line");
                    // Splits at the first '=' only: "a=b=c" gives ("a", "b=c") and "=x" gives ("",
                    // "x"). Lines without '=' map to null.
                    if (StringsKt.contains(s, '=', false)) {
                        return new Pair(StringsKt.substringBefore(s, '=', s), StringsKt.substringAfter(s, '=', s));
                    }
                    return null;
                }
                case 14: {
                    final Certificate x509Certificate = (X509Certificate)o;
                    // Builds PEM text from MIME Base64 with 64-character lines joined by a line
                    // feed (byte 10), wrapped in BEGIN and END CERTIFICATE markers. getEncoded can
                    // throw a checked CertificateEncodingException, which reaches the caller
                    // through rethrow.
                    return "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder(64, new byte[] { 10 }).encodeToString(x509Certificate.getEncoded()) + "\n-----END CERTIFICATE-----";
                }
                case 15:
                    // Identical to kind 8.
                    return String.format("%02x", Arrays.copyOf(new Object[] { Integer.valueOf(((Byte)o).byteValue() & 0xff) }, 1));
                case 16: {
                    final AppSettings appSettings = (AppSettings)o;
                    Intrinsics.checkNotNullParameter(appSettings, "it");
                    return AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, SpeedTestMode.Standard, 262143);
                }
                case 17: {
                    final SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)o;
                    Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                    final SemanticsPropertyKey key = z1.p_2.j;
                    receiver.set(key, z1.p_2.polite());
                    return Unit.INSTANCE;
                }
                case 18:
                    // Kinds 18, 21, 23 and 28 each check for a non-null String and return Unit
                    // with no other effect.
                    Intrinsics.checkNotNullParameter((String)o, "it");
                    return Unit.INSTANCE;
                case 19: {
                    // Kinds 19 and 20 copy the internals of a shrunk library node class that nothing constructs;
                    // kind 19 stood for:
                    // Returns the parent only when it is the same node type, so an upward walk
                    // stops at the first parent of another type.
                    throw new IllegalStateException("kind 19 is not used");
                }
                case 20: {
                    // Kind 20 stood for the node's "key=value" text.
                    throw new IllegalStateException("kind 20 is not used");
                }
                case 21:
                    Intrinsics.checkNotNullParameter((String)o, "it");
                    return Unit.INSTANCE;
                case 22: {
                    final AppSettings appSettings = (AppSettings)o;
                    Intrinsics.checkNotNullParameter(appSettings, "it");
                    return AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, SpeedTestMode.Standard, 262143);
                }
                case 23:
                    Intrinsics.checkNotNullParameter((String)o, "it");
                    return Unit.INSTANCE;
                case 24: {
                    final AppSettings appSettings = (AppSettings)o;
                    Intrinsics.checkNotNullParameter(appSettings, "it");
                    // Kinds 24 to 27 vary the speed-test mode and the copy mask. Kinds 24 and 27
                    // are identical, 25 differs from them only by using Standard, and 26 uses
                    // Maximum with another mask.
                    return AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, SpeedTestMode.Maximum, 786431);
                }
                case 25: {
                    final AppSettings appSettings = (AppSettings)o;
                    Intrinsics.checkNotNullParameter(appSettings, "it");
                    return AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, SpeedTestMode.Standard, 786431);
                }
                case 26: {
                    final AppSettings appSettings = (AppSettings)o;
                    Intrinsics.checkNotNullParameter(appSettings, "it");
                    return AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, SpeedTestMode.Maximum, 786303);
                }
                case 27: {
                    final AppSettings appSettings = (AppSettings)o;
                    Intrinsics.checkNotNullParameter(appSettings, "it");
                    return AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, SpeedTestMode.Maximum, 786431);
                }
                case 28:
                    Intrinsics.checkNotNullParameter((String)o, "it");
                    return Unit.INSTANCE;
                default: {
                    // Formats the Byte as it is. For %x, Formatter prints a negative byte as its
                    // value plus 256, so the output matches kinds 8 and 15 without the explicit
                    // mask.
                    final Object[] array = new Object[1];
                    final Byte b = (Byte)o;
                    array[0] = b;
                    return String.format("%02x", Arrays.copyOf(array, 1));
                }
            }
        }
        catch (final Throwable t) {
            // rethrow always throws, so this outer throw never completes; it only lets the method
            // end without a return value.
            throw rethrow(t);
        }
    }

    // rethrows checked exceptions (such as certificate encoding errors) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable object is
        // thrown with its own type and stack trace.
        throw (T)thrown;
    }
}
