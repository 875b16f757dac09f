/*
 * Keeps HTTP cookies in memory, grouped under a URI built from each cookie's domain and path. It
 * mirrors each change into a private SharedPreferences file so cookies survive restarts. The
 * constructor reloads that file into cookieMap. add and remove normalize the URI first, then
 * update the map and write or delete one preference keyed by URI plus cookie name. Lookups match
 * stored URIs against the request host and path and prune expired cookies from both the map and
 * the preferences. The public methods are synchronized because even reads change the shared map.
 */
package api.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jaltetra.kby.net.CookieSerializer;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @类描述: 持久化存储某个URI的所有Cookie的集合
 */
public class PersistentCookieStore implements CookieStore {
    private static final String TAG = PersistentCookieStore.class.getSimpleName();
    private static final String PREFS_NAME = "cookieStore";
    /**
     * Joins the URI and the cookie name in each preference key. SPLIT_PATTERN is the same
     * character escaped for String.split.
     */
    private static final String SEPARATOR = "|";
    private static final String SPLIT_PATTERN = "\\|";

    private final SharedPreferences prefs;
    private Map<URI, Set<HttpCookie>> cookieMap;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        loadCookies();
    }


    private void editPref(URI uri, HttpCookie cookie) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key is URI, separator, cookie name, so a second cookie with the same name under the
        // same URI overwrites the earlier entry.
        String key = uri.toString() + SEPARATOR + cookie.getName();
        String value = new CookieSerializer().encode(cookie);
        editor.putString(key, value);
        editor.apply();
    }

    private void removePref(URI uri, HttpCookie cookie) {
        SharedPreferences.Editor editor = prefs.edit();
        String key = uri.toString() + SEPARATOR + cookie.getName();
        editor.remove(key);
        editor.apply();
    }

    private void removePrefs(URI uri, List<HttpCookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (HttpCookie cookie : cookies) {
            String key = uri.toString() + SEPARATOR + cookie.getName();
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Empties the whole cookieStore preferences file, not only the keys this instance wrote.
     */
    private void clearPrefs() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    // 请求路径是否匹配Cookie的路径
    private boolean pathMatches(String path, String pathToMatchWith) {
        // The cookie path is path and the request path is pathToMatchWith. Example: "/api" matches
        // "/api" exactly, and matches "/api/v1" because the next character is '/', but it does not
        // match "/apix". "/api/" matches "/api/v1" through its trailing slash.
        return pathToMatchWith.equals(path)
                || (pathToMatchWith.startsWith(path)
                && (path.charAt(path.length() - 1) == '/'))
                || (pathToMatchWith.startsWith(path) && (pathToMatchWith
                .substring(path.length()).charAt(0) == '/'));
    }

    // host是否等于该Domain或为其子域名
    private boolean domainMatches(String domain, String host) {
        // Example: domain "b.c" matches host "b.c" and "a.b.c", but not "ab.c", because the suffix
        // must start with a dot.
        if (host.equals(domain))
            return true;
        return host.endsWith("." + domain);
    }

    // 按Cookie的Domain与Path规范化URI
    private static URI normalizeUri(URI uri, HttpCookie cookie) {
        // A cookie without a domain keeps the caller's URI unchanged as its key.
        if (cookie.getDomain() != null) {
            String domain = cookie.getDomain();
            // Dropping the leading dot files ".b.c" and "b.c" under the same key.
            if (domain.charAt(0) == '.') {
                domain = domain.substring(1);
            }
            try {
                String scheme = (uri.getScheme() == null) ? "http" : uri.getScheme();
                String path = (cookie.getPath() == null) ? "/" : cookie.getPath();
                // Example: domain ".b.c", no cookie path and scheme https give a URI with scheme
                // https, host b.c and path "/". If building it fails, a warning is logged and the
                // original URI is kept.
                uri = new URI(scheme, domain, path, null);
            } catch (URISyntaxException e) {
                Log.w(TAG, e);
            }
        }
        return uri;
    }

    // 从{URI: Cookies}映射中取出与uri的Domain和Path匹配的Cookie，并剔除过期的Cookie
    private List<HttpCookie> getCookiesFor(URI uri) {
        Set<HttpCookie> cookies = new HashSet<>();
        // Only the inner sets change during this loop; the map's key set is never modified, so
        // iterating it stays valid.
        for (URI ckURI : cookieMap.keySet()) {
            if (domainMatches(ckURI.getHost(), uri.getHost())
                    && pathMatches(ckURI.getPath(), uri.getPath())) {
                List<HttpCookie> expired = new ArrayList<>();
                // Expired cookies are removed from the stored set here, and their preferences are
                // deleted under the stored key ckURI.
                for (Iterator<HttpCookie> it = cookieMap.get(ckURI).iterator(); it.hasNext(); ) {
                    HttpCookie cookie = it.next();
                    if (cookie != null && cookie.hasExpired()) {
                        expired.add(cookie);
                        it.remove();
                    }
                }
                if (!expired.isEmpty()) {
                    removePrefs(ckURI, expired);
                }
                cookies.addAll(cookieMap.get(ckURI));
            }
        }

        // A second pass over the merged copy drops null entries, which the first pass keeps, and
        // any cookie still flagged as expired. The preferences of those expired cookies are
        // deleted under the request uri.
        List<HttpCookie> expired = new ArrayList<>();
        for (Iterator<HttpCookie> it = cookies.iterator(); it.hasNext(); ) {
            HttpCookie cookie = it.next();
            if (cookie == null) {
                it.remove();
            } else if (cookie.hasExpired()) {
                expired.add(cookie);
                it.remove();
            }
        }

        if (!expired.isEmpty()) {
            removePrefs(uri, expired);
        }
        // Returns a new list, so callers can change it without touching the store.
        return new ArrayList<>(cookies);
    }

    // 从SharedPreferences读取构成Cookie所要的参数并组合成Cookie集合
    private void loadCookies() {
        // Rebuilds the map from scratch; the constructor is the only caller.
        cookieMap = new HashMap<>();
        Set<? extends Map.Entry<String, ?>> entries = prefs.getAll().entrySet();
        for (Map.Entry<String, ?> entry : entries) {
            String uriAndName = entry.getKey();
            // Limit 2 splits on the first separator only. The part before it becomes the URI, and
            // the part after it is not read.
            String[] uriAndNameArray = uriAndName.split(SPLIT_PATTERN, 2);
            // Only URISyntaxException is caught, so an entry whose prefix is not a valid URI is
            // skipped with a warning.
            try {
                URI uri = new URI(uriAndNameArray[0]);
                String value = (String) entry.getValue();
                CookieSerializer serializer = new CookieSerializer();
                HttpCookie httpCookie = serializer.decode(value);
                Set<HttpCookie> cookies = cookieMap.get(uri);
                if (cookies == null) {
                    cookies = new HashSet<>();
                    cookieMap.put(uri, cookies);
                }
                cookies.add(httpCookie);
            } catch (URISyntaxException e) {
                Log.w(TAG, e);
            }
        }
    }

    /**
     * 持久化Cookie
     *
     * @param uri    The uri associated with this cookie
     * @param cookie The cookie to persist
     */
    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        uri = normalizeUri(uri, cookie);
        Set<HttpCookie> cookies = cookieMap.get(uri);
        if (cookies == null) {
            cookies = new HashSet<>();
            cookieMap.put(uri, cookies);
        }
        // HttpCookie equality compares name, domain and path, and HashSet.add keeps an existing
        // equal element. Removing first therefore lets the new value and expiry replace the old
        // cookie.
        cookies.remove(cookie);
        cookies.add(cookie);
        editPref(uri, cookie);
    }

    // 获取与该URI匹配的所有Cookie
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        // Not read-only: this lookup also prunes expired cookies from the map and from the
        // preferences.
        return getCookiesFor(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        Set<HttpCookie> cookies = new HashSet<>();
        for (URI uri : cookieMap.keySet()) {
            // Each stored URI is fed back through getCookiesFor, so this also prunes expired
            // cookies. The set removes duplicates reached through several keys.
            cookies.addAll(getCookiesFor(uri));
        }
        return new ArrayList<>(cookies);
    }

    @Override
    public synchronized List<URI> getURIs() {
        // The result includes keys whose cookie sets are now empty, because neither pruning nor
        // remove deletes map entries.
        return new ArrayList<>(cookieMap.keySet());
    }

    /**
     * Removes a cookie from store.
     *
     * @param uri    The uri this cookie associated with
     * @param cookie The cookie to remove
     */
    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean containRemove = false;
        // Uses the same normalization as add, so the cookie is looked up under the key it was
        // stored with. The preference is deleted only if the set held an equal cookie.
        uri = normalizeUri(uri, cookie);
        Set<HttpCookie> cookies = cookieMap.get(uri);
        if (cookies != null) {
            containRemove = cookies.remove(cookie);
        }
        if (containRemove) {
            removePref(uri, cookie);
        }
        return containRemove;
    }

    /**
     * Removes all of the cookies in this CookieStore.
     *
     * @return always true
     */
    @Override
    public synchronized boolean removeAll() {
        cookieMap.clear();
        clearPrefs();
        return true;
    }


}
