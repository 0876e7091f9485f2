/*
 * Static helpers for a WireGuard tunnel. parseConfig validates text into a WireGuardConfig,
 * decoding the keys and wiping them on any failure. buildDnsQuery and hasAnswer create a DNS
 * question and check a reply for a matching IPv4 answer, and resolveEndpointAddressesPhysical
 * looks up the peer host. The class also keeps static state shared with the service: which
 * SornVpnService is active, whether its networks are ready, and a supplier for the control
 * network, read through getControlNetwork. Instances also serve as coroutine context keys.
 */
package app.vpn;

import android.net.Network;

import com.velnovel.sornvpn.vpn.SornVpnService;

import app.util2.SharedHelpers;
import kotlin.coroutines.CoroutineContext;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

public final class WireGuardTunnel implements CoroutineContext.Key {

    /**
     * Supplies the control Network on demand; it is consulted only while networkReady is true.
     */
    public static VpnServiceProvider controlSupplier;

    /**
     * Changed only through updateNetworkReady, and only for the service held in activeService.
     */
    public static boolean networkReady;

    public static final WireGuardTunnel INSTANCE;

    public static SornVpnService activeService;

    public static SocketGuard controlFactory;

    static {
        WireGuardTunnel wireGuardTunnel = new WireGuardTunnel();
        INSTANCE = wireGuardTunnel;
    }

    public static final String formatKey(byte[] key) {
        // Joins the text that MappingLambda(8) gives for each byte, with no separator, prefix or
        // suffix; -1 means no length limit, so the "..." marker never appears.
        return ArraysKt.joinToString(key, "", "", "", -1, "...", new MappingLambda(8));
    }

    public static byte[] decodeKey(String encoded) {
        // Uses the standard Base64 alphabet; malformed input makes the decoder throw
        // IllegalArgumentException before the length check runs.
        byte[] inputBytes = Base64.getDecoder().decode(encoded);
        // A WireGuard key is 32 bytes, which is 44 Base64 characters with one padding sign. A
        // result of any other length is zeroed before the exception, so the rejected bytes don't
        // linger.
        if (inputBytes.length != 32) {
            ArraysKt.fill(inputBytes, (byte) 0, 0, inputBytes.length);
            throw new IllegalStateException("Invalid WireGuard key");
        }
        return inputBytes;
    }

    public static Pair parseAddress(String text) {
        List parts = StringsKt.split(text, new char[]{'/'}, false, 0);
        if (parts.size() != 2 || !isIpv4Address((String) parts.get(0))) {
            throw new IllegalArgumentException("Invalid WireGuard IPv4 address");
        }
        Integer prefix = StringsKt.toIntOrNull((String) parts.get(1));
        if (prefix == null) {
            throw new IllegalStateException("Invalid WireGuard prefix");
        }
        Object host = parts.get(0);
        return new Pair(host, prefix);
    }

    public static boolean isIpv4Address(String text) {
        // Quick shape check first: 7 to 15 characters of digits and dots only, which rules out
        // host names before InetAddress is asked.
        Pattern pattern = Pattern.compile("[0-9.]{7,15}");
        if (pattern.matcher(text).matches()) {
            Object result;
            try {
                // Any exception from parsing becomes a Result failure and counts as false, so this
                // method itself doesn't throw.
                result = InetAddress.getByName(text) instanceof Inet4Address;
            } catch (Throwable e) {
                result = SharedHelpers.failure(e);
            }
            if ((Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result)) {
                return true;
            }
        }
        return false;
    }

