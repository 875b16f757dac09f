/*
 * Tracks one downloadable video with its download counters and turns those counters into display
 * text. The constructor fills the descriptive fields, while percent and total are updated later
 * through setters and read by isSuccess and getDownloadProgress. Sizes come from filesize in bytes
 * and are shown in megabytes with one decimal through getFileSizeM. A progress string stored with
 * setDownloadProgress takes the place of the computed one.
 */
package com.jaltetra.kby.beans.edu;

import android.text.TextUtils;

import java.math.BigDecimal;

public class PolyvDownloadInfo {

    /**
     * 保利威视频ID
     */
    private String vid;
    private String sort;
    /**
     * 保利威视频时长
     */
    private String duration;
    /**
     * 保利威视频大小
     */
    private long filesize;
    /**
     * 保利威视频码率
     */
    private int bitrate;
    /**
     * 保利威视频标题
     */
    private String title;
    /**
     * 保利威视频作者
     */
    private String author;
    /**
     * 保利威视频商品ID
     */
    private String goodsId;
    /**
     * 保利威视频图片
     */
    private String imageUrl;
    /**
     * 保利威视频状态
     */
    private String state;
    /**
     * 已下载量
     */
    private long percent;
    /**
     * 下载总量
     */
    private long total;

    /**
     * 下载进度
     */
    private String downloadProgress;

    /**
     * Duration starts as an empty string rather than null. Percent and total start at zero and
     * downloadProgress at null, so progress reads as not started until the counters are set.
     */
    public PolyvDownloadInfo(String vid, String sort, int bitrate, String title, long filesize,
                             String author, String goodsId, String imageUrl, String state) {
        this.vid = vid;
        this.sort = sort;
        this.duration = "";
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.author = author;
        this.goodsId = goodsId;
        this.imageUrl = imageUrl;
        this.state = state;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * 获取下载成功进度
     */
    public String getDownloadSuccessProgress() {
        // Shows the full size as both the downloaded part and the total, e.g. a filesize of
        // 3,000,000 bytes gives "2.9M/2.9M".
        return getFileSizeM() + "M" + "/" + getFileSizeM() + "M";
    }

    @Override
    public String toString() {
        // Includes only some fields; sort, author, goodsId, imageUrl, state and downloadProgress
        // are left out.
        return "PolyvDownloadInfo{" +
                "vid='" + vid + '\'' +
                ", duration='" + duration + '\'' +
                ", filesize=" + filesize +
                ", bitrate=" + bitrate +
                ", title='" + title + '\'' +
                ", percent=" + percent +
                ", total=" + total +
                '}';
    }

    /**
     * 是否下载完毕
     */
    public boolean isSuccess() {
        // Counts as done only when the whole-number percentage is exactly 100. Percent 999 of
        // total 1000 gives 99900/1000 = 99 and returns false, while a zero total skips the
        // division and returns false.
        int result = 0;
        if (total != 0) {
            result = (int) (percent * 100 / total);
        }
        return result == 100;
    }

    /**
     * 获取保利威视频文件大小，单位M
     */
    public float getFileSizeM() {
        // Converts bytes to megabytes, then rounds half up to one decimal: 3,000,000 bytes is
        // about 2.861 and becomes 2.9.
        float fileSize = (float) (getFilesize() / 1024.0 / 1024.0);
        BigDecimal b = new BigDecimal(fileSize);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 获取保利威视频下载进度
     */
    public String getDownloadProgress() {
        // A non-empty stored string is returned as is; otherwise the text is rebuilt on every call
        // and never saved.
        if (TextUtils.isEmpty(downloadProgress)) {
            int result;
            String tempProgress;
            if (percent != 0 && total != 0) {
                // Downloaded size is estimated from the whole-number percentage. Percent 50 of
                // total 100 gives 50, and filesize 3,000,000 becomes 30,000 after the long
                // division by 100. Times 50 that is 1,500,000 bytes, about 1.43, rounded to 1.4,
                // so the text reads "1.4M/2.9M".
                result = (int) (percent * 100 / total);
                float fileSize = Float.valueOf((getFilesize() / 100) * result) / 1024 / 1024;
                BigDecimal b = new BigDecimal(fileSize);
                float fs = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                StringBuilder sb = new StringBuilder();
                sb.append(fs).append("M").append("/").append(getFileSizeM()).append("M");
                tempProgress = sb.toString();
            } else {
                // A zero in either counter shows nothing downloaded yet.
                tempProgress = "0.0M" + "/" + getFileSizeM() + "M";
            }
            return tempProgress;
        } else {
            return downloadProgress;
        }
    }

    public void setDownloadProgress(String downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
}
