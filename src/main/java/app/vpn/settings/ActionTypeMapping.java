/*
 * Holds a table, filled once when the class loads, that gives case numbers 1 to 4 for Protocol
 * ordinals 0 to 3; any further ordinal keeps case 0.
 */
package app.vpn.settings;

import app.dns.filter.Protocol;

public abstract class ActionTypeMapping {
    // Maps Protocol ordinals to the case numbers used in switch statements.
    public static final int[] $SwitchMap$model$Protocol;

    static {
        // The array is sized by the number of Protocol constants, so a slot not assigned below
        // stays 0 and matches no case.
        int[] mapping = new int[Protocol.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$Protocol = mapping;
    }
}
