// Stand-in for the Alipay payment library (not served by any registry): reads a payment result
// string of the form resultStatus={..};memo={..};result={..}, where result holds the order's
// key="value" pairs joined by "&".
package com.alipay.android.app.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Result {

    /** Status code to the message shown for it. */
    public static final Map<String, String> sResultStatus = new HashMap<String, String>();

    static {
        sResultStatus.put("9000", "支付成功");
        sResultStatus.put("6001", "支付已取消");
    }

    private final String raw;

    public Result(String raw) {
        this.raw = raw == null ? "" : raw;
    }

    public String parseResultStatus() {
        return field("resultStatus");
    }

    public String getResultOrderId() {
        return orderValue("out_trade_no");
    }

    public String getResultTotalFee() {
        return orderValue("total_fee");
    }

    private String field(String key) {
        Matcher m = Pattern.compile(key + "=\\{([^}]*)\\}").matcher(raw);
        return m.find() ? m.group(1) : null;
    }

    private String orderValue(String key) {
        String result = field("result");
        Matcher m = Pattern.compile("(?:^|&)" + key + "=\"?([^\"&]*)").matcher(result == null ? "" : result);
        return m.find() ? m.group(1) : null;
    }
}
