/*
 * Holds one selectable report reason; isOtherTag matches either written form of "other" exactly.
 */
package com.jaltetra.kby.beans.edu;

import android.text.TextUtils;

public class ReportCommentBean {

    public String id;
    public String descript;

    public boolean isSelect;

    /**
     * 是否其他标签
     */
    public boolean isOtherTag() {
        return TextUtils.equals("其它", descript) || TextUtils.equals("其他", descript);
    }
}
