package app.dns.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The lookup tables are built once in the static initializer and shared by all callers.
 */
public final class ServerSelector {
    /** City coordinates keyed as "CC:city" with an upper-case country code. */
    public static final LinkedHashMap cityCoordinates;
    /** Fallback coordinates keyed by upper-case country code. */
    public static final Object countryCoordinates;

    static {
        // Country parts are written in lower case here and rely on the loop below to upper-case
        // them. City names must stay lower case, because locationKey lower-cases the city before
        // lookup.
        Map cities = l5.t_2.G(new k5.h_2[]{
            new k5.h_2("de:frankfurt", new k5.h_2(Double.valueOf(50.11), Double.valueOf(8.68))),
            new k5.h_2("de:berlin", new k5.h_2(Double.valueOf(52.52), Double.valueOf(13.41))),
            new k5.h_2("de:munich", new k5.h_2(Double.valueOf(48.14), Double.valueOf(11.58))),
            new k5.h_2("fr:paris", new k5.h_2(Double.valueOf(48.86), Double.valueOf(2.35))),
            new k5.h_2("nl:amsterdam", new k5.h_2(Double.valueOf(52.37), Double.valueOf(4.9))),
            new k5.h_2("gb:london", new k5.h_2(Double.valueOf(51.51), Double.valueOf(-0.13))),
            new k5.h_2("ch:zurich", new k5.h_2(Double.valueOf(47.38), Double.valueOf(8.54))),
            new k5.h_2("at:vienna", new k5.h_2(Double.valueOf(48.21), Double.valueOf(16.37))),
            new k5.h_2("be:brussels", new k5.h_2(Double.valueOf(50.85), Double.valueOf(4.35))),
            new k5.h_2("se:stockholm", new k5.h_2(Double.valueOf(59.33), Double.valueOf(18.07))),
            new k5.h_2("pl:warsaw", new k5.h_2(Double.valueOf(52.23), Double.valueOf(21.01))),
            new k5.h_2("cz:prague", new k5.h_2(Double.valueOf(50.08), Double.valueOf(14.44))),
            new k5.h_2("es:madrid", new k5.h_2(Double.valueOf(40.42), Double.valueOf(-3.7))),
            new k5.h_2("it:milan", new k5.h_2(Double.valueOf(45.46), Double.valueOf(9.19))),
            new k5.h_2("us:new york", new k5.h_2(Double.valueOf(40.71), Double.valueOf(-74.01))),
            new k5.h_2("us:los angeles", new k5.h_2(Double.valueOf(34.05), Double.valueOf(-118.24))),
            new k5.h_2("us:chicago", new k5.h_2(Double.valueOf(41.88), Double.valueOf(-87.63))),
            new k5.h_2("ca:toronto", new k5.h_2(Double.valueOf(43.65), Double.valueOf(-79.38))),
            new k5.h_2("us:atlanta", new k5.h_2(Double.valueOf(33.75), Double.valueOf(-84.39))),
            new k5.h_2("us:kansas city", new k5.h_2(Double.valueOf(39.1), Double.valueOf(-94.58))),
            new k5.h_2("us:seattle", new k5.h_2(Double.valueOf(47.61), Double.valueOf(-122.33))),
            new k5.h_2("us:dallas", new k5.h_2(Double.valueOf(32.78), Double.valueOf(-96.8))),
            new k5.h_2("us:miami", new k5.h_2(Double.valueOf(25.76), Double.valueOf(-80.19))),
            new k5.h_2("us:san francisco", new k5.h_2(Double.valueOf(37.77), Double.valueOf(-122.42))),
            new k5.h_2("us:denver", new k5.h_2(Double.valueOf(39.74), Double.valueOf(-104.99))),
            new k5.h_2("sg:singapore", new k5.h_2(Double.valueOf(1.35), Double.valueOf(103.82))),
            new k5.h_2("jp:tokyo", new k5.h_2(Double.valueOf(35.68), Double.valueOf(139.69))),
            new k5.h_2("au:sydney", new k5.h_2(Double.valueOf(-33.87), Double.valueOf(151.21)))
        });
        // Normalize keys so the country part is upper case, matching locationKey().
        LinkedHashMap normalized = new LinkedHashMap<>(l5.t_2.E(cities.size()));
        for (Map.Entry entry : (Set<Map.Entry>) cities.entrySet()) {
            // Only the country part is upper-cased. The city part is kept exactly as written
            // above.
            String country = i6.h_2.N0((String) entry.getKey(), ':').toUpperCase(Locale.ROOT);
            normalized.put(country + ":" + i6.h_2.K0((String) entry.getKey(), ':'), entry.getValue());
        }
        cityCoordinates = normalized;
        // These keys are used without normalization, so new entries must already be upper case.
        countryCoordinates = l5.t_2.G(new k5.h_2[]{
            new k5.h_2("AL", new k5.h_2(Double.valueOf(41.3), Double.valueOf(19.8))),
            new k5.h_2("BG", new k5.h_2(Double.valueOf(42.7), Double.valueOf(23.3))),
            new k5.h_2("RS", new k5.h_2(Double.valueOf(44.8), Double.valueOf(20.5))),
            new k5.h_2("HR", new k5.h_2(Double.valueOf(45.8), Double.valueOf(16.0))),
            new k5.h_2("SI", new k5.h_2(Double.valueOf(46.1), Double.valueOf(14.5))),
            new k5.h_2("SK", new k5.h_2(Double.valueOf(48.1), Double.valueOf(17.1))),
            new k5.h_2("LT", new k5.h_2(Double.valueOf(54.7), Double.valueOf(25.3))),
            new k5.h_2("LV", new k5.h_2(Double.valueOf(56.9), Double.valueOf(24.1))),
            new k5.h_2("EE", new k5.h_2(Double.valueOf(59.4), Double.valueOf(24.8))),
            new k5.h_2("IS", new k5.h_2(Double.valueOf(64.1), Double.valueOf(-21.9))),
            new k5.h_2("LU", new k5.h_2(Double.valueOf(49.6), Double.valueOf(6.1))),
            new k5.h_2("MD", new k5.h_2(Double.valueOf(47.0), Double.valueOf(28.8))),
            new k5.h_2("UA", new k5.h_2(Double.valueOf(50.4), Double.valueOf(30.5))),
            new k5.h_2("TR", new k5.h_2(Double.valueOf(41.0), Double.valueOf(29.0))),
            new k5.h_2("CY", new k5.h_2(Double.valueOf(35.2), Double.valueOf(33.4))),
            new k5.h_2("IL", new k5.h_2(Double.valueOf(32.1), Double.valueOf(34.8))),
            new k5.h_2("AE", new k5.h_2(Double.valueOf(25.2), Double.valueOf(55.3))),
            new k5.h_2("IN", new k5.h_2(Double.valueOf(19.1), Double.valueOf(72.9))),
            new k5.h_2("KR", new k5.h_2(Double.valueOf(37.6), Double.valueOf(127.0))),
            new k5.h_2("TW", new k5.h_2(Double.valueOf(25.0), Double.valueOf(121.6))),
            new k5.h_2("HK", new k5.h_2(Double.valueOf(22.3), Double.valueOf(114.2))),
            new k5.h_2("ID", new k5.h_2(Double.valueOf(-6.2), Double.valueOf(106.8))),
            new k5.h_2("TH", new k5.h_2(Double.valueOf(13.8), Double.valueOf(100.5))),
            new k5.h_2("MY", new k5.h_2(Double.valueOf(3.1), Double.valueOf(101.7))),
            new k5.h_2("PH", new k5.h_2(Double.valueOf(14.6), Double.valueOf(121.0))),
            new k5.h_2("VN", new k5.h_2(Double.valueOf(21.0), Double.valueOf(105.8))),
            new k5.h_2("AR", new k5.h_2(Double.valueOf(-34.6), Double.valueOf(-58.4))),
            new k5.h_2("CL", new k5.h_2(Double.valueOf(-33.4), Double.valueOf(-70.7))),
            new k5.h_2("MX", new k5.h_2(Double.valueOf(19.4), Double.valueOf(-99.1))),
            new k5.h_2("CO", new k5.h_2(Double.valueOf(4.7), Double.valueOf(-74.1))),
            new k5.h_2("PE", new k5.h_2(Double.valueOf(-12.0), Double.valueOf(-77.0))),
            new k5.h_2("CR", new k5.h_2(Double.valueOf(9.9), Double.valueOf(-84.1))),
            new k5.h_2("PA", new k5.h_2(Double.valueOf(9.0), Double.valueOf(-79.5))),
            new k5.h_2("DE", new k5.h_2(Double.valueOf(51.0), Double.valueOf(10.0))),
            new k5.h_2("FR", new k5.h_2(Double.valueOf(47.0), Double.valueOf(2.0))),
            new k5.h_2("NL", new k5.h_2(Double.valueOf(52.0), Double.valueOf(5.0))),
            new k5.h_2("GB", new k5.h_2(Double.valueOf(54.0), Double.valueOf(-2.0))),
            new k5.h_2("CH", new k5.h_2(Double.valueOf(47.0), Double.valueOf(8.0))),
            new k5.h_2("AT", new k5.h_2(Double.valueOf(48.0), Double.valueOf(14.0))),
            new k5.h_2("BE", new k5.h_2(Double.valueOf(51.0), Double.valueOf(4.0))),
            new k5.h_2("SE", new k5.h_2(Double.valueOf(60.0), Double.valueOf(15.0))),
            new k5.h_2("PL", new k5.h_2(Double.valueOf(52.0), Double.valueOf(19.0))),
            new k5.h_2("CZ", new k5.h_2(Double.valueOf(50.0), Double.valueOf(15.0))),
            new k5.h_2("ES", new k5.h_2(Double.valueOf(40.0), Double.valueOf(-4.0))),
            new k5.h_2("IT", new k5.h_2(Double.valueOf(43.0), Double.valueOf(12.0))),
            new k5.h_2("DK", new k5.h_2(Double.valueOf(56.0), Double.valueOf(10.0))),
            new k5.h_2("NO", new k5.h_2(Double.valueOf(60.0), Double.valueOf(10.0))),
            new k5.h_2("FI", new k5.h_2(Double.valueOf(61.0), Double.valueOf(25.0))),
            new k5.h_2("IE", new k5.h_2(Double.valueOf(53.0), Double.valueOf(-8.0))),
            new k5.h_2("PT", new k5.h_2(Double.valueOf(39.0), Double.valueOf(-8.0))),
            new k5.h_2("RO", new k5.h_2(Double.valueOf(46.0), Double.valueOf(25.0))),
            new k5.h_2("HU", new k5.h_2(Double.valueOf(47.0), Double.valueOf(19.0))),
            new k5.h_2("GR", new k5.h_2(Double.valueOf(39.0), Double.valueOf(23.0))),
            new k5.h_2("US", new k5.h_2(Double.valueOf(39.0), Double.valueOf(-98.0))),
            new k5.h_2("CA", new k5.h_2(Double.valueOf(50.0), Double.valueOf(-100.0))),
            new k5.h_2("SG", new k5.h_2(Double.valueOf(1.35), Double.valueOf(103.82))),
            new k5.h_2("JP", new k5.h_2(Double.valueOf(36.0), Double.valueOf(138.0))),
            new k5.h_2("AU", new k5.h_2(Double.valueOf(-25.0), Double.valueOf(134.0))),
            new k5.h_2("NZ", new k5.h_2(Double.valueOf(-41.0), Double.valueOf(174.0))),
            new k5.h_2("BR", new k5.h_2(Double.valueOf(-15.0), Double.valueOf(-48.0))),
            new k5.h_2("ZA", new k5.h_2(Double.valueOf(-26.0), Double.valueOf(28.0)))
        });
    }

