/*
 * Wraps one Gson instance that turns objects into JSON strings and OkHttp JSON request bodies, and
 * parses JSON back into beans, lists and string-keyed maps. The instance comes from getInstance()
 * through a holder class. buildRequestBody adds tenant and session fields from AppConstants and
 * UserSession before serialising through mapToRequestBody.
 */
package com.jaltetra.kby.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.colorlog.LogUtils;
import app.common.AppConstants;
import app.common.UserSession;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 将JSON数据生成相应实体
 *
 */
public class JsonUtil {

    /**
     * The holder class is initialised only when getInstance() first reads it, and JVM class
     * initialisation creates the instance once.
     */
    public static class InstanceHolder {
        public static JsonUtil instance = new JsonUtil();
    }

    public static JsonUtil getInstance() {
        return JsonUtil.InstanceHolder.instance;
    }

    private JsonUtil() {
        // gson has no initialiser, so it is null here and is always created. It is never
        // reassigned, so the null checks in the methods below always pass.
        if (gson == null) {
            gson = new Gson();
        }
    }

    private Gson gson;

    /**
     * 将对象转换为json字符串
     */
    public String toJson(Object object) {
        String string = null;
        if (gson != null) {
            string = gson.toJson(object);
        }

        return string;
    }

    /**
     * 将对象转换为json字符串
     */
    public String toJsonList(List<?> obj) {
        // Any serialisation exception is printed and the method returns null, whereas toJson lets
        // such exceptions propagate.
        try {
            if (gson != null) {
                return gson.toJson(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将json数据转换成对应的实体类
     */
    public <T> T fromJson(String jsonString, Class<T> cls) {
        T t = null;
        // A parse failure is logged by its message and yields null, as does a null jsonString.
        try {
            if (gson != null) {
                t = gson.fromJson(jsonString, cls);
            }
        } catch (Exception e) {
            LogUtils.logInfo("stringToBean", e.getMessage());
        }

        return t;
    }


    /**
     * 将json数据转换成对应的实体类的集合,注意需要解析的数据格式
     */
    public <T> ArrayList<T> parseArrayList(String jsonString, Class<T> cls) {
        ArrayList<T> arrayList = null;
        if (gson != null) {
            // getParameterized keeps the element class at runtime; without it, Gson would fill the
            // list with generic maps instead of cls instances.
            arrayList = gson.fromJson(jsonString, com.google.gson.reflect.TypeToken.getParameterized(ArrayList.class, cls).getType());
        }
        return arrayList;
    }

    public <T> List<T> parseJsonArray(String json, Class<T> cls) {
        List<T> listT = null;
        // Unlike the other parsers, this one throws on empty input, on a JSON null or on a
        // non-array, and malformed text makes JsonParser throw.
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串为空");
        } else {
            com.google.gson.JsonElement jsonElement = JsonParser.parseString(json);
            if (jsonElement.isJsonNull()) {
                throw new RuntimeException("得到的jsonElement对象为空");
            } else if (jsonElement.isJsonArray()) {
                com.google.gson.JsonArray jsonArray = jsonElement.getAsJsonArray();
                listT = new ArrayList();
                for (com.google.gson.JsonElement element : jsonArray) {
                    T t = new Gson().fromJson(element, cls);
                    listT.add(t);
                }
                return listT;
            } else {
                throw new RuntimeException("json字符不是一个数组对象集合");
            }
        }
    }

    /**
     * 将json数据转换成对应的实体类的集合,注意需要解析的数据格式
     */
    public <T> Map<String, T> parseMap(String jsonString, Class<T> cls) {
        Map<String, T> map = null;
        if (gson != null) {
            map = gson.fromJson(jsonString, com.google.gson.reflect.TypeToken.getParameterized(Map.class, String.class, cls).getType());
        }
        return map;
    }

    public RequestBody toJsonRequestBody(Object object) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(object));
    }

    /**
     * When the caller passes a map, tenantId, userId and token are put into that same map,
     * overwriting any entries with those keys.
     */
    public RequestBody buildRequestBody(Map params) {
        Map tmp;
        if (params != null) {
            tmp = params;
        } else {
            tmp = new HashMap<>();
        }

        tmp.put("tenantId", AppConstants.TENANT_CODE);
        tmp.put("userId", UserSession.getInstance().getId());
        tmp.put("token", UserSession.getInstance().getToken());

        return mapToRequestBody(tmp);
    }


    /**
     * Works like buildRequestBody but sends the map without the session fields; a null map is sent
     * as {}.
     */
    public RequestBody buildRequestBodyOrEmpty(Map params) {
        Map tmp;
        if (params != null) {
            tmp = params;
        } else {
            tmp = new HashMap<>();
        }

        return mapToRequestBody(tmp);
    }


    public RequestBody mapToRequestBody(Map<String, Object> params) {
        return RequestBody.create(okhttp3.MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
    }

}
