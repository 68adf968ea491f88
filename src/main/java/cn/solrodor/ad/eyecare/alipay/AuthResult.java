/*
 * Parses an authorization result map into four fields in the constructor. All four stay null when
 * the map is null, and only resultStatus is set when the result entry is missing. Callers read the
 * fields through the getters afterwards.
 */
package cn.solrodor.ad.eyecare.alipay;

import java.util.Map;

/**
 * 支付宝授权结果。结果表里有 resultStatus、result、memo；result 是 & 连接的 key="value" 串，
 * 其中有 result_code、auth_code、user_id（或 alipay_open_id）。
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String userId;
    private String authCode;

    /**
     * @param stripQuotes 为 true 时去掉 result 里各个值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean stripQuotes) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        String openId = null;
        // Pairs without '=' are skipped, and only the first '=' splits, so a value may itself
        // contain '='. For example, result_code="200"&user_id="123" with stripQuotes gives
        // resultCode 200 and userId 123. When a key repeats, the last value wins.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // Quotes are stripped only when both ends have one and the value has at least two
            // characters, so a lone quote stays as it is.
            if (stripQuotes && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("user_id")) {
                userId = value;
            } else if (key.equals("alipay_open_id")) {
                openId = value;
            }
        }
        // user_id wins over alipay_open_id whatever their order; the open id is used only as a
        // fallback.
        if (userId == null) {
            userId = openId;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthCode() {
        return authCode;
    }
}
