/*
 * Reports home page, feed stream and personal center views and clicks through
 * AnalyticsManager.trackWithProperties. The two page-view methods need no bean and send fixed
 * source_module text, with "Android" as access. The click methods copy their values from
 * HomeSensorBean or HomeFeedSensorBean. A JSONException is printed and that event is dropped.
 */
package app.analytics;

import android.content.Context;

import com.jaltetra.kby.beans.sensor.HomeFeedSensorBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计上报
 *
 */
public class StatisticsTracker {
  /**
   * 首页上报
   */
  public static void trackHomePageView(Context context) {
    try {
      JSONObject properties = new JSONObject();
      // These values are fixed literals here, whereas the click methods take source_module and
      // access from the bean.
      properties.put("source_module", "首页");
      properties.put("access", "Android");
      AnalyticsManager.getInstance().trackWithProperties(context, "homePageView", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 首页元素上报
   */
  public static void trackHomeElementClick(Context context, HomeSensorBean bean) {
    // A null bean throws a NullPointerException on the first field read, and the JSONException
    // catch does not handle it.
    try {
      JSONObject properties = new JSONObject();
      properties.put("assembly_name", bean.assemblyName);
      properties.put("$element_name", bean.elementName);
      properties.put("related_no", bean.relatedNo);
      properties.put("related_name", bean.relatedName);
      properties.put("related_url", bean.relatedUrl);
      properties.put("source_module", bean.sourceModule);
      properties.put("access", bean.access);
      AnalyticsManager.getInstance().trackWithProperties(context, "homePageElementClick", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 信息流点击上报
   */
  public static void trackFeedStreamClick(Context context, HomeFeedSensorBean bean) {
    try {
      JSONObject properties = new JSONObject();
      // Feed clicks use HomeFeedSensorBean and send content fields in place of the assembly and
      // related fields.
      properties.put("content_no", bean.contentNo);
      properties.put("content_name", bean.contentName);
      properties.put("content_type", bean.contentType);
      properties.put("$element_name", bean.elementName);
      properties.put("source_module", bean.sourceModule);
      properties.put("access", bean.access);
      AnalyticsManager.getInstance().trackWithProperties(context, "feedStreamClick", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 个人中心上报
   */
  public static void trackPersonalCenterView(Context context) {
    try {
      JSONObject properties = new JSONObject();
      properties.put("source_module", "个人中心");
      properties.put("access", "Android");
      AnalyticsManager.getInstance().trackWithProperties(context, "personalCenterView", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 个人中心元素点击上报
   */
  public static void trackPersonalCenterElementClick(Context context, HomeSensorBean bean) {
    // Sends the same keys as trackHomeElementClick in a different insertion order; only the event
    // name differs.
    try {
      JSONObject properties = new JSONObject();
      properties.put("assembly_name", bean.assemblyName);
      properties.put("$element_name", bean.elementName);
      properties.put("source_module", bean.sourceModule);
      properties.put("related_no", bean.relatedNo);
      properties.put("related_name", bean.relatedName);
      properties.put("related_url", bean.relatedUrl);
      properties.put("access", bean.access);
      AnalyticsManager.getInstance().trackWithProperties(context, "personalCenterElementClick", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