    /** Great-circle (haversine) distance in kilometres between two (lat, lng) pairs. */
    public static final double distance(k5.h_2 from, k5.h_2 to) {
        Object toLat = to.d;
        double dLat = Math.toRadians(((Number) toLat).doubleValue() - ((Number) from.d).doubleValue());
        double dLng = Math.toRadians(((Number) to.e).doubleValue() - ((Number) from.e).doubleValue());
        double two = 2;
        double latTerm = Math.pow(Math.sin(dLat / two), two);
        double cosFrom = Math.cos(Math.toRadians(((Number) from.d).doubleValue()));
        double cosProduct = Math.cos(Math.toRadians(((Number) toLat).doubleValue())) * cosFrom;
        double a2 = Math.pow(Math.sin(dLng / two), two) * cosProduct + latTerm;
        // Math.asin returns NaN for arguments above 1, which rounding in a2 can reach for
        // near-antipodal points. 12742 is twice the 6371 km mean Earth radius. For example,
        // Frankfurt (50.11, 8.68) to Paris (48.86, 2.35) gives a2 ≈ 0.001405 and a distance of
        // about 478 km.
        return Math.asin(Math.sqrt(c6.a_2.j(a2, 0.0d, 1.0d))) * 12742;
    }

    /**
     * Picks up to eight servers: the requested (or best fallback) server, the two
     * fastest recently measured ones, then the nearest servers in distinct cities,
     * then any nearest servers left.
     */
    public static List<VpnLocation> selectServers(ArrayList<VpnLocation> locations, String autoServerId, List<FastestServerMeasurement> recent) {
        // Deduplication by id keeps the first occurrence, and later entries with the same id are
        // dropped even if their other fields differ.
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
            // Only UNAVAILABLE is excluded, so every other availability value passes. Locations
            // without OPENVPN_TCP are also dropped.
            if (location.availability != LocationAvailability.UNAVAILABLE && location.protocols.contains(Protocol.OPENVPN_TCP)) {
                available.add(location);
            }
        }
        VpnLocation anchor = null;
        int availableSize = available.size();
        for (int i = 0; i < availableSize; i++) {
            VpnLocation location = available.get(i);
            // Objects.equals lets a null autoServerId match a location whose id is null.
            if (Objects.equals(location.id, autoServerId)) {
                anchor = location;
                break;
            }
        }
        // This is reached when autoServerId is absent from the list or was filtered out above.
        // With no usable location at all, the method returns before any coordinates are looked up.
        if (anchor == null) {
            anchor = (VpnLocation) l5.k_2.o0(l5.k_2.z0(available, new d5.k_2(5)));
            if (anchor == null) {
                return l5.p_2.d;
            }
        }
        // This can be null when neither the anchor's city nor its country is in the tables.
        k5.h_2 anchorCoordinates = coordinatesOf(anchor);
        m4.i_2 byAnchorDistance = new m4.i_2(1, anchorCoordinates);
        Iterable<VpnLocation> nearest = l5.k_2.z0(available, new m4.i_2(2, byAnchorDistance));
        // Insertion order is the result order, so the anchor is always first. Re-putting an
        // existing id keeps its original position, so a fastest server equal to the anchor is
        // neither moved nor duplicated.
        LinkedHashMap<String, VpnLocation> selected = new LinkedHashMap<>(l5.t_2.E(1));
        l5.t_2.H(selected, new k5.h_2[]{new k5.h_2(anchor.id, anchor)});
        for (FastestServerMeasurement measurement : (List<FastestServerMeasurement>) l5.k_2.A0(2, prepareRecent(recent))) {
            VpnLocation match = null;
            for (int i = 0; i < availableSize; i++) {
                VpnLocation location = available.get(i);
                if (Objects.equals(location.id, measurement.locationId)) {
                    match = location;
                    break;
                }
            }
            // Measurements for locations that are not in the available list are skipped, so fewer
            // servers than measurements may be added here.
            if (match != null) {
                selected.put(match.id, match);
            }
        }
        // City keys of the servers already chosen are recorded first, so the distinct-city pass
        // skips their cities.
        Collection<VpnLocation> chosen = selected.values();
        ArrayList<String> keys = new ArrayList<>(l5.l_2.h0(chosen));
        for (VpnLocation location : chosen) {
            keys.add(locationKey(location));
        }
        Set<String> seenKeys = l5.k_2.G0(keys);
        for (VpnLocation location : nearest) {
            // Size is tested first, so once eight are selected no further keys are recorded.
            if (selected.size() < 8 && seenKeys.add(locationKey(location))) {
                selected.put(location.id, location);
            }
        }
        // A second pass fills the remaining slots regardless of city. putIfAbsent leaves earlier
        // picks and their order untouched, and the cap of eight includes the anchor.
        for (VpnLocation location : nearest) {
            if (selected.size() < 8) {
                selected.putIfAbsent(location.id, location);
            }
        }
        return l5.k_2.D0(selected.values());
    }

    /** "CC:city" key, with the city lower-cased and cut at the first '#'. */
    public static String locationKey(VpnLocation location) {
        Locale locale = Locale.ROOT;
        String country = location.countryCode.toUpperCase(locale);
        String city = location.city.toLowerCase(locale);
        // Country is upper-cased and city lower-cased to match cityCoordinates keys. For example,
        // city "New York" in "us" gives "US:new york".
        return country + ":" + i6.h_2.P0(i6.h_2.N0(city, '#')).toString();
    }

    /** City coordinates if known, otherwise the country's, or null. */
    public static k5.h_2 coordinatesOf(VpnLocation location) {
        // A city match wins, even when a country entry also exists.
        k5.h_2 coordinates = (k5.h_2) cityCoordinates.get(locationKey(location));
        if (coordinates == null) {
            // The country code is upper-cased to match countryCoordinates keys. A country missing
            // from that table yields null.
            String country = location.countryCode.toUpperCase(Locale.ROOT);
            return (k5.h_2) ((Map) countryCoordinates).get(country);
        }
        return coordinates;
    }

    /** True when there are measurements and all were taken within the last 20 minutes. */
    public static boolean allWithinWindow(List<FastestServerMeasurement> values, long now) {
        // An empty list counts as not fresh, so having no data never passes as recent.
        if (values.isEmpty()) {
            return false;
        }
        for (FastestServerMeasurement measurement : values) {
            long measuredAt = measurement.measuredAt;
            // A measurement stamped after now is rejected as well as an old one. 1200000 ms is 20
            // minutes, and the bound is exclusive, so a measurement exactly 20 minutes old is
            // already stale.
            if (now < measuredAt || now - measuredAt >= 1200000L) {
                return false;
            }
        }
        return true;
    }

    /** Successful measurements with a latency, sorted for preference. */
    public static List<FastestServerMeasurement> prepareRecent(List<FastestServerMeasurement> values) {
        ArrayList<FastestServerMeasurement> usable = new ArrayList<>();
        for (FastestServerMeasurement measurement : values) {
            // Entries with no successful attempts or no latency are dropped. Age is not checked
            // here.
            if (measurement.successfulAttempts > 0 && measurement.latencyMs != null) {
                usable.add(measurement);
            }
        }
        d5.k_2 order = new d5.k_2(6);
        return l5.k_2.z0(usable, new m4.i_2(3, order));
    }
}
