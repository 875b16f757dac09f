/*
 * Event object with one refresh flag, set by its constructor and read back through isRefresh.
 */
package com.jaltetra.kby.beans.event.edu;

import java.io.Serializable;

public class CollectListRefreshEvent implements Serializable {
    private boolean isRefresh = false;
    public CollectListRefreshEvent(boolean isRefresh){
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
