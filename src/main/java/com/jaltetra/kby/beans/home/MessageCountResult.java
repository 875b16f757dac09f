/*
 * Result type whose datas is a plain string rather than a number.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

//未读消息数量
public class MessageCountResult extends BaseResult {

    public String datas;
}