    public static WireGuardConfig parseConfig(byte[] raw) {
        try {
            Intrinsics.checkNotNullParameter(raw, "raw");
            int length = raw.length;
            // Accepts 1 to 16384 bytes; empty or larger input is rejected before it is decoded.
            if (1 > length || length >= 16385) {
                throw new IllegalArgumentException("Invalid WireGuard configuration size");
            }
            LinkedHashMap map = new LinkedHashMap<>();
            Iterator iterator = StringsKt.lines(new String(raw, Charsets.UTF_8)).iterator();
            String section = "";
            int interfaceCount = 0;
            int peerCount = 0;
            while (iterator.hasNext()) {
                // Strip comments and surrounding whitespace
                String rawLine = (String) iterator.next();
                // Everything after the first # is a comment, and blank or comment-only lines are
                // skipped.
                String line = StringsKt.trim(StringsKt.substringBefore(rawLine, '#', rawLine)).toString();
                if (line.length() == 0) {
                    continue;
                }
                if (line.equals("[Interface]")) {
                    // [Interface] must come first and only once; a second one, or one after
                    // [Peer], fails.
                    if (++interfaceCount != 1 || peerCount != 0) {
                        throw new IllegalArgumentException("Invalid WireGuard sections");
                    }
                    section = "Interface";
                    continue;
                }
                if (line.equals("[Peer]")) {
                    // [Peer] is allowed only after [Interface], and only once.
                    if (!(interfaceCount == 1 && ++peerCount == 1)) {
                        throw new IllegalArgumentException("Invalid WireGuard peer count");
                    }
                    section = "Peer";
                    continue;
                }
                int separator = StringsKt.indexOf(line, '=', 0, false);
                // A directive needs a non-empty key before the first = and must sit inside a
                // section, so any directive before [Interface] fails.
                if (separator <= 0 || section.length() <= 0) {
                    throw new IllegalArgumentException("Invalid WireGuard directive");
                }
                String key = StringsKt.trim(line.substring(0, separator)).toString();
                String value = StringsKt.trim(line.substring(separator + 1)).toString();
                if (!(section.equals("Interface") ? WireGuardConfig.interfaceKeys : WireGuardConfig.peerKeys).contains(key)) {
                    throw new IllegalArgumentException("Unsupported WireGuard directive");
                }
                // Entries are stored as Section.Key, for example Peer.Endpoint; an empty value or
                // a repeated key fails.
                if (value.length() <= 0 || map.put(section + "." + key, value) != null) {
                    throw new IllegalArgumentException("Duplicate or empty WireGuard directive");
                }
            }
            if (interfaceCount != 1 || peerCount != 1) {
                throw new IllegalArgumentException("Invalid WireGuard sections");
            }
            // getValue throws NoSuchElementException when a required key is missing;
            // PersistentKeepalive is the only optional key.
            byte[] privateKey = decodeKey((String) MapsKt.getValue(map, "Interface.PrivateKey"));
            byte[] publicKey;
            try {
                publicKey = decodeKey((String) MapsKt.getValue(map, "Peer.PublicKey"));
            } catch (Throwable e) {
                ArraysKt.fill(privateKey, (byte) 0, 0, privateKey.length);
                throw e;
            }
            try {
                // Address must hold a single entry, since single throws on a comma list, and its
                // prefix must be 1 to 32.
                Pair addressPair = parseAddress(StringsKt.trim((String) CollectionsKt.single(StringsKt.split((CharSequence) MapsKt.getValue(map,
                        "Interface.Address"), new char[]{','}, false, 0))).toString());
                String address = (String) addressPair.getFirst();
                int prefix = ((Number) addressPair.getSecond()).intValue();
                if (1 > prefix || prefix >= 33 || InetAddress.getByName(address).isAnyLocalAddress()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                String dns = StringsKt.trim((String) CollectionsKt.single(StringsKt.split((CharSequence) MapsKt.getValue(map, "Interface.DNS"),
                        new char[]{','}, false, 0))).toString();
                if (!isIpv4Address(dns)) {
                    throw new IllegalArgumentException("Unsupported WireGuard DNS");
                }
                Iterable allowedIpParts = StringsKt.split((CharSequence) MapsKt.getValue(map, "Peer.AllowedIPs"), new char[]{','}, false, 0);
                ArrayList trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allowedIpParts, 10));
                for (String part : (Iterable<String>) allowedIpParts) {
                    trimmedParts.add(StringsKt.trim(part).toString());
                }
                Set allowedIps = CollectionsKt.toSet(trimmedParts);
                if (!allowedIps.equals(ArraysKt.toSet(new String[]{"0.0.0.0/0", "::/0"}))) {
                    throw new IllegalArgumentException("WireGuard default routes required");
                }
                String endpoint = (String) MapsKt.getValue(map, "Peer.Endpoint");
                // Endpoints containing /, @ or # are refused.
                if (StringsKt.contains(endpoint, '/', false) || StringsKt.contains(endpoint, '@', false) || StringsKt.contains(endpoint, '#', false)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // Splits at the last colon, so vpn.example.net:51820 gives host vpn.example.net
                // and port 51820. Without a colon the whole text serves as both host and port, and
                // the port then fails to parse.
                int colon = StringsKt.lastIndexOf(endpoint, ':', StringsKt.getLastIndex(endpoint), false);
                String host;
                if (colon == -1) {
                    host = endpoint;
                } else {
                    host = endpoint.substring(0, colon);
                }
                Integer port = StringsKt.toIntOrNull(StringsKt.substringAfterLast(endpoint, ':', endpoint));
                Pattern hostPattern = Pattern.compile("[A-Za-z0-9.-]+");
                // The host must be letters, digits, dots and hyphens with at least one inner dot,
                // so bracketed IPv6 literals and bare single-word names are refused.
                if (hostPattern.matcher(host).matches() && StringsKt.contains(host, '.', false) && !StringsKt.startsWith(host, '.', false)
                        && !StringsKt.endsWith(host, '.', false) && port != null) {
                    int portValue = port;
                    if (1 <= portValue && portValue < 65536) {
                        String keepaliveText = (String) map.get("Peer.PersistentKeepalive");
                        // A keepalive that isn't an integer gives null, the same as no keepalive;
                        // a number must be 0 to 65535.
                        Integer keepalive = keepaliveText != null ? StringsKt.toIntOrNull(keepaliveText) : null;
                        if (keepalive != null) {
                            int keepaliveValue = keepalive;
                            if (keepaliveValue < 0 || keepaliveValue >= 65536) {
                                throw new IllegalArgumentException("Invalid WireGuard keepalive");
                            }
                        }
                        return new WireGuardConfig(privateKey, address, prefix, dns, allowedIps, publicKey, host, port, keepalive);
                    }
                }
                throw new IllegalArgumentException("Invalid WireGuard endpoint");
            } catch (Throwable e) {
                ArraysKt.fill(privateKey, (byte) 0, 0, privateKey.length);
                ArraysKt.fill(publicKey, (byte) 0, 0, publicKey.length);
                throw e;
            }
        } catch (Throwable e) {
            // Rethrows the exception with its own type unchanged, including checked ones such as
            // UnknownHostException from getByName.
            throw sneakyThrow(e);
        }
    }

