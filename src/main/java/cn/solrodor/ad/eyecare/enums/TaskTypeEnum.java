/*
 * Task categories with contiguous codes 1 to 5 and display labels; get() looks a code up in a
 * read-only map filled by the static block.
 */
package cn.solrodor.ad.eyecare.enums;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum TaskTypeEnum {

    READ(1, "阅读"),
    VIDEO(2, "视频"),
    DOWNLOAD(3, "下载"),
    AD(4, "广告位"),
    THIRD(5, "第三方网赚"),
    ;


    private int type;
    private String name;

    /**
     * Enum static fields initialise after the constants, so values() is complete when the block
     * runs; get(0) or get(6) finds nothing and returns null.
     */
    private static Map<Integer, TaskTypeEnum> VALUE_MAP = new HashMap<Integer, TaskTypeEnum>();
    static {
        TaskTypeEnum[] values = TaskTypeEnum.values();
        for (TaskTypeEnum taskTypeEnum : values) {
            VALUE_MAP.put(taskTypeEnum.getType(), taskTypeEnum);
        }
        VALUE_MAP = Collections.unmodifiableMap(VALUE_MAP);
    }

    public static TaskTypeEnum get(Integer key) {
        return VALUE_MAP.get(key);
    }

    TaskTypeEnum(int type, String name) {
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
