/*
 * Maps exception types to message resource IDs. It resolves a throwable to an ID by trying the
 * throwable first and then its causes. Each one is matched by exact class or, failing that, by the
 * closest mapped superclass.
 */
package app.error;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class ThrowableResIdMap {

    public final Map<Class<? extends Throwable>, Integer> mappings;
    public ThrowableResIdMap() {
        mappings = new HashMap<Class<? extends Throwable>, Integer>();
    }
    public ThrowableResIdMap addMapping(
            Class<? extends Throwable> errorType, int messageResId) {
        mappings.put(errorType, messageResId);
        return this;
    }
    public Integer findMessageResId(Throwable throwable) {
        /* Walk at most 20 causes, stopping if the chain loops back. */
        int ct = 0;
        // The throwable must be non-null, since findMappedResId calls getClass on it. Each pass
        // checks one throwable, so at most 20 are checked. Throwable.getCause returns null for a
        // throwable that is its own cause, which also ends the loop.
        Throwable next = throwable;
        do {
            Integer resId = findMappedResId(next);
            if (resId != null) {
                return resId;
            }
            next = next.getCause();
            ct++;
            if (ct == 20) {
                break;
            }
        } while (next != throwable && next != null);
        Logger.Default.get().log(Level.FINE,
                "No specific message resource ID found for " + throwable);
        return null;
    }
    public Integer findMappedResId(Throwable throwable) {
        Class<? extends Throwable> errorType = throwable.getClass();
        Integer resId = mappings.get(errorType);
        if (resId == null) {
            // Every key extends Throwable, which is a class, so all matching keys lie on one
            // superclass chain. The most specific one therefore wins whatever the map order: with
            // IOException mapped to 1 and Exception to 2, a FileNotFoundException gets 1.
            Class<? extends Throwable> mostSpecificClass = null;
            /* No direct match; let's look for parents */
            for (Map.Entry<Class<? extends Throwable>, Integer> mapping : mappings
                    .entrySet()) {
                Class<? extends Throwable> mappedClass = mapping.getKey();
                if (mappedClass.isAssignableFrom(errorType)
                        && (mostSpecificClass == null || mostSpecificClass
                        .isAssignableFrom(mappedClass))) {
                    mostSpecificClass = mappedClass;
                    resId = mapping.getValue();
                }
            }
        }
        return resId;
    }
}
