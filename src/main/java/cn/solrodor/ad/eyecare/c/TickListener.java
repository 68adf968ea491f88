package cn.solrodor.ad.eyecare.c;

/**
 * Receives one call per tick. The caller decides what second counts.
 */
public interface TickListener {
    void onTick(int second);
}
