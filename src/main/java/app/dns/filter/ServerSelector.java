/*
 * Chooses a short list of VPN locations to try, centred on a requested or fallback server. The
 * static tables map "CC:city" keys and country codes to latitude/longitude pairs, and locationKey
 * builds the same key form so that coordinatesOf can find a city and fall back to its country.
 * selectServers removes duplicates and filters the input, settles on an anchor and adds matches
 * from recent measurements cleaned by prepareRecent. It then fills the remaining slots from a list
 * sorted with comparators built on the anchor's coordinates. distance gives the kilometre gap
 * between two coordinate pairs, and allWithinWindow tells a caller whether a batch of measurements
 * is still fresh.
 */
package app.dns.filter;

import app.account.sync.SortComparator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

public final class ServerSelector {
    /** City coordinates keyed as "CC:city" with an upper-case country code. */
    public static final LinkedHashMap cityCoordinates;
    /** Fallback coordinates keyed by upper-case country code. */
    public static final Object countryCoordinates;

    static {
        // The source keys are lower case and are rewritten below, so a new entry must keep the
        // "country:city" shape with one colon and a lower-case city, or locationKey will never
        // produce its key.
        Map cities = MapsKt.mapOf(new Pair[]{
            new Pair("de:frankfurt", new Pair(Double.valueOf(50.11), Double.valueOf(8.68))),
            new Pair("de:berlin", new Pair(Double.valueOf(52.52), Double.valueOf(13.41))),
            new Pair("de:munich", new Pair(Double.valueOf(48.14), Double.valueOf(11.58))),
            new Pair("fr:paris", new Pair(Double.valueOf(48.86), Double.valueOf(2.35))),
            new Pair("nl:amsterdam", new Pair(Double.valueOf(52.37), Double.valueOf(4.9))),
            new Pair("gb:london", new Pair(Double.valueOf(51.51), Double.valueOf(-0.13))),
            new Pair("ch:zurich", new Pair(Double.valueOf(47.38), Double.valueOf(8.54))),
            new Pair("at:vienna", new Pair(Double.valueOf(48.21), Double.valueOf(16.37))),
            new Pair("be:brussels", new Pair(Double.valueOf(50.85), Double.valueOf(4.35))),
            new Pair("se:stockholm", new Pair(Double.valueOf(59.33), Double.valueOf(18.07))),
            new Pair("pl:warsaw", new Pair(Double.valueOf(52.23), Double.valueOf(21.01))),
            new Pair("cz:prague", new Pair(Double.valueOf(50.08), Double.valueOf(14.44))),
            new Pair("es:madrid", new Pair(Double.valueOf(40.42), Double.valueOf(-3.7))),
            new Pair("it:milan", new Pair(Double.valueOf(45.46), Double.valueOf(9.19))),
            new Pair("us:new york", new Pair(Double.valueOf(40.71), Double.valueOf(-74.01))),
            new Pair("us:los angeles", new Pair(Double.valueOf(34.05), Double.valueOf(-118.24))),
            new Pair("us:chicago", new Pair(Double.valueOf(41.88), Double.valueOf(-87.63))),
            new Pair("ca:toronto", new Pair(Double.valueOf(43.65), Double.valueOf(-79.38))),
            new Pair("us:atlanta", new Pair(Double.valueOf(33.75), Double.valueOf(-84.39))),
            new Pair("us:kansas city", new Pair(Double.valueOf(39.1), Double.valueOf(-94.58))),
            new Pair("us:seattle", new Pair(Double.valueOf(47.61), Double.valueOf(-122.33))),
            new Pair("us:dallas", new Pair(Double.valueOf(32.78), Double.valueOf(-96.8))),
            new Pair("us:miami", new Pair(Double.valueOf(25.76), Double.valueOf(-80.19))),
            new Pair("us:san francisco", new Pair(Double.valueOf(37.77), Double.valueOf(-122.42))),
            new Pair("us:denver", new Pair(Double.valueOf(39.74), Double.valueOf(-104.99))),
            new Pair("sg:singapore", new Pair(Double.valueOf(1.35), Double.valueOf(103.82))),
            new Pair("jp:tokyo", new Pair(Double.valueOf(35.68), Double.valueOf(139.69))),
            new Pair("au:sydney", new Pair(Double.valueOf(-33.87), Double.valueOf(151.21)))
        });
        // Normalize keys so the country part is upper case, matching locationKey().
        LinkedHashMap normalized = new LinkedHashMap<>(MapsKt.mapCapacity(cities.size()));
        // Kotlin's mapOf keeps insertion order and the target is a LinkedHashMap, so the
        // normalized map lists cities in the same order as the literal above.
        for (Map.Entry entry : (Set<Map.Entry>) cities.entrySet()) {
            // The third argument is what substringBefore returns when there is no colon. For
            // "de:frankfurt" this yields "DE", and the next line adds "frankfurt", giving
            // "DE:frankfurt".
            String country = StringsKt.substringBefore((String) entry.getKey(), ':', (String) entry.getKey()).toUpperCase(Locale.ROOT);
            normalized.put(country + ":" + StringsKt.substringAfter((String) entry.getKey(), ':', (String) entry.getKey()), entry.getValue());
        }
        // The static initializer assigns both tables before any static method can run, so lookups
        // never see them unset.
        cityCoordinates = normalized;
        // Consulted only when no city entry matches. The field is declared as Object, so
        // coordinatesOf casts it back to Map before reading it.
        countryCoordinates = MapsKt.mapOf(new Pair[]{
            new Pair("AL", new Pair(Double.valueOf(41.3), Double.valueOf(19.8))),
            new Pair("BG", new Pair(Double.valueOf(42.7), Double.valueOf(23.3))),
            new Pair("RS", new Pair(Double.valueOf(44.8), Double.valueOf(20.5))),
            new Pair("HR", new Pair(Double.valueOf(45.8), Double.valueOf(16.0))),
            new Pair("SI", new Pair(Double.valueOf(46.1), Double.valueOf(14.5))),
            new Pair("SK", new Pair(Double.valueOf(48.1), Double.valueOf(17.1))),
            new Pair("LT", new Pair(Double.valueOf(54.7), Double.valueOf(25.3))),
            new Pair("LV", new Pair(Double.valueOf(56.9), Double.valueOf(24.1))),
            new Pair("EE", new Pair(Double.valueOf(59.4), Double.valueOf(24.8))),
            new Pair("IS", new Pair(Double.valueOf(64.1), Double.valueOf(-21.9))),
            new Pair("LU", new Pair(Double.valueOf(49.6), Double.valueOf(6.1))),
            new Pair("MD", new Pair(Double.valueOf(47.0), Double.valueOf(28.8))),
            new Pair("UA", new Pair(Double.valueOf(50.4), Double.valueOf(30.5))),
            new Pair("TR", new Pair(Double.valueOf(41.0), Double.valueOf(29.0))),
            new Pair("CY", new Pair(Double.valueOf(35.2), Double.valueOf(33.4))),
            new Pair("IL", new Pair(Double.valueOf(32.1), Double.valueOf(34.8))),
            new Pair("AE", new Pair(Double.valueOf(25.2), Double.valueOf(55.3))),
            new Pair("IN", new Pair(Double.valueOf(19.1), Double.valueOf(72.9))),
            new Pair("KR", new Pair(Double.valueOf(37.6), Double.valueOf(127.0))),
            new Pair("TW", new Pair(Double.valueOf(25.0), Double.valueOf(121.6))),
            new Pair("HK", new Pair(Double.valueOf(22.3), Double.valueOf(114.2))),
            new Pair("ID", new Pair(Double.valueOf(-6.2), Double.valueOf(106.8))),
            new Pair("TH", new Pair(Double.valueOf(13.8), Double.valueOf(100.5))),
            new Pair("MY", new Pair(Double.valueOf(3.1), Double.valueOf(101.7))),
            new Pair("PH", new Pair(Double.valueOf(14.6), Double.valueOf(121.0))),
            new Pair("VN", new Pair(Double.valueOf(21.0), Double.valueOf(105.8))),
            new Pair("AR", new Pair(Double.valueOf(-34.6), Double.valueOf(-58.4))),
            new Pair("CL", new Pair(Double.valueOf(-33.4), Double.valueOf(-70.7))),
            new Pair("MX", new Pair(Double.valueOf(19.4), Double.valueOf(-99.1))),
            new Pair("CO", new Pair(Double.valueOf(4.7), Double.valueOf(-74.1))),
            new Pair("PE", new Pair(Double.valueOf(-12.0), Double.valueOf(-77.0))),
            new Pair("CR", new Pair(Double.valueOf(9.9), Double.valueOf(-84.1))),
            new Pair("PA", new Pair(Double.valueOf(9.0), Double.valueOf(-79.5))),
            new Pair("DE", new Pair(Double.valueOf(51.0), Double.valueOf(10.0))),
            new Pair("FR", new Pair(Double.valueOf(47.0), Double.valueOf(2.0))),
            new Pair("NL", new Pair(Double.valueOf(52.0), Double.valueOf(5.0))),
            new Pair("GB", new Pair(Double.valueOf(54.0), Double.valueOf(-2.0))),
            new Pair("CH", new Pair(Double.valueOf(47.0), Double.valueOf(8.0))),
            new Pair("AT", new Pair(Double.valueOf(48.0), Double.valueOf(14.0))),
            new Pair("BE", new Pair(Double.valueOf(51.0), Double.valueOf(4.0))),
            new Pair("SE", new Pair(Double.valueOf(60.0), Double.valueOf(15.0))),
            new Pair("PL", new Pair(Double.valueOf(52.0), Double.valueOf(19.0))),
            new Pair("CZ", new Pair(Double.valueOf(50.0), Double.valueOf(15.0))),
            new Pair("ES", new Pair(Double.valueOf(40.0), Double.valueOf(-4.0))),
            new Pair("IT", new Pair(Double.valueOf(43.0), Double.valueOf(12.0))),
            new Pair("DK", new Pair(Double.valueOf(56.0), Double.valueOf(10.0))),
            new Pair("NO", new Pair(Double.valueOf(60.0), Double.valueOf(10.0))),
            new Pair("FI", new Pair(Double.valueOf(61.0), Double.valueOf(25.0))),
            new Pair("IE", new Pair(Double.valueOf(53.0), Double.valueOf(-8.0))),
            new Pair("PT", new Pair(Double.valueOf(39.0), Double.valueOf(-8.0))),
            new Pair("RO", new Pair(Double.valueOf(46.0), Double.valueOf(25.0))),
            new Pair("HU", new Pair(Double.valueOf(47.0), Double.valueOf(19.0))),
            new Pair("GR", new Pair(Double.valueOf(39.0), Double.valueOf(23.0))),
            new Pair("US", new Pair(Double.valueOf(39.0), Double.valueOf(-98.0))),
            new Pair("CA", new Pair(Double.valueOf(50.0), Double.valueOf(-100.0))),
            new Pair("SG", new Pair(Double.valueOf(1.35), Double.valueOf(103.82))),
            new Pair("JP", new Pair(Double.valueOf(36.0), Double.valueOf(138.0))),
            new Pair("AU", new Pair(Double.valueOf(-25.0), Double.valueOf(134.0))),
            new Pair("NZ", new Pair(Double.valueOf(-41.0), Double.valueOf(174.0))),
            new Pair("BR", new Pair(Double.valueOf(-15.0), Double.valueOf(-48.0))),
            new Pair("ZA", new Pair(Double.valueOf(-26.0), Double.valueOf(28.0)))
        });
    }

