/*
 * Declares a single no-argument callback, onAction, for reporting that an action occurred.
 */
package cn.solrodor.ad.eyecare.c;

public interface ActionCallback {
    void onAction();
}
