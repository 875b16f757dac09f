/*
 * Response holder whose datas lists the ConfigListBean steps.
 */
package com.jaltetra.kby.beans.record;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class RecordConfigListResult extends BaseResult {

    public List<ConfigListBean> datas;
}
