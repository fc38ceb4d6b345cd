package com.torsalin.chinabidding.payment.bean;

/**
 * The result string Alipay's PayTask.pay returns, of the form
 * resultStatus={9000};memo={...};result={...}. resultStatus "9000" is paid, "8000" and "6004"
 * unknown, "6001" cancelled.
 */
public class AlipayResult {

    private static final String[] KEYS = {"resultStatus", "memo", "result"};

    private final String resultStatus;
    private final String result;

    public AlipayResult(String rawResult) {
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
    }

    /**
     * The text between the braces after key=, up to the next key; the value may hold braces and
     * semicolons itself.
     */
    private static String value(String raw, String key) {
        if (raw == null) {
            return null;
        }
        String start = key + "={";
        int from = raw.startsWith(start) ? 0 : raw.indexOf(";" + start);
        if (from < 0) {
            return null;
        }
        from = raw.indexOf(start, from) + start.length();
        int end = raw.length();
        for (String other : KEYS) {
            int next = raw.indexOf(";" + other + "={", from);
            if (next >= 0 && next < end) {
                end = next;
            }
        }
        int close = raw.lastIndexOf('}', end - 1);
        return close >= from ? raw.substring(from, close) : raw.substring(from, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
