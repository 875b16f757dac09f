/*
 * Response holder listing poster menu entries, each with an id, a name and an int isSelect marker.
 */
package com.jaltetra.kby.beans.poster;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class PosterMenuResult extends BaseResult {


    public List<DatasBean> datas;

    public static class DatasBean {

        public int isSelect;
        public String id;
        public String name;

    }
}
