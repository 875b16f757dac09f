/*
 * Wraps the follow response, whose datas holds allow and result as strings.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

public class lecturerAddFocusResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String allow;
        public String result;
    }
}
