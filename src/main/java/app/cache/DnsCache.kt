package app.cache

/** Held by VpnDnsResolver, which keeps no entries in it: every query goes to the VPN's DNS. */
class DnsCache