    public static byte[] buildDnsQuery(String domain) {
        Intrinsics.checkNotNullParameter(domain, "domain");
        // A random 16-bit transaction id, stored big-endian in the first two header bytes.
        int transactionId = new SecureRandom().nextInt(65536);
        // Twelve-byte DNS header: the id, a flags byte 1 followed by 0, one question, and zero
        // answer, authority and additional records.
        byte[] header = {(byte) (transactionId >> 8), (byte) transactionId, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0};
        Iterable labels = StringsKt.split(domain, new char[]{'.'}, false, 0);
        ArrayList encodedLabels = new ArrayList<>();
        for (String label : (Iterable<String>) labels) {
            // Each label is written as a length byte followed by its ASCII bytes, so a.bc becomes
            // 1 a 2 b c.
            List lengthPrefix = SharedHelpers.singletonListOf((byte) label.length());
            byte[] bytes = label.getBytes(Charsets.US_ASCII);
            int length = bytes.length;
            List labelBytes;
            if (length != 0) {
                if (length != 1) {
                    ArrayList boxed = new ArrayList<>(bytes.length);
                    labelBytes = boxed;
                    for (byte b : bytes) {
                        boxed.add(Byte.valueOf(b));
                    }
                } else {
                    labelBytes = SharedHelpers.singletonListOf(bytes[0]);
                }
            } else {
                labelBytes = EmptyList.INSTANCE;
            }
            CollectionsKt.addAll(encodedLabels, CollectionsKt.plus(lengthPrefix, labelBytes));
        }
        // Appends the root terminator 0, then type 1 and class 1 as two-byte big-endian values,
        // asking for an IPv4 address record.
        return ArraysKt.plus(ArraysKt.plus(header, CollectionsKt.toByteArray(encodedLabels)), new byte[]{0, 0, 1, 0, 1});
    }

