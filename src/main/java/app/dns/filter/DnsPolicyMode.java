/*
 * DNS policy modes; DnsPolicy requires Custom to carry a config and exclude filtering.
 */
package app.dns.filter;

public enum DnsPolicyMode {
    Sorn,
    Custom
}
