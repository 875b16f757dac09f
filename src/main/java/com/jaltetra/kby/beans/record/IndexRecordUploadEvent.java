/*
 * Event object carrying whether the floating view shows, an upload id and a start-upload flag.
 */
package com.jaltetra.kby.beans.record;

public class IndexRecordUploadEvent {

    public boolean isShowFloating;
    public String uploadId;

    public boolean isStartUpload;

    /**
     * Leaves isStartUpload at its default of false; use the three-argument form to set it.
     */
    public IndexRecordUploadEvent(boolean isShowFloating, String uploadId) {
        this.isShowFloating = isShowFloating;
        this.uploadId = uploadId;
    }

    public IndexRecordUploadEvent(boolean isShowFloating, String uploadId, boolean isStartUpload) {
        this.isShowFloating = isShowFloating;
        this.uploadId = uploadId;
        this.isStartUpload = isStartUpload;
    }
}