    /** Great-circle (haversine) distance in kilometres between two (lat, lng) pairs. */
    public static final double distance(Pair from, Pair to) {
        // Pairs hold (latitude, longitude) in degrees. The haversine term is a = sin²(Δlat/2) +
        // cos(lat1)·cos(lat2)·sin²(Δlng/2), and the result is asin(√a) times Earth's diameter.
        Object toLat = to.getFirst();
        double dLat = Math.toRadians(((Number) toLat).doubleValue() - ((Number) from.getFirst()).doubleValue());
        double dLng = Math.toRadians(((Number) to.getSecond()).doubleValue() - ((Number) from.getSecond()).doubleValue());
        double two = 2;
        double latTerm = Math.pow(Math.sin(dLat / two), two);
        double cosFrom = Math.cos(Math.toRadians(((Number) from.getFirst()).doubleValue()));
        double cosProduct = Math.cos(Math.toRadians(((Number) toLat).doubleValue())) * cosFrom;
        double a2 = Math.pow(Math.sin(dLng / two), two) * cosProduct + latTerm;
        // Rounding can push a slightly outside [0, 1], where asin(√a) would give NaN, so it is
        // clamped first. Paris (48.86, 2.35) to London (51.51, -0.13) gives a ≈ 0.000727, √a ≈
        // 0.02695, and × 12742 ≈ 344 km.
        return Math.asin(Math.sqrt(RangesKt.coerceIn(a2, 0.0d, 1.0d))) * 12742;
    }

