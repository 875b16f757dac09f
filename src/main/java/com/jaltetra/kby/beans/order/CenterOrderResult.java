/*
 * Response holder whose datas field carries a single DatasBean of text values: a start time, an
 * end time and four premium totals, all kept as strings.
 */
package com.jaltetra.kby.beans.order;

import com.jaltetra.kby.beans.BaseResult;

public class CenterOrderResult extends BaseResult {
    public static class DatasBean {

        public String startTime;
        public String endTime;
        public String lifeInsuranceRecPrem;
        public String propertyInsuranceTakeInPrem;
        public String topCureTakeInPrem;
        public String internetInsuranceTakeInPrem;

    }

    public DatasBean datas;
}
