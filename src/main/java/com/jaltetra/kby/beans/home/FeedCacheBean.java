/*
 * Per-tab cache of feed state: current page, whether more data remains, the tab's menu info,
 * loaded items and sensor data.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.sensor.HomeSensorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * feed流tab缓存数据
 */
public class FeedCacheBean {
    public int page;
    public boolean hasMoreDate = true;//默认所有tab都应该可以加载
    public String menuId;
    public String menuName;
    public String menuType;
    public List<FeedItemBean> list = new ArrayList<>();
    /*神策数据上报统计*/
    public HomeSensorBean sensorBean;

}
