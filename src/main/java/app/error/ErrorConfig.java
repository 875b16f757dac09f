/*
 * Holds how errors become user messages: a Resources handle, title and default message IDs, and a
 * ThrowableResIdMap from exception types to message IDs. Mappings are added by chaining
 * addMapping. getMessageResId then looks up a throwable, walking its causes, and falls back to the
 * default ID. The config also carries an enabled flag, an optional EventBus, an error class and a
 * tag, each set through a plain setter.
 */
package app.error;

import android.content.res.Resources;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class ErrorConfig {

    public final Resources                         resources;
    public final int                               defaultMessageResId;
    public final int                               titleResId;
    public final ThrowableResIdMap                 mappings;
    public       boolean                           enabled = true;
    public       int                               messageResId;
    public       Class<?>                          errorClass;
    public       EventBus                          eventBus;
    public       String                            tag;
    public       ErrorConfig(Resources res, int defaultTitleId,
                             int defaultMessageId) {
        resources = res;
        titleResId = defaultTitleId;
        defaultMessageResId = defaultMessageId;
        mappings = new ThrowableResIdMap();
    }
    public       ErrorConfig addMapping(Class<? extends Throwable> errType,
                                        int messageId) {
        // Returns this so that mappings can be chained, e.g. addMapping(IOException.class,
        // a).addMapping(Exception.class, b).
        mappings.addMapping(errType, messageId);
        return this;
    }
    public       void disable() {
        enabled = false;
    }
    /** Falls back to the default EventBus when none was set. */
    public       EventBus getEventBus() {
        return eventBus != null ? eventBus : EventBus.getDefault();
    }
    public       int getMessageResId(Throwable throwable) {
        // A null result means that neither the throwable nor any cause checked had a mapped type.
        // The miss is logged under EventBus's tag and the default ID is returned.
        Integer resId = mappings.findMessageResId(throwable);
        if (resId != null) {
            return resId.intValue();
        } else {
            Log.d(EventBus.TAG,
                    "No specific message ressource ID found for " + throwable);
        }
        return defaultMessageResId;
    }
    public       void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }
    public       void setErrorClass(Class<?> errorClass) {
        this.errorClass = errorClass;
    }
    public       void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }
    public       void setTag(String tag) {
        this.tag = tag;
    }
}
