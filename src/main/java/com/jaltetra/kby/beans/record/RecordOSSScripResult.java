/*
 * Response holder whose datas gives storage access settings as strings: endpoint, bucket name, an
 * access key pair, a security token, an expiration, a path and a finished value.
 */
package com.jaltetra.kby.beans.record;

import com.jaltetra.kby.beans.BaseResult;

public class RecordOSSScripResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String expiration;
        public String endpoint;
        public String finished;
        public String bucketName;
        public String accessKeySecret;
        public String securityToken;
        public String accessKeyId;
        public String path;

    }
}
