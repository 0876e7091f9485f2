/*
 * Two speed test modes, Maximum and Standard; no behaviour is attached here.
 */
package app.dns.filter;

public enum SpeedTestMode {
    Maximum,
    Standard
}
