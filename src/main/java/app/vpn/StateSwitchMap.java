/*
 * Builds tables in a static initializer that turn enum ordinals into small case numbers for
 * branching. A slot left at 0 means no case and falls to a default branch. The tables are filled
 * once, when the class first loads, and depend on the declaration order of the enums.
 */
package app.vpn;

import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionStep;

/**
 * SESSION_STAGE_CASES is indexed by ConnectionStep ordinal. Ordinals 0..4 map to cases 1..5 (ordinal
 * 2 gives 3), and any other slot stays 0. Reordering ConnectionStep changes which stage reaches
 * which case.
 */
public abstract class StateSwitchMap {
    public static final int[] SESSION_STAGE_CASES;

    static {
        int[] stageCases = new int[ConnectionStep.values().length];
        try {
            stageCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stageCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stageCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stageCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stageCases[4] = 5;
        } catch (NoSuchFieldError e) {}
        // Published only after all five stores have run.
        SESSION_STAGE_CASES = stageCases;
        // Maps ConnectionPhase ordinals 2, 4, 5, 8, 7 and 10 to cases 1 to 6. Ordinal 8 gets case
        // 4 and ordinal 7 gets case 5, so the case numbers do not rise with ordinal.
        int[] phaseCases = new int[ConnectionPhase.values().length];
        try {
            phaseCases[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phaseCases[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            phaseCases[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            phaseCases[8] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            phaseCases[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            phaseCases[10] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
