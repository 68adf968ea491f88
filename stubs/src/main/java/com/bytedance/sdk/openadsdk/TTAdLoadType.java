// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): how an ad request is meant to be used.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
