/*
 * Holds the raw answer; parseResult must run before getResultStatus, which otherwise returns null.
 */
package com.jaldatec.xiucai.utils;

/**
 * Alipay's pay() answer, "resultStatus={9000};memo={...};result={...}". 9000 is paid, 8000 is
 * still being confirmed, anything else failed.
 */
public class PayResult {
    private final String raw;
    private String resultStatus;

    public PayResult(String raw) {
        this.raw = raw;
    }

    public void parseResult() {
        if (raw == null) {
            return;
        }
        // For "resultStatus={9000}" the substring runs from 14 to 18, giving "9000"; a null answer
        // or one with no such part leaves the status null.
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
