/*
 * Declares a single no-argument callback, onComplete, for signalling that some work has finished.
 */
package cn.solrodor.ad.eyecare.c;

public interface Callback {
    void onComplete();
}