    /**
     * Picks up to eight servers: the requested (or best fallback) server, the two
     * fastest recently measured ones, then the nearest servers in distinct cities,
     * then any nearest servers left.
     */
    public static List<VpnLocation> selectServers(ArrayList<VpnLocation> locations, String autoServerId, List<FastestServerMeasurement> recent) {
        // HashSet.add returns false for an id already seen, so only the first location with each
        // id survives and input order is kept.
        HashSet<String> seenIds = new HashSet<>();
        ArrayList<VpnLocation> unique = new ArrayList<>();
        int size = locations.size();
        for (int i = 0; i < size; i++) {
            VpnLocation location = locations.get(i);
            if (seenIds.add(location.id)) {
                unique.add(location);
            }
        }
        ArrayList<VpnLocation> available = new ArrayList<>();
        int uniqueSize = unique.size();
        for (int i = 0; i < uniqueSize; i++) {
            VpnLocation location = unique.get(i);
            // A candidate must not be marked UNAVAILABLE and must offer OpenVPN over TCP. Every
            // later step, including the measurement matches, draws only from this list.
            if (location.availability != LocationAvailability.UNAVAILABLE && location.protocols.contains(Protocol.OPENVPN_TCP)) {
                available.add(location);
            }
        }
        VpnLocation anchor = null;
        int availableSize = available.size();
        for (int i = 0; i < availableSize; i++) {
            VpnLocation location = available.get(i);
            // The first available location whose id equals autoServerId becomes the anchor. A
            // requested server that was filtered out is treated as not found.
            if (Objects.equals(location.id, autoServerId)) {
                anchor = location;
                break;
            }
        }
        if (anchor == null) {
            // Fallback anchor: the first element after sorting with the given comparator. When no
            // location passed the filter, firstOrNull yields null and the method returns an empty
            // list.
            anchor = (VpnLocation) CollectionsKt.firstOrNull(CollectionsKt.sortedWith(available, new d5.k_2(5)));
            if (anchor == null) {
                return CollectionsKt.emptyList();
            }
        }
        // This may be null when neither the city nor the country is in the tables. It is passed on
        // to the comparator as it is.
        Pair anchorCoordinates = coordinatesOf(anchor);
        SortComparator byAnchorDistance = new SortComparator(1, anchorCoordinates);
        // sortedWith returns a new list, so the available list itself stays unsorted for the id
        // lookups below.
        Iterable<VpnLocation> nearest = CollectionsKt.sortedWith(available, new SortComparator(2, byAnchorDistance));
        // A LinkedHashMap keyed by id keeps insertion order, which makes the anchor the first
        // element of the result and stops any id from appearing twice.
        LinkedHashMap<String, VpnLocation> selected = new LinkedHashMap<>(MapsKt.mapCapacity(1));
        MapsKt.putAll(selected, new Pair[]{new Pair(anchor.id, anchor)});
        // Only the first two prepared measurements are tried. A measurement whose server is not in
        // the available list is dropped and is not replaced by a third one, so this step adds zero
        // to two entries. A match on the anchor overwrites the same key and keeps its position.
        for (FastestServerMeasurement measurement : (List<FastestServerMeasurement>) CollectionsKt.take(prepareRecent(recent), 2)) {
            VpnLocation match = null;
            for (int i = 0; i < availableSize; i++) {
                VpnLocation location = available.get(i);
                if (Objects.equals(location.id, measurement.locationId)) {
                    match = location;
                    break;
                }
            }
            if (match != null) {
                selected.put(match.id, match);
            }
        }
        Collection<VpnLocation> chosen = selected.values();
        ArrayList<String> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chosen, 10));
        for (VpnLocation location : chosen) {
            keys.add(locationKey(location));
        }
        // Cities already picked are seeded into seenKeys, so the first pass below skips further
        // servers in those cities.
        Set<String> seenKeys = CollectionsKt.toMutableSet(keys);
        for (VpnLocation location : nearest) {
            // The size check runs first, so once eight entries are held, no more keys are
            // recorded. For example, with an anchor in DE:frankfurt and one measured server in
            // NL:amsterdam (size 2), up to six servers from other cities are added in sorted
            // order.
            if (selected.size() < 8 && seenKeys.add(locationKey(location))) {
                selected.put(location.id, location);
            }
        }
        // A second pass fills any slots left when there were too few distinct cities. It allows
        // repeated cities, and putIfAbsent leaves entries already chosen where they are.
        for (VpnLocation location : nearest) {
            if (selected.size() < 8) {
                selected.putIfAbsent(location.id, location);
            }
        }
        // At most eight locations are returned. The first is the anchor, then the measured
        // matches, then distinct-city picks, then the fill-ins.
        return CollectionsKt.toList(selected.values());
    }

    /** "CC:city" key, with the city lower-cased and cut at the first '#'. */
    public static String locationKey(VpnLocation location) {
        // Locale.ROOT keeps case mapping independent of the device locale, matching the
        // upper-casing of the table keys.
        Locale locale = Locale.ROOT;
        String country = location.countryCode.toUpperCase(locale);
        String city = location.city.toLowerCase(locale);
        // The third argument keeps the whole city when it has no '#'. "New York #2" becomes "new
        // york #2", is cut to "new york " and trimmed to "new york", giving "US:new york".
        return country + ":" + StringsKt.trim(StringsKt.substringBefore(city, '#', city)).toString();
    }

    /** City coordinates if known, otherwise the country's, or null. */
    public static Pair coordinatesOf(VpnLocation location) {
        // The city lookup uses the full normalized key, so a city spelled differently from the
        // table falls through to country coordinates.
        Pair coordinates = (Pair) cityCoordinates.get(locationKey(location));
        if (coordinates == null) {
            String country = location.countryCode.toUpperCase(Locale.ROOT);
            // The result is null for a country missing from both tables.
            return (Pair) ((Map) countryCoordinates).get(country);
        }
        return coordinates;
    }

    /** True when there are measurements and all were taken within the last 20 minutes. */
    public static boolean allWithinWindow(List<FastestServerMeasurement> values, long now) {
        // An empty batch counts as not fresh, so a caller will not treat "no data" as up to date.
        if (values.isEmpty()) {
            return false;
        }
        for (FastestServerMeasurement measurement : values) {
            long measuredAt = measurement.measuredAt;
            // The window is 1,200,000 ms, or 20 minutes. A timestamp later than now is rejected.
            // With now = 1,500,000 and measuredAt = 300,000, the age is exactly 1,200,000, which
            // already counts as stale.
            if (now < measuredAt || now - measuredAt >= 1200000L) {
                return false;
            }
        }
        return true;
    }

    /** Successful measurements with a latency, sorted for preference. */
    public static List<FastestServerMeasurement> prepareRecent(List<FastestServerMeasurement> values) {
        // The filtered copy is built in a new list, and sortedWith also returns a new list, so the
        // caller's list is left unchanged.
        ArrayList<FastestServerMeasurement> usable = new ArrayList<>();
        for (FastestServerMeasurement measurement : values) {
            // Both conditions are needed: at least one successful attempt and a non-null latency.
            // Dropping either check would let unusable entries into the two slots used by
            // selectServers.
            if (measurement.successfulAttempts > 0 && measurement.latencyMs != null) {
                usable.add(measurement);
            }
        }
        d5.k_2 order = new d5.k_2(6);
        // The order of this list decides which two measurements selectServers tries, because it
        // takes from the front.
        return CollectionsKt.sortedWith(usable, new SortComparator(3, order));
    }
}
