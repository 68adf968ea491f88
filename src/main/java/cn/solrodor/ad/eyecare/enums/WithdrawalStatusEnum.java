/*
 * Withdrawal request states, codes 1 to 3, with a read-only code-to-constant map for get() built
 * when the class loads.
 */
package cn.solrodor.ad.eyecare.enums;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum WithdrawalStatusEnum {

    NO(1, "待提现"),
    YES(2, "已提现"),
    REJECT(3, "已拒绝"),

    ;


    private int type;
    private String name;

    private static Map<Integer, WithdrawalStatusEnum> VALUE_MAP = new HashMap<Integer, WithdrawalStatusEnum>();
    static {
        WithdrawalStatusEnum[] values = WithdrawalStatusEnum.values();
        for (WithdrawalStatusEnum enum1 : values) {
            VALUE_MAP.put(enum1.getType(), enum1);
        }
        VALUE_MAP = Collections.unmodifiableMap(VALUE_MAP);
    }

    /**
     * Returns null for any code outside 1 to 3 or a null key, so a status read from the server
     * needs a null check before use.
     */
    public static WithdrawalStatusEnum get(Integer key) {
        return VALUE_MAP.get(key);
    }

    WithdrawalStatusEnum(int type, String name) {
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
