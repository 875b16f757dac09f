/*
 * Result type for hot search words: datas carries an enabled flag, an interface URL with
 * parameters, and a list of custom copywriting entries, each holding one content string.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//获取热词
public class SearchTitleHotResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public InterfaceValueBean interfaceValue;
        public String enabled;
        public List<CustomCopywritingsBean> customCopywritings;

        public static class InterfaceValueBean {

            public String infParam;
            public String infUrl;
        }

        public static class CustomCopywritingsBean {

            public String content;
        }
    }
}
