/*
 * AdManager.init calls exactly one of these once, or neither when the callback is null.
 */
package com.drabevia.sdk.mduisdk;

/**
 * Result of an SDK call such as AdManager.init.
 */
public interface CommonCallBack {
    void onSuccess(String message);

    void onFailure(String message);
}
