/*
 * Health phases; event handling treats HEALTHY and CONNECTING as live.
 */
package app.vpn;

public enum VpnPhase { UNAVAILABLE, CONNECTING, HEALTHY, UNHEALTHY }
