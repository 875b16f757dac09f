/*
 * Builds property objects for poster screens and clicks from a PosterSensorBean and passes each
 * one to AnalyticsManager.trackWithProperties under a fixed event name. All five methods send
 * agent_code, source_module and access. The three detail and click events also carry the poster's
 * related and identity fields, while the two poster-center events carry only page-level fields. A
 * JSONException while building properties is printed and that event is not sent.
 */
package app.analytics;

import android.content.Context;

import com.jaltetra.kby.beans.sensor.PosterSensorBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海报相关事件
 */
public class PosterEventTracker {
  /**
   * 海报点击
   */
  public static void trackPosterClick(Context context, PosterSensorBean bean) {
    // bean must not be null: reading its fields would throw a NullPointerException, which the
    // JSONException catch does not handle.
    try {
      JSONObject properties = new JSONObject();
      properties.put("agent_code", bean.agentCode);
      properties.put("related_no", bean.relatedNo);
      properties.put("related_name", bean.relatedName);
      properties.put("poster_type", bean.posterType);
      properties.put("poster_name", bean.posterName);
      properties.put("poster_no", bean.posterNo);
      properties.put("source_module", bean.sourceModule);
      // With org.json, putting a null value removes the key, so any bean field left null is simply
      // absent from the payload.
      properties.put("access", bean.access);
      AnalyticsManager.getInstance().trackWithProperties(context, "posterClick", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 海报详情页面上报
   */
  public static void trackPosterDetailView(Context context, PosterSensorBean bean) {
    try {
      JSONObject properties = new JSONObject();
      properties.put("agent_code", bean.agentCode);
      properties.put("related_no", bean.relatedNo);
      properties.put("related_name", bean.relatedName);
      properties.put("poster_type", bean.posterType);
      properties.put("poster_name", bean.posterName);
      properties.put("poster_no", bean.posterNo);
      // Same property set as posterClick, plus referer_title.
      properties.put("referer_title", bean.refererTitle);
      properties.put("source_module", bean.sourceModule);
      properties.put("access", bean.access);
      AnalyticsManager.getInstance().trackWithProperties(context, "posterDetailView", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 海报详情元素点击上报
   */
  public static void trackPosterDetailElementClick(Context context, PosterSensorBean bean) {
    try {
      JSONObject properties = new JSONObject();
      properties.put("agent_code", bean.agentCode);
      properties.put("related_no", bean.relatedNo);
      properties.put("related_name", bean.relatedName);
      properties.put("poster_type", bean.posterType);
      properties.put("poster_name", bean.posterName);
      properties.put("poster_no", bean.posterNo);
      // The key keeps its leading $. The element-click events in StatisticsTracker use the same
      // spelling.
      properties.put("$element_name", bean.elementName);
      properties.put("source_module", bean.sourceModule);
      properties.put("access", bean.access);
      AnalyticsManager.getInstance().trackWithProperties(context, "posterDetailElementClick", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 海报中心页面上报
   */
  public static void trackPosterMainView(Context context, PosterSensorBean bean) {
    try {
      JSONObject properties = new JSONObject();
      // The poster-center page carries no per-poster fields, only agent and page-level properties.
      properties.put("agent_code", bean.agentCode);
      properties.put("referer_title", bean.refererTitle);
      properties.put("source_module", bean.sourceModule);
      properties.put("access", bean.access);
      AnalyticsManager.getInstance().trackWithProperties(context, "posterMainView", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 海报中心元素点击上报
   */
  public static void trackPosterMainElementClick(Context context, PosterSensorBean bean) {
    try {
      JSONObject properties = new JSONObject();
      properties.put("agent_code", bean.agentCode);
      // Only the clicked element's name is added to the page-level fields; no poster identity is
      // sent.
      properties.put("$element_name", bean.elementName);
      properties.put("source_module", bean.sourceModule);
      properties.put("access", bean.access);
      AnalyticsManager.getInstance().trackWithProperties(context, "posterMainElementClick", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

}
