/*
 * Owns one overlay view and a shown flag. showFilter adds the view to the window manager,
 * removeFilter takes it off, and the level and darkness setters restyle that same view, so changes
 * apply whether or not it is attached. The view starts at the level-one color with darkness 100.
 * If the add fails, shown stays false and a later showFilter retries.
 */
package cn.solrodor.ad.eyecare.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

/**
 * 护眼滤镜：盖在整个屏幕上的一层半透明色层，不接收触摸和焦点。
 * 护眼等级决定色层颜色，暗度（0..255）决定色层的透明度。
 */
public class FilterHelper {

    private static final int COLOR_LEVEL_ONE = 0xFFFFB300;   // 琥珀
    private static final int COLOR_LEVEL_TWO = 0xFFFF7A00;   // 橙
    private static final int COLOR_LEVEL_THREE = 0xFFFFE040; // 黄
    private static final int COLOR_LEVEL_FOUR = 0xFF7A4A1E;  // 棕
    private static final int COLOR_LEVEL_FIVE = 0xFFD03020;  // 红

    private final Context context;
    private final WindowManager windowManager;
    private final View filterView;
    private boolean shown = false;

    public FilterHelper(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.filterView = new View(context);
        filterView.setBackgroundColor(COLOR_LEVEL_ONE);
        // Initial darkness of 100 on the 0..255 scale, which is alpha of about 0.39.
        filterView.setAlpha(100 / 255f);
    }

    public Context getContext() {
        return context;
    }

    public void showFilter() {
        // The flag prevents adding the same view to the window manager a second time.
        if (shown) {
            return;
        }
        // Full-screen, untouchable and unfocusable, so touches and keys pass through to whatever
        // is below. TRANSLUCENT keeps the alpha blend, and TYPE_APPLICATION_OVERLAY needs the
        // overlay permission on Android 8.0 and later.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        try {
            windowManager.addView(filterView, params);
            shown = true;
        } catch (RuntimeException e) {
            // 没有悬浮窗权限时系统拒绝添加
            Log.e("FilterHelper", "showFilter: " + e.getMessage());
        }
    }

    public void removeFilter() {
        if (shown) {
            // Removal happens only when the view was actually added, so calling this while hidden
            // does nothing.
            windowManager.removeView(filterView);
            shown = false;
        }
    }

    public void applyLevelOne() {
        filterView.setBackgroundColor(COLOR_LEVEL_ONE);
    }

    public void applyLevelTwo() {
        filterView.setBackgroundColor(COLOR_LEVEL_TWO);
    }

    public void applyLevelThree() {
        filterView.setBackgroundColor(COLOR_LEVEL_THREE);
    }

    public void applyLevelFour() {
        filterView.setBackgroundColor(COLOR_LEVEL_FOUR);
    }

    public void applyLevelFive() {
        filterView.setBackgroundColor(COLOR_LEVEL_FIVE);
    }

    public void setFilterDarkness(int darkness) {
        // Darkness is divided by 255: 0 makes the layer invisible, 255 makes it opaque and 128
        // makes it about half. Callers keep the value within 0..255.
        filterView.setAlpha(darkness / 255f);
    }
}
