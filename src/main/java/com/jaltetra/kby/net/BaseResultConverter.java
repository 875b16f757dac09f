/*
 * Turns a response body into the requested type in two passes. The first pass checks resp_code in
 * the raw JSON, and the second parses the same string with Gson. The body is read once into
 * bodyStr because both passes need it. A non-zero resp_code throws ServiceException2, and a 401
 * also posts a ServiceLoginOutEvent that carries the raw body.
 */
package com.jaltetra.kby.net;

import android.text.TextUtils;

import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.event.ServiceLoginOutEvent;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;

import api.network.ApiException;
import api.network.ServiceException2;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

class BaseResultConverter<T> implements Converter<ResponseBody, T> {

  private static Gson GSON = new Gson();

  public BaseResultConverter(Type type) {
    this.type = type;
  }

  private Type type;

  @Override
  public T convert(ResponseBody body) throws IOException {
    final String bodyStr = body.string();
    try {
      // A body that is not a JSON object raises JSONException, which is only printed, so the body
      // still goes on to the Gson parse. A missing resp_code counts as 0 and passes.
      JSONObject json_object = null;
      json_object = new JSONObject(bodyStr);
      int resp_code = 0;
      if (json_object.has("resp_code")) {
        resp_code = json_object.optInt("resp_code");
      }
      String resp_msg = "";
      if (json_object.has("resp_msg")) {
        resp_msg = json_object.optString("resp_msg");
      }
      if (resp_code != 0) {
        //自定义错误码
        if (resp_code == 401) {
          EventBus.getDefault().post(new ServiceLoginOutEvent(bodyStr));
          throw new ServiceException2(resp_msg, resp_code, "登录已失效");
        }
        if(!TextUtils.isEmpty(resp_msg)){
          throw new ServiceException2(resp_msg, resp_code, resp_msg);
        }
        throw new ServiceException2("请求失败msg为空", resp_code,
            "请求失败msg为空");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    JsonReader reader = null;
    Object res = null;
    try {
      reader = new JsonReader(new StringReader(bodyStr));
      res = GSON.fromJson(reader, this.type);
    } catch (Exception e) {
      throw new ApiException("基类解析异常!");
    } finally {
      if (reader != null) {
        reader.close();
      }
      body.close();
    }
    // Any Gson failure, and any parsed result that is not a BaseResult, ends in ApiException.
    if (res instanceof BaseResult) {
      return (T) res;
    }
    throw new ApiException("基类解析异常!");
  }
}
