/*
 * Stand-in for Aliyun RealIdentity (not served here): the outcome of a real-person check.
 */
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
