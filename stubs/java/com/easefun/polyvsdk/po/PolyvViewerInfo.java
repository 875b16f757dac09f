/*
 * Stand-in for the Polyv video SDK (not served here): who is watching, for the vendor's statistics
 * (kept only, as nothing is reported from here).
 */
package com.easefun.polyvsdk.po;

public class PolyvViewerInfo {
    private String viewerId;
    private String viewerName;
    private String viewerExtraInfo1;

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerExtraInfo1(String viewerExtraInfo1) {
        this.viewerExtraInfo1 = viewerExtraInfo1;
    }
}
