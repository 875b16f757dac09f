/*
 * Per-step record row with identity fields (record type, order code, parent id, file id) and step
 * content fields. clearStepData wipes only the content and timing fields, so the same object can
 * be refilled for the next step while keeping its identity.
 */
package com.jaltetra.kby.beans.record;

public class RecordStepSQLBean {

    public String recordType;           // 区分录音或视频
    public String orderCode;
    public String parentId;
    public String title;                // 问题描述
    public String content;              // 问题内容
    public String question;             // 问题
    public String ttsTxt;               // 语音内容
    public String configId;             // 配置ID
    public String fileId;               // 文件ID
    public String speechFlag;           //  语音标识
    public String ocrFlag;              //  当前是否是ocr标识
    public String isFinish;             //  当前是否执行完成
    public String createTime;           //  创建时间
    public String answer;               //  回答内容
    public String duration;             //  录制时长
    public String startTime;            //  开始时间
    public String endTime;              //  结束时间
    public String inPicFlag;

    /**
     * Sets the step fields to "", not null. recordType, orderCode, parentId, fileId, isFinish and
     * createTime are left untouched, which keeps the object tied to the same order and file across
     * steps.
     */
    public void clearStepData() {
        title = "";
        content = "";
        question = "";
        ttsTxt = "";
        startTime = "";

        configId = "";
        answer = "";
        ocrFlag = "";
        speechFlag = "";
        duration = "";
        endTime = "";
        inPicFlag = "";
    }
}
