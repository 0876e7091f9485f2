package app.dns.filter

/** A location's load as the API reports it; any unknown value maps to UNAVAILABLE. */
enum class LocationAvailability {
    AVAILABLE,
    BUSY,
    UNAVAILABLE,
}
