/*
 * Result type whose datas describes a published app version, including its content, file size, MD5
 * hex digest, publish status, update type and download URL.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

//app版本信息
public class AppVersionResult extends BaseResult {
    public DatasBean datas;

    public static class DatasBean {

        public String content;
        public String fileSize;
        public String publishStatus;
        public String md5Hex;
        public String version;
        public String updateType;
        public String publishPlatform;
        public String downloadUrl;
    }
}
