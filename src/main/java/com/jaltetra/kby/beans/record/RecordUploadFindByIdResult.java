/*
 * Response holder whose datas gives int partNumber and partCount values.
 */
package com.jaltetra.kby.beans.record;

import com.jaltetra.kby.beans.BaseResult;

public class RecordUploadFindByIdResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public int partNumber;
        public int partCount;
    }
}
