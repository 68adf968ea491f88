// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the constants its callers pass.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    /** The scene a reward video is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
