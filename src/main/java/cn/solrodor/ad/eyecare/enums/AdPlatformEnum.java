/*
 * Ad platform codes as enum constants, each pairing an integer type with a display label; the
 * static block indexes all constants by type in a read-only map that get() uses to turn a stored
 * number back into a constant.
 */
package cn.solrodor.ad.eyecare.enums;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum AdPlatformEnum {

    YLH(2, "优量汇"),
    CSJ(4, "穿山甲"),
    YI_TONG(5, "易通资讯"),
    YYZ(6, "愉悦赚"),
    GAME(7, "91淘金"),
    DOWN(8, "下载任务"),
    VOICE(9, "语音红包"),
    CUSTOM(10, "自定义"),
    ;


    private int type;
    private String name;

    private static Map<Integer, AdPlatformEnum> VALUE_MAP = new HashMap<Integer, AdPlatformEnum>();
    static {
        AdPlatformEnum[] values = AdPlatformEnum.values();
        for (AdPlatformEnum adPlatformEnum : values) {
            VALUE_MAP.put(adPlatformEnum.getType(), adPlatformEnum);
        }
        VALUE_MAP = Collections.unmodifiableMap(VALUE_MAP);
    }

    /**
     * Returns null for unused codes such as 1 or 3, and for a null key.
     */
    public static AdPlatformEnum get(Integer key) {
        return VALUE_MAP.get(key);
    }

    AdPlatformEnum(int type, String name) {
        this.type = type;
        this.name = name;

    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
