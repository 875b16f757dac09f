/*
 * Response holder whose datas carries one id string.
 */
package com.jaltetra.kby.beans.record;

import com.jaltetra.kby.beans.BaseResult;

public class RecordUploadStepInfoResult extends BaseResult {
    public DatasBean datas;

    public static class DatasBean {
        public String id;
    }
}
