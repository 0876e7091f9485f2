/*
 * A singleton around a single native call in the sorn_tuf library, which is loaded when the class
 * is first initialized.
 */
package com.velnovel.sornvpn.updates;

public final class StagingTufNative {
    public static final int $stable = 0;
    public static final StagingTufNative INSTANCE = new StagingTufNative();

    private StagingTufNative() {
    }

    public final native String run(String metadataJson, String metadataType, String rootPath, String targetPath, boolean isVerbose);

    static {
        System.loadLibrary("sorn_tuf");
    }
}
