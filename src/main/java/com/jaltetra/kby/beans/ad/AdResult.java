package com.jaltetra.kby.beans.ad;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

// 开屏与首页弹窗广告
public class AdResult extends BaseResult {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String type;
        public String state;
        public String startTime;
        public String endTime;
        public String imageUrl;
        public String actionType;
        public String actionUrl;
        public String notes;
        public String showType;
        public String forcePopup;
        public int showTime;
        public String userId;
    }
}
