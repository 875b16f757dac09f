/*
 * Response holder listing saved-file entries, each with a file id and several path variants,
 * including the relative and absolute paths noted beside their fields.
 */
package com.jaltetra.kby.beans.oss;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class DTSaveFileResult extends BaseResult{

    public List<DatasBean> datas;

    public static class DatasBean {

        public String fileId;
        public String foreignPath;
        public String sourcePath;

        public String intranetSourcePath;
        public String relativePath;  // 相对路径
        public String absolutePath;  // 绝对路径


    }
}
