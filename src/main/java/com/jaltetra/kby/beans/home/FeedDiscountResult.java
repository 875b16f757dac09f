/*
 * Result type whose datas lists discount rates, each paired with a pay-years value, both as
 * strings.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

/**
 * 折扣试算结果
 */
public class FeedDiscountResult extends BaseResult {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String payYears;
        public String rate;
    }
}
