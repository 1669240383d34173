// Stand-in for the SDK's sign-in answer.
package com.talnora.platform.login.comm.bean;

public class LoginParameters {
    private final String code;
    private final String userId;
    private final long timestamp;
    private final String sign;

    public LoginParameters(String code, String userId, long timestamp, String sign) {
        this.code = code;
        this.userId = userId;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getCode() {
        return code;
    }

    public String getUserId() {
        return userId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
