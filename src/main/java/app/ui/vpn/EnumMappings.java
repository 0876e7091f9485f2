/*
 * Builds fixed integer tables that turn enum ordinals into 1-based case numbers for switch
 * statements in this package. Each block sizes an int array to its enum's constant count, then
 * writes one case number per ordinal, each inside its own try that catches NoSuchFieldError. Slots
 * never written stay 0, which is outside every case number. All work happens once, in the static
 * initializer, and the result is published through the single public field.
 */
package app.ui.vpn;

import app.dns.filter.DnsFilterCategory;
import app.dns.filter.LoadState;
import app.dns.filter.ConnectionStep;
import app.dns.filter.DnsVerificationState;
import app.dns.filter.SubscriptionStatus;
import app.dns.filter.ConsumerErrorDetail;
import app.dns.filter.ProtectionCheckState;
import app.dns.filter.LoginError;

/**
 * Switch lookup tables mapping enum ordinals to case indices.
 */
public abstract class EnumMappings {
    /**
     * Indexed by a ConsumerErrorDetail ordinal, it holds 1 to 8 for ordinals 0 through 7 and 0 for
     * any later ordinal. Being final and assigned at the end of the static block, it is seen only
     * after every entry has been written.
     */
    public static final int[] $SwitchMap$app$ui$vpn$SettingsSection;

    static {
        // The array length follows the enum's current constant count, but the indices written are
        // fixed. VpnIssueType therefore needs at least seven constants: an index past the end
        // throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch,
        // and class initialization fails.
        int[] sectionMap = new int[VpnIssueType.values().length];
        try {
            sectionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        // Same pattern: ProtectionCheckState needs at least eight constants, and ordinal n maps to
        // case n + 1.
        int[] statusMap = new int[ProtectionCheckState.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        // ConnectionStep ordinals 0 to 4 map to cases 1 to 5; a sixth constant would stay 0.
        int[] levelMap = new int[ConnectionStep.values().length];
        try {
            levelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        // SubscriptionStatus needs at least three constants here.
        int[] scopeMap = new int[SubscriptionStatus.values().length];
        try {
            scopeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] categoryMap = new int[LoadState.values().length];
        try {
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Case numbers here do not follow ordinal order: ordinal 2 gets case 1, 3 gets 2, 1 gets 3
        // and 0 gets 4, so a lookup for the first AvailabilityState constant yields 4.
        int[] modeMap = new int[AvailabilityState.values().length];
        try {
            modeMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        int[] regionMap = new int[DnsVerificationState.values().length];
        try {
            regionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            regionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            regionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            regionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] actionMap = new int[DnsFilterCategory.values().length];
        try {
            actionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // This is the longest table: LoginError needs at least fourteen constants, with ordinals 0
        // to 13 mapping to cases 1 to 14.
        int[] targetMap = new int[LoginError.values().length];
        try {
            targetMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            targetMap[13] = 14;
        } catch (NoSuchFieldError e) {}
        // Ordinals 4 to 7 take cases 1 to 4 and ordinals 0 to 3 take cases 5 to 8, so ordinal 5
        // reads 2 and ordinal 0 reads 5. ConsumerErrorDetail needs at least eight constants.
        int[] sourceMap = new int[ConsumerErrorDetail.values().length];
        try {
            sourceMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[2] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[3] = 8;
        } catch (NoSuchFieldError e) {}
        // The public field receives this ConsumerErrorDetail table, so callers must index it with
        // a ConsumerErrorDetail ordinal.
        $SwitchMap$app$ui$vpn$SettingsSection = sourceMap;
    }
}
