/*
 * Has no setters or constructor, so its values can only arrive through reflective mapping such as
 * JSON parsing.
 */
package cn.solrodor.ad.eyecare.entity;

/**
 * One key/value setting of a task item or sign day, e.g. "posId" or "url", as the API's pairList
 * gives it.
 */
public class Pair {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
