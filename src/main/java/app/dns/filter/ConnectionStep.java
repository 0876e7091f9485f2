/*
 * Steps of connection setup. Each step carries a fixed progress message that ends in an ellipsis
 * character.
 */
package app.dns.filter;

public enum ConnectionStep {
   ANDROID_SETUP("Checking Android VPN permission\u2026"),
   SERVER_CONFIGURATION("Loading server configuration\u2026"),
   TUNNEL("Building VPN tunnel\u2026"),
   DNS("Checking DNS\u2026"),
   PROTECTION("Checking protection\u2026");

   public final String message;

   private ConnectionStep(String message) {
      this.message = message;
   }
}
