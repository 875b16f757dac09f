/*
 * Response holder whose datas gives a source id, a source name and a service URL, all as strings.
 */
package com.jaltetra.kby.beans.poster;

import com.jaltetra.kby.beans.BaseResult;

public class PosterServiceResult extends BaseResult {

    public DatasBean datas;


    public static class DatasBean {

        public String sourceId;
        public String sourceName;
        public String serviceUrl;
    }
}
