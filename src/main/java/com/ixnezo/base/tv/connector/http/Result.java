package com.ixnezo.base.tv.connector.http;

/**
 * An HTTP answer: the status code (0 when no answer came) and the body.
 */
public class Result {
    private final int code;
    private String value;

    public Result(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Result{code=" + code + ", value='" + value + "'}";
    }
}
