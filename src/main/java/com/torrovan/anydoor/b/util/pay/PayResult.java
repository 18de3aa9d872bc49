/*
 * Splits Alipay's raw answer at each ";" and keeps the text inside the braces of the resultStatus
 * and result parts; memo and any other part are dropped, and a part not seen leaves its field
 * null.
 */
package com.torrovan.anydoor.b.util.pay;

/**
 * Alipay's answer "resultStatus={9000};memo={...};result={...}"; status "9000" is paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = value(part);
            } else if (part.startsWith("result=")) {
                result = value(part);
            }
        }
    }

    private static String value(String part) {
        // From after "={" to the last "}": "resultStatus={9000}" gives indices 14 to 18, so
        // "9000".
        return part.substring(part.indexOf("={") + 2, part.lastIndexOf('}'));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
