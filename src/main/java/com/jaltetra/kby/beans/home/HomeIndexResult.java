/*
 * Result type for a home page configuration: datas gives the page name, id and version, a
 * background block, and the content list of ContentBean components.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

//主页配置
public class HomeIndexResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String pageName;
        public String pageId;
        public String version;
        public BackgroundBean background;
        public List<ContentBean> content;

        /**
         * Background settings, all held as strings, including gradient start, end and angle and
         * the upper, lower and notification bar backgrounds.
         */
        public static class BackgroundBean {
            public String componentName;
            public String bgStart;
            public String bgEnd;
            public String gradientDeg;
            public String bgType;
            public String upperPartBg;
            public String notificationBarBg;
            public String notificationBarColor;
            public String type;
            public String typeName;
            public String category;
            public String configType;
            public String id;
            public String lowerPartBg;

        }
    }
}
