/*
 * Wraps a native OpenVPN engine handle that the constructor creates and close releases. start,
 * stop and runtimeDiagnostics borrow the handle under a reference count, so the last release
 * destroys it and never while a native call is still using it. The private on* callbacks pass
 * requests to platform, or events to listener, and refuse once closed is set. readAuditProfile,
 * profileDigestMatches, serverHost and evaluate pass profile bytes to native code without the
 * handle, and decode the int arrays it returns into audit, diagnostics and evaluation objects.
 */
package com.velnovel.sornvpn.vpn;

import app.vpn.NativeEvaluation;
import app.vpn.TransportProtocol;
import app.vpn.NativeRuntimeDiagnostics;
import app.vpn.NativeEvent;
import app.vpn.OpenVpnConstants;
import app.vpn.OpenVpnProfileAudit;
import app.vpn.VpnOptions;

import kotlin.Pair;

import app.util2.SharedHelpers;




import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OpenVpnNativeBridge implements AutoCloseable {
    /**
     * Receives each decoded NativeEvent. The constructor does not null-check it, unlike platform.
     */
    public final Function1 listener;
    public final VpnOptions platform;
    /**
     * Set once, by close, and never cleared. Every callback and acquireHandle checks it first.
     */
    public final AtomicBoolean closed;
    /**
     * Set to 0 when the handle is destroyed. start and evaluate throw once closed, stop returns silently and
     * runtimeDiagnostics reports zeros, so none of them passes a released handle.
     */
    public long nativeHandle;

    /**
     * Guards activeCalls and the read-and-zero of nativeHandle, so a borrow and the destroy
     * decision cannot interleave.
     */
    private final Object handleLock = new Object();
    /**
     * The number of borrows currently held, plus the one close adds for itself. When it reaches 0
     * after closed is set, the handle is destroyed.
     */
    private int activeCalls;

    private final native int[] nativeAuditProfile(byte[] profile);

    private final native long nativeCreate();

    private final native void nativeDestroy(long handle);

    private final native int[] nativeEvaluate(byte[] profile, int transportProtocol);

    private final native boolean nativeProfileDigestMatches(byte[] profile, byte[] digest);

    private final native int[] nativeRuntimeDiagnostics(long handle);

    private final native String nativeServerHost(byte[] profile, int transportProtocol);

    /**
     * start reads a return value of 0 as success.
     */
    private final native int nativeStart(long handle, byte[] profile, char[] userInput, char[] passwordInput, int transportProtocol, String tlsProfile);

    private final native void nativeStop(long handle);

    public OpenVpnNativeBridge(VpnOptions platform, Function1 listener) {
        Intrinsics.checkNotNullParameter(platform, "platform");
        this.platform = platform;
        this.listener = listener;
        this.closed = new AtomicBoolean(false);
        // Must be released with close(). nativeDestroy waits for native calls that are still running.
        this.nativeHandle = nativeCreate();
    }

    /**
     * The event int is used as an index into NativeEvent.getEntries(). For example, 2 maps to the
     * third entry. A negative or too-large index makes getOrNull return null, and that event is
     * dropped.
     */
    private final void onNativeEvent(int event) {
        if (this.closed.get()) {
            return;
        }
        NativeEvent nativeEventValue = (NativeEvent) CollectionsKt.getOrNull(NativeEvent.getEntries(), event);
        if (nativeEventValue != null) {
            this.listener.invoke(nativeEventValue);
        }
    }

    /**
     * In this and the boolean callbacks below, && short-circuits, so after close platform is not
     * called and false is returned.
     */
    private final boolean onProtectSocket(int socket, boolean ipv6) {
        return !this.closed.get() && this.platform.checkVersion(socket, ipv6);
    }

    private final boolean onTunAddAddress(String ip, int prefixLength, String name, boolean ipv6, boolean ipv6Block) {
        // platform receives prefixLength before ip, and ipv6Block is not passed on.
        return !this.closed.get() && this.platform.addRouteEntry(prefixLength, ip, name, ipv6);
    }

    private final boolean onTunAddDns(String dns) {
        return !this.closed.get() && this.platform.isDirectiveSupported(dns);
    }

    private final boolean onTunAddRoute(String route, int prefixLength, boolean enabled) {
        return !this.closed.get() && this.platform.applyOverride(route, prefixLength, enabled);
    }

    private final boolean onTunAddSearchDomain(String domain) {
        return !this.closed.get() && this.platform.hasDirective(domain);
    }

    /**
     * Returns -1 in place of platform's value once closed.
     */
    private final int onTunEstablish() {
        if (this.closed.get()) {
            return -1;
        }
        return this.platform.getRetryCount();
    }

    private final boolean onTunExcludeRoute(String route, int prefixLength, boolean enabled) {
        return !this.closed.get() && this.platform.setOption(route, prefixLength, enabled);
    }

    private final boolean onTunNew() {
        return !this.closed.get() && this.platform.isActive();
    }

    private final boolean onTunReroute(boolean blockIpv4, boolean blockIpv6) {
        return !this.closed.get() && this.platform.matchesPair(blockIpv4, blockIpv6);
    }

    private final boolean onTunSetAllowFamily(int allowFamily, boolean family) {
        return !this.closed.get() && this.platform.checkLevel(allowFamily, family);
    }

    private final boolean onTunSetMtu(int mtu) {
        return !this.closed.get() && this.platform.isValidPort(mtu);
    }

    private final boolean onTunSetRemote(String remote, boolean settings) {
        return !this.closed.get() && this.platform.matchesFlag(remote, settings);
    }

    private final boolean onTunSetSessionName(String sessionName) {
        return !this.closed.get() && this.platform.requiresNetwork(sessionName);
    }

    /**
     * A teardown arriving after close does not reach platform.
     */
    private final void onTunTeardown(boolean hadSession) {
        if (this.closed.get()) {
            return;
        }
        this.platform.setRunning(hadSession);
    }

    static {
        // Runs at class initialization, so the library is loaded before the constructor's
        // nativeCreate call.
        System.loadLibrary("sorn_openvpn");
    }

    /**
     * Decodes the native result by position. Entries 0 and 1 are bit words over openVpnOptions,
     * entry 2 covers certificateOptions, entry 3 is a tristate, entry 4 a flag, entry 5 a cipher
     * code and entry 6 covers the five IPv6 directives. A missing entry reads as 0, or as -1 for
     * entry 3.
     */
    public final OpenVpnProfileAudit readAuditProfile(byte[] profile) {
        List optionNames = OpenVpnConstants.openVpnOptions;
        int[] evaluation = nativeAuditProfile(profile);
        Intrinsics.checkNotNullParameter(evaluation, "values");
        int optionBits = evaluation.length > 0 ? evaluation[0] : 0;
        int extraOptionBits = 1 < evaluation.length ? evaluation[1] : 0;
        int certificateBits = 2 < evaluation.length ? evaluation[2] : 0;
        Iterable options = OpenVpnConstants.openVpnOptions;
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (Object obj : options) {
            int i2 = i + 1;
            // i can only go negative through int overflow on a very long list.
            if (i < 0) {
                SharedHelpers.throwIndexOverflow();
                throw null;
            }
            String str = (String) obj;
            // Options from index 31 on are flagged in the second bit word.
            if (i >= 31) {
                // Only the shift below uses this rebased value, because the increment already
                // saved in i2 restores the running index. For example, index 33 tests bit 2 of
                // extraOptionBits. Indexes 0 to 30 use bits 0 to 30 of optionBits, so its bit 31
                // is never read.
                i -= 31;
                if ((extraOptionBits & (1 << i)) != 0) {
                    arrayList.add(obj);
                }
            } else if ((optionBits & (1 << i)) != 0) {
                arrayList.add(obj);
            }
            i = i2;
        }
        // toSet drops duplicate names and keeps the list's order.
        Set optionSet = CollectionsKt.toSet(arrayList);
        Iterable certificateOptions = OpenVpnConstants.certificateOptions;
        ArrayList arrayList2 = new ArrayList();
        int i3 = 0;
        for (Object obj2 : certificateOptions) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                SharedHelpers.throwIndexOverflow();
                throw null;
            }
            String str2 = (String) obj2;
            // Bit i3 of certificateBits selects the i3-th certificate option. For example, 3
            // selects the first two.
            if ((certificateBits & (1 << i3)) != 0) {
                arrayList2.add(obj2);
            }
            i3 = i4;
        }
        Set certificateSet = CollectionsKt.toSet(arrayList2);
        int tristateCode = 3 < evaluation.length ? evaluation[3] : -1;
        // -1, which is also the value when the array has fewer than 4 entries, gives "absent". 0
        // gives "0", 1 gives "1", and any other code gives "invalid".
        String tristateValue = tristateCode != -1 ? tristateCode != 0 ? tristateCode != 1 ? "invalid" : "1" : "0" : "absent";
        int cipherCode = 5 < evaluation.length ? evaluation[5] : 0;
        // 0 or a missing entry gives "absent". 1 and 2 give the two names of the same suite, and
        // any other code gives "other".
        String cipherName = cipherCode != 0 ? cipherCode != 1 ? cipherCode != 2 ? "other" : "openssl_ecdhe_ecdsa_aes256_gcm_sha384" : "iana_ecdhe_ecdsa_aes256_gcm_sha384" : "absent";
        // True only when entry 4 is exactly 1. A value of 2 reads as false.
        boolean flagAt4 = (4 < evaluation.length ? evaluation[4] : 0) == 1;
        Iterable ipv6Directives = ArraysKt.asList(new String[]{"ifconfig-ipv6", "route-ipv6", "redirect-gateway ipv6", "dhcp-option DNS", "block-ipv6"});
        ArrayList arrayList3 = new ArrayList();
        int i5 = 0;
        for (Object obj3 : ipv6Directives) {
            int i6 = i5 + 1;
            if (i5 < 0) {
                SharedHelpers.throwIndexOverflow();
                throw null;
            }
            String str3 = (String) obj3;
            // Bit i5 of entry 6 selects the i5-th directive. For example, 17 (bits 0 and 4) gives
            // ifconfig-ipv6 and block-ipv6.
            if (((6 < evaluation.length ? evaluation[6] : 0) & (1 << i5)) != 0) {
                arrayList3.add(obj3);
            }
            i5 = i6;
        }
        Set ipv6Set = CollectionsKt.toSet(arrayList3);
        return new OpenVpnProfileAudit(optionSet, certificateSet, tristateValue, flagAt4, cipherName, ipv6Set);
    }

    /**
     * The SHA-256 digest is computed here and compared by native code together with the profile
     * bytes.
     */
    public final boolean profileDigestMatches(byte[] profile) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(profile);
        } catch (NoSuchAlgorithmException e) {
            // A NoSuchAlgorithmException is rethrown unchecked rather than returning false.
            throw sneakyThrow(e);
        }
        try {
            Intrinsics.checkNotNull(digest);
            return nativeProfileDigestMatches(profile, digest);
        } finally {
            // Zeroes the digest whether the native compare returns or throws.
            Arrays.fill(digest, (byte) 0);
        }
    }

    public final NativeRuntimeDiagnostics runtimeDiagnostics() {
        List optionNames = OpenVpnConstants.openVpnOptions;
        int[] values;
        // Holding a borrow keeps close from destroying the handle during the native read.
        if (acquireHandle()) {
            try {
                values = nativeRuntimeDiagnostics(this.nativeHandle);
            } finally {
                releaseHandle();
            }
        } else {
            // Once closed, all-zero values give a result with both flags false and no details.
            values = new int[]{0, 0};
        }
        Intrinsics.checkNotNullParameter(values, "values");
        int flags = values.length > 0 ? values[0] : 0;
        List tlsDetails = ArraysKt.asList(new String[]{"NONE", "TLS_ALERT_HANDSHAKE_FAILURE_DETAIL", "TLS_ALERT_BAD_CERTIFICATE_DETAIL", "TLS_ALERT_CERTIFICATE_UNKNOWN_DETAIL", "TLS_ALERT_UNKNOWN_CA_DETAIL", "TLS_ALERT_PROTOCOL_VERSION_DETAIL", "TLS_ALERT_INTERNAL_ERROR_DETAIL", "TLS_CERT_VERIFY_FAILED_DETAIL", "TLS_FATAL_ALERT_DETAIL", "TLS_HANDSHAKE_FAILURE_DETAIL", "TLS_INVALID_RECORD_DETAIL", "TLS_UNEXPECTED_MESSAGE_DETAIL", "TLS_BAD_INPUT_DETAIL", "TLS_INTERNAL_ERROR_DETAIL", "TLS_PK_TYPE_MISMATCH_DETAIL", "TLS_VERIFY_WITHOUT_HOSTNAME_DETAIL"});
        Iterable errorCodes = OpenVpnConstants.errorCodes;
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (Object obj : errorCodes) {
            int i2 = i + 1;
            if (i < 0) {
                SharedHelpers.throwIndexOverflow();
                throw null;
            }
            String str = (String) obj;
            // Bits 0 and 1 carry the two boolean flags; error codes start at bit 2.
            if ((flags & (1 << (i + 2))) != 0) {
                arrayList.add(obj);
            }
            i = i2;
        }
        // Kept mutable so the TLS and certificate details can be added to the same set.
        Set details = CollectionsKt.toMutableSet(arrayList);
        // values[1] indexes tlsDetails. A missing entry reads as 0, which is "NONE", and an
        // out-of-range index gives null. Neither adds anything.
        String tlsDetail = (String) CollectionsKt.getOrNull(tlsDetails, 1 < values.length ? values[1] : 0);
        if (tlsDetail != null && !tlsDetail.equals("NONE")) {
            details.add(tlsDetail);
        }
        // The masks skip 16, 32, 128, 1024 and 8192, so bits set there add nothing. For example,
        // 65 gives CERT_EXPIRED_DETAIL and CERT_MISSING_DETAIL.
        int certFlags = 2 < values.length ? values[2] : 0;
        Pair[] certDetails = new Pair[12];
        certDetails[0] = new Pair(1, "CERT_EXPIRED_DETAIL");
        certDetails[1] = new Pair(2, "CERT_REVOKED_DETAIL");
        certDetails[2] = new Pair(4, "CERT_NAME_MISMATCH_DETAIL");
        certDetails[3] = new Pair(8, "CERT_NOT_TRUSTED_DETAIL");
        certDetails[4] = new Pair(64, "CERT_MISSING_DETAIL");
        certDetails[5] = new Pair(256, "CERT_OTHER_DETAIL");
        certDetails[6] = new Pair(512, "CERT_NOT_YET_VALID_DETAIL");
        certDetails[7] = new Pair(2048, "CERT_KEY_USAGE_DETAIL");
        certDetails[8] = new Pair(4096, "CERT_EXT_KEY_USAGE_DETAIL");
        certDetails[9] = new Pair(16384, "CERT_BAD_DIGEST_DETAIL");
        certDetails[10] = new Pair(32768, "CERT_BAD_PUBLIC_KEY_DETAIL");
        certDetails[11] = new Pair(65536, "CERT_BAD_KEY_DETAIL");
        for (Pair entry : (List<Pair>) ArraysKt.asList(certDetails)) {
            int mask = ((Number) entry.getFirst()).intValue();
            String detail = (String) entry.getSecond();
            if ((certFlags & mask) != 0) {
                details.add(detail);
            }
        }
        // Bit 0 of the flags word gives the first boolean and bit 1 the second.
        return new NativeRuntimeDiagnostics((flags & 1) != 0, (flags & 2) != 0, details);
    }

    public final String serverHost(byte[] profile, TransportProtocol transportProtocol) {
        // Uses neither the handle nor closed, so it also works after close.
        return nativeServerHost(profile, transportProtocol.number);
    }

    public final boolean start(byte[] profile, char[] username, char[] password, TransportProtocol transportProtocol, String tlsProfile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(transportProtocol, "protocol");
        // Unlike stop, start throws after close. The borrow held across nativeStart makes a
        // concurrent close defer nativeDestroy until nativeStart returns.
        if (!acquireHandle()) {
            throw new IllegalStateException("Check failed.");
        }
        try {
            // True only for a native return of exactly 0.
            return nativeStart(this.nativeHandle, profile, username, password, transportProtocol.number, tlsProfile) == 0;
        } finally {
            releaseHandle();
        }
    }

    /**
     * Checks closed but takes no borrow, since nativeEvaluate is not given the handle.
     */
    public final NativeEvaluation evaluate(byte[] profile, TransportProtocol transportProtocol) {
        Intrinsics.checkNotNullParameter(transportProtocol, "protocol");
        if (this.closed.get()) {
            throw new IllegalStateException("Check failed.");
        }
        int[] results = nativeEvaluate(profile, transportProtocol.number);
        Integer port;
        // The result is valid only with at least 4 entries and results[0] == 0. Entry 1 maps 1 to
        // UDP, 2 to TCP and anything else to null. Entry 3 is kept as the port only within 1 to
        // 65535. Entry 7 is clamped to at least 0, and a missing entry 7 gives 0. Entries 2, 4, 5,
        // 6 and 8 are true only when exactly 1. For example, {0, 2, 1, 443} gives valid, TCP,
        // true, port 443, and false or 0 for the rest.
        return new NativeEvaluation(results.length >= 4 && results[0] == 0, ArraysKt.getOrNull(results, 1) != null && ArraysKt.getOrNull(results, 1).intValue() == 1 ? TransportProtocol.UDP : ArraysKt.getOrNull(results, 1) != null && ArraysKt.getOrNull(results, 1).intValue() == 2 ? TransportProtocol.TCP : null, ArraysKt.getOrNull(results, 2) != null && ArraysKt.getOrNull(results, 2).intValue() == 1, (ArraysKt.getOrNull(results, 3) == null || 1 > (port = ArraysKt.getOrNull(results, 3)) || port >= 65536) ? null : ArraysKt.getOrNull(results, 3), ArraysKt.getOrNull(results, 4) != null && ArraysKt.getOrNull(results, 4).intValue() == 1, ArraysKt.getOrNull(results, 5) != null && ArraysKt.getOrNull(results, 5).intValue() == 1, ArraysKt.getOrNull(results, 6) != null && ArraysKt.getOrNull(results, 6).intValue() == 1, ArraysKt.getOrNull(results, 7) != null ? Math.max(0, ArraysKt.getOrNull(results, 7).intValue()) : 0, ArraysKt.getOrNull(results, 8) != null && ArraysKt.getOrNull(results, 8).intValue() == 1);
    }

    public final void stop() {
        if (!acquireHandle()) {
            // After close this is a silent no-op.
            return;
        }
        try {
            nativeStop(this.nativeHandle);
        } finally {
            releaseHandle();
        }
    }

    private boolean acquireHandle() {
        // The closed check and the increment happen under one lock, so once close has set closed
        // and taken the lock, no new borrow can start.
        synchronized (this.handleLock) {
            if (this.closed.get()) {
                return false;
            }
            this.activeCalls++;
            return true;
        }
    }

    private void releaseHandle() {
        long j;
        synchronized (this.handleLock) {
            // Only the release that brings the count to 0 after closed is set goes on to destroy.
            // Earlier releases just decrement.
            if (--this.activeCalls != 0 || !this.closed.get()) {
                return;
            }
            j = this.nativeHandle;
            // Reading and zeroing under the lock hands the handle to exactly one caller. Callers
            // that check closed first never see the 0.
            this.nativeHandle = 0L;
        }
        // Called outside the lock, so callbacks that arrive while nativeDestroy is waiting do not
        // block on handleLock.
        nativeDestroy(j);
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // compareAndSet lets exactly one caller close the handle. close holds the handle like a
        // native call and releases it, so the last release, here or by a native call still
        // running, destroys it. Marking closed first makes callbacks arriving during
        // nativeDestroy refuse.
        if (this.closed.compareAndSet(false, true)) {
            synchronized (this.handleLock) {
                // For example, with no call running, the count goes 0 to 1 and back to 0, and
                // close destroys the handle itself. With one start running, the count goes 1 to 2
                // and then 1, and start's release destroys it.
                this.activeCalls++;
            }
            releaseHandle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original exception is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(e) to end a path.
        throw (T) thrown;
    }
}