    public static boolean hasAnswer(byte[] query, byte[] response, byte[] expectedAddress) {
        Intrinsics.checkNotNullParameter(query, "query");
        Object result;
        try {
            // The reply must be at least as long as the query and must echo its transaction id.
            if (response.length < query.length || response[0] != query[0] || response[1] != query[1]) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // After masking with 0xfa0f the flags word must be exactly 0x8000, so the top bit is
            // the only masked bit allowed to be set; the question count must be 1.
            if ((readUInt16(response, 2) & 0xfa0f) != 32768 || readUInt16(response, 4) != 1) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int answerCount = readUInt16(response, 6);
            // Between 1 and 128 answers are accepted.
            if (1 > answerCount || answerCount >= 129) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The question section, from byte 12 up to the query length, must match the query byte
            // for byte, so the answers start right after it.
            if (!Arrays.equals(ArraysKt.copyOfRange(response, 12, query.length), ArraysKt.copyOfRange(query, 12, query.length))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int offset = query.length;
            int answers = readUInt16(response, 6);
            boolean matched = false;
            // Every answer is parsed, even after a match, so a malformed later record makes the
            // whole result false.
            for (int answer = 0; answer < answers; answer++) {
                int labelCount = 0;
                int position;
                // Walk the record name, allowing at most 128 labels
                while (true) {
                    if (offset >= response.length || labelCount++ >= 128) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    position = offset + 1;
                    byte b = response[offset];
                    int labelLength = b & 0xff;
                    if (labelLength == 0) {
                        break;
                    }
                    // A byte with its two top bits set starts a two-byte compression pointer. Any
                    // other byte is a plain label of at most 63 bytes that must fit inside the
                    // reply.
                    if ((b & 0xc0) != 192) {
                        if (labelLength <= 63) {
                            offset = position + labelLength;
                            if (offset <= response.length) {
                                continue;
                            }
                        }
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // Compression pointer must point backwards past the header
                    if (position >= response.length) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // The pointer is the low 14 bits, so C0 0C gives 12. It must point at or after
                    // the header and before this name, and it ends the name.
                    int pointer = (b & 0x3f) << 8 | response[position] & 0xff;
                    if (12 > pointer || pointer >= offset) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // In both the pointer case and the terminator case, position now points at the
                    // record's type field.
                    position = offset + 2;
                    break;
                }
                // Type, class, a four-byte TTL and the data length take 10 bytes, so the data
                // starts here; the length is read at position + 8.
                int dataStart = position + 10;
                if (dataStart > response.length) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                int rrType = readUInt16(response, position);
                int rrClass = readUInt16(response, position + 2);
                int rdLength = readUInt16(response, position + 8);
                offset = dataStart + rdLength;
                if (offset > response.length) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // A match needs type 1, class 1 and four data bytes. With expectedAddress null any
                // such record matches; otherwise the data bytes must equal it.
                if (rrType == 1 && rrClass == 1 && rdLength == 4
                        && (expectedAddress == null || Arrays.equals(ArraysKt.copyOfRange(response, dataStart, offset), expectedAddress))) {
                    matched = true;
                }
            }
            result = matched;
        } catch (Throwable th) {
            result = SharedHelpers.failure(th);
        }
        // Any exception, including a null response or an out-of-range read, yields false.
        return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
    }

    /**
     * The endpoint host's addresses, resolved on the given physical network (the default network
     * when null) so the lookup never goes through a tunnel. An IPv4 literal is returned as it is.
     */
    public static List<InetAddress> resolveEndpointAddressesPhysical(WireGuardConfig config, Network network) {
        try {
            String host = config.endpointHost;
            if (isIpv4Address(host)) {
                return Collections.singletonList(InetAddress.getByName(host));
            }
            InetAddress[] addresses = network != null ? network.getAllByName(host) : InetAddress.getAllByName(host);
            return Arrays.asList(addresses);
        } catch (Throwable e) {
            // Lookup errors such as UnknownHostException leave with their own type.
            throw sneakyThrow(e);
        }
    }

    public static final int readUInt16(byte[] $this$readUInt16, int offset) {
        // Big-endian: bytes 0x01 0x02 give 258; a read past the array's end throws
        // ArrayIndexOutOfBoundsException.
        return (($this$readUInt16[offset] & 255) << 8) | ($this$readUInt16[offset + 1] & 255);
    }

    public synchronized void updateNetworkReady(SornVpnService service, boolean primaryReady, boolean secondaryReady) {
        // Calls from a service other than activeService are ignored; the state counts as ready if
        // either network is ready.
        if (activeService == service) {
            networkReady = primaryReady || secondaryReady;
        }
    }

    public synchronized Network getControlNetwork() {
        try {
            // Before the networks are ready there is no control network, and null is returned
            // instead of an exception.
            if (!networkReady) {
                return null;
            }
            VpnServiceProvider supplier = controlSupplier;
            if (supplier != null) {
                Network network = (Network) supplier.invoke();
                if (network != null) {
                    return network;
                }
            }
            // Once the networks are ready, a missing supplier or a null network is an error,
            // thrown as IOException without a throws clause.
            throw new IOException("SORN control network unavailable");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the exception leave as itself; the declared RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
