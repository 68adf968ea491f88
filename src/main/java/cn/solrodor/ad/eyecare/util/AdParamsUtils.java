/*
 * Builds SDK load parameters that carry one caller string under the fixed key CUSTOM_KEY, and
 * exposes a debug flag that starts false and that no code here ever changes.
 */
package cn.solrodor.ad.eyecare.util;

import androidx.annotation.NonNull;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

public class AdParamsUtils {
    public static final String CUSTOM_KEY = "custom_key";

    private static boolean debugEnabled = false;

    @NonNull
    public static LoadAdParams createLoadAdParams(String customParams) {
        // The map holds a single entry, so a null customParams is stored as a null value under
        // CUSTOM_KEY.
        Map<String, String> map = new HashMap<>();
        map.put(CUSTOM_KEY, customParams);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(map);
        return loadAdParams;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
