/*
 * Response carrying a flat list of classification nodes, each reduced to an id and a display name.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class ClassificationFirstResult extends BaseResult {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String nodeName;
    }
}
