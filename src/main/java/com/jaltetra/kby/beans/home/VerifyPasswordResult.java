/*
 * Result type whose datas reports a password check as a boolean result with a code and message.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

public class VerifyPasswordResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public boolean result;
        public String code;
        public String message;
    }
}
