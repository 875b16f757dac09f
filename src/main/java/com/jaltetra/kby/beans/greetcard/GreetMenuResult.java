/*
 * Result type whose datas is a list of greeting menu entries, each with a name, menu id, index and
 * selection marker.
 */
package com.jaltetra.kby.beans.greetcard;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//祝福导航结果
public class GreetMenuResult extends BaseResult {
    public List<DatasBean> datas;
    public static class DatasBean {

        public String name;
        /**
         * Selection marker held as an int rather than a boolean.
         */
        public int isSelect;
        public String menuId;
        public String index;
    }
}
