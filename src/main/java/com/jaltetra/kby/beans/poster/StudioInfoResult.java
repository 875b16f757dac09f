package com.jaltetra.kby.beans.poster;

import com.jaltetra.kby.beans.BaseResult;

public class StudioInfoResult extends BaseResult {

    /**
     * datas is a StudioInfoBean directly, with no nested DatasBean.
     */
    public StudioInfoBean datas;
}
