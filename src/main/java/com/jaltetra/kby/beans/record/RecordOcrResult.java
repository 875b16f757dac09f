/*
 * Response holder whose datas carries just one configId string.
 */
package com.jaltetra.kby.beans.record;

import com.jaltetra.kby.beans.BaseResult;

public class RecordOcrResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String configId;
    }

}
