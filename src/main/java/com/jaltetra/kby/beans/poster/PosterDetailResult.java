/*
 * Response holder whose datas pairs one PosterDetailBean with its list of PosterQrCodeBean
 * entries.
 */
package com.jaltetra.kby.beans.poster;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class PosterDetailResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public PosterDetailBean poster;
        public List<PosterQrCodeBean> posterQrs;


    }
}
