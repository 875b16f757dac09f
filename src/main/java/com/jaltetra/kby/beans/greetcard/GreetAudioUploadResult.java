/*
 * Result type whose datas holds the uploaded audio file's absolute path, URL and file id.
 */
package com.jaltetra.kby.beans.greetcard;

import com.jaltetra.kby.beans.BaseResult;

//上传语音文件接口
public class GreetAudioUploadResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String absolutePath;
        public String url;
        public String fileId;
    }
}
