/*
 * Reads query parameters from android Uri objects and from URL strings. The string-based methods
 * go through toUrl, which swaps any scheme for http so java.net.URL can parse custom schemes. They
 * return empty results when the string has no :// or fails to parse.
 */
package app.dimen;

import android.net.Uri;

import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 链接地址解析工具类
 *
 */
public class UrlUtil {

    /**
     * 获取url中指定的参数
     */
    public static int getIntParam(Uri uri, String key) {
        // A missing key, an empty value or non-numeric text all yield 0; NumberFormatException is
        // caught below.
        if (uri != null && key != null && key.length() != 0) {
            try {
                String value = uri.getQueryParameter(key);
                if (value != null && value.length() != 0) {
                    return Integer.parseInt(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 获取url中指定的参数
     */
    public static String getStringParam(Uri uri, String key) {
        String result = "";
        if (uri != null && key != null && key.length() != 0) {
            // getQueryParameter returns the decoded value, or null when the key is absent, which
            // is left as an empty string.
            String value = uri.getQueryParameter(key);
            if (value != null) {
                result = value;
            }
        }
        return result;
    }

    /**
     * 获取url对应的Query字符串
     */
    public static String getQueryString(String urlString) {
        URL uri = toUrl(urlString);
        if (uri == null) {
            return "";
        }
        try {
            // URL.getQuery returns null when there is no query, so this can return null as well as
            // an empty string.
            return uri.getQuery();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 去除URL链接中的查询参数部分
     */
    public static String stripQuery(final String urlString) {
        // Null input throws. Everything from the first ? on is dropped, fragment included, while a
        // string without ? is returned whole with its fragment.
        boolean containsQuery = urlString.contains("?");
        String actionUrl;
        if (containsQuery) {
            int index = urlString.indexOf("?");
            actionUrl = urlString.substring(0, index);
        } else {
            actionUrl = urlString;
        }
        return actionUrl;
    }

    /**
     * 解析出url中所有参数
     */
    public static Map<String, Object> parseQueryParams(String urlString) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();

        URL uri = toUrl(urlString);
        if (uri == null) {
            return params;
        }

        try {
            String queryString = uri.getQuery();
            if (queryString == null) {
                return params;
            }

            final String urlLabel = "url=";
            String urlValue = "";
            // Prefixing & makes url= match only at the start of a key. The one-character shift
            // cancels out, so the index is valid in queryString: a=1&url=x gives 4.
            int startIndex = ("&" + queryString).indexOf("&" + urlLabel);
            if (startIndex >= 0) {
                // Everything after url= becomes the nested value, & included, so a=1&url=p?b=2&c=3
                // yields url p?b=2&c=3 and only a=1 as a separate key.
                String encodedUrl = queryString.substring(startIndex + urlLabel.length());
                // URLDecoder also turns + into a space.
                urlValue = URLDecoder.decode(encodedUrl, "UTF-8");
                queryString = queryString.substring(0, startIndex);
                params.put("url", urlValue);
            }

            if (queryString.length() > 0) {
                String[] ss = queryString.split("&");
                for (String s : ss) {
                    int i = s.indexOf("=");
                    // A pair with an empty key, an empty value or no = is skipped, and a repeated
                    // key keeps its last value.
                    if (i > 0 && i < (s.length() - 1)) {
                        String key = s.substring(0, i);
                        String value = s.substring(i + 1);
                        key = URLDecoder.decode(key, "UTF-8");
                        value = URLDecoder.decode(value, "UTF-8");
                        params.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure returns whatever was parsed before it.
            e.printStackTrace();
        }
        return params;
    }

    private static URL toUrl(String urlString) {
        if (urlString == null || urlString.length() == 0 || !urlString.contains("://")) {
            return null;
        }
        try {
            // A custom-scheme string becomes http followed by its ://host/path part, keeping host,
            // path and query.
            String afterScheme = urlString.substring(urlString.indexOf("://"));
            return new URL("http" + afterScheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
