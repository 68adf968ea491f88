package cn.solrodor.ad.eyecare.c;

/**
 * Receives the position of the tapped item.
 */
public interface TickListener {
    void onTick(int position);
}
