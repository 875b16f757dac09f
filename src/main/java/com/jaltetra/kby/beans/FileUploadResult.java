package com.jaltetra.kby.beans;

// 文件上传结果
public class FileUploadResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {
        public String absolutePath;
    }
}
