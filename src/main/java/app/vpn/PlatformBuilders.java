/*
 * Static one-line wrappers that forward to Android framework APIs for text layout, accessibility
 * and back-callback casts, an editor bounds builder, and VPN route exclusion by IP prefix. Several
 * of the wrapped classes and methods exist only on newer Android API levels, so callers must check
 * the SDK level before use.
 */
package app.vpn;

import android.graphics.text.LineBreakConfig;
import android.net.IpPrefix;
import android.net.VpnService;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;

import java.net.InetAddress;

public abstract class PlatformBuilders {
    public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // useFallbackLineSpacing is fixed to true, and null metrics make the platform allocate a
        // new Metrics. The call returns null when the text does not fit the simple single-line
        // case.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        // The argument order is rearranged for the platform constructor: truncateAt and
        // ellipsizedWidth come before useFallbackLineSpacing.
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener toAccessibilityListener(Object obj) {
        // Unchecked cast; it throws ClassCastException if obj is not such a listener.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback toBackCallback(Object obj) {
        // Unchecked cast; it throws ClassCastException if obj is not a back callback.
        return (OnBackInvokedCallback) obj;
    }

    public static IpPrefix newIpPrefix(InetAddress inetAddress, int prefixLength) {
        // The prefix length must suit the address family, 0 to 32 for IPv4 and 0 to 128 for IPv6,
        // or the constructor throws IllegalArgumentException.
        return new IpPrefix(inetAddress, prefixLength);
    }

    public static void excludeRoute(VpnService.Builder builder, IpPrefix ipPrefix) {
        // Removes the prefix from the routes the VPN interface will capture, so traffic to it
        // stays off the tunnel.
        builder.excludeRoute(ipPrefix);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }
}
