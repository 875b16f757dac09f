/*
 * Null-safe emptiness checks in which each method treats a null collection the same as one with
 * zero elements.
 */
package app.dimen;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 集合是否为空的判断工具
 *
 */
public class CollectionUtil {

    /**
     * 判断一个List是否为空
     */
    public static boolean isListEmpty(List list) {
        if (list == null) return true;
        return list.size() == 0;
    }

    /**
     * 判断一个Map是否为空
     */
    public static boolean isMapEmpty(HashMap map) {
        // The parameter type is HashMap, not Map, so a TreeMap or other Map can't be passed here.
        if (map == null) return true;
        return map.size() == 0;
    }

    /**
     * 判断一个Set是否为空
     */
    public static boolean isSetEmpty(Set set) {
        if (set == null) return true;
        return set.size() == 0;
    }
}
