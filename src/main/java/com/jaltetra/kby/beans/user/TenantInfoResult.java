/*
 * Response describing the current tenant, nested as datas.tenantInfo and datas.tenant, so a reader
 * must null-check each level before reading a field.
 */
package com.jaltetra.kby.beans.user;

import com.jaltetra.kby.beans.BaseResult;

public class TenantInfoResult extends BaseResult {

    public TenantInfoResult.DatasBean datas;

    /**
     * Groups the two tenant views; each member starts null and can be set without the other.
     */
    public static class DatasBean {
        public TenantInfoResult.DatasBean.TenantInfoBean tenantInfo;
        public TenantInfoResult.DatasBean.TenantBean tenant;
        public static class TenantInfoBean {

            public String infoId;
            public String domain;
            public String targetName;
            /**
             * accessType is the only int here, so when it is unset it reads 0 rather than null.
             */
            public int accessType;
            public String customerPhone;
            public String companyName;
            public String tenantId;
            public String serviceType;
            public String icpInfo;
            public String loadingGif;
            public String tenantLogo;
        }

        public static class TenantBean {

            public String tenantId;
            public String tenantName;
            public String shortName;
            /**
             * isEnable is a String, so it is checked by comparing text rather than as a boolean.
             */
            public String isEnable;
            public String beginTime;
            public String endTime;

        }
    }
}
