/*
 * Response holder whose datas is an OrderInfoBean.
 */
package com.jaltetra.kby.beans.record;

import com.jaltetra.kby.beans.BaseResult;

public class RecordOrderInfoResult extends BaseResult {

    public OrderInfoBean datas;
}
