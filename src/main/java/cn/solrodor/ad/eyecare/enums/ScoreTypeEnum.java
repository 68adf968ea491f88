/*
 * Score-change kinds keyed by integer type, with a read-only type-to-constant map built once in
 * the static block for get(); unknown codes give null.
 */
package cn.solrodor.ad.eyecare.enums;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum ScoreTypeEnum {

    /**
     * COMPLETE, YYZ, GAME and VOICE share one label, so only type tells them apart; VOICE is 8
     * here but 9 in AdPlatformEnum, so codes do not carry over between the two enums.
     */
    COMPLETE(1, "完成任务"),
    LOGIN(2, "登录"),
    SIGN(3, "签到"),
    WITHDRAWAL(4, "提现"),
    WITHDRAWAL_FAILURE(5, "提现失败"),
    YYZ(6, "完成任务"),
    GAME(7, "完成任务"),
    VOICE(8, "完成任务"),
    ;


    private int type;
    private String name;

    private static Map<Integer, ScoreTypeEnum> VALUE_MAP = new HashMap<Integer, ScoreTypeEnum>();
    static {
        ScoreTypeEnum[] values = ScoreTypeEnum.values();
        for (ScoreTypeEnum enum1 : values) {
            VALUE_MAP.put(enum1.getType(), enum1);
        }
        VALUE_MAP = Collections.unmodifiableMap(VALUE_MAP);
    }

    public static ScoreTypeEnum get(Integer key) {
        return VALUE_MAP.get(key);
    }

    ScoreTypeEnum(int type, String name) {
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
