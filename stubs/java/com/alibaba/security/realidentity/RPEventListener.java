/*
 * Stand-in for Aliyun RealIdentity (not served here): told the outcome of a check, on the main
 * thread.
 */
package com.alibaba.security.realidentity;

public abstract class RPEventListener {

    public abstract void onFinish(RPResult result, ErrorCode errorCode);
}
