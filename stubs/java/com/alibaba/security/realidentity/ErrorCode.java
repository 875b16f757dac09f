/*
 * Stand-in for Aliyun RealIdentity (not served here): the code and message that come with a result.
 */
package com.alibaba.security.realidentity;

public class ErrorCode {
    public final String code;
    public final String msg;

    public ErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
