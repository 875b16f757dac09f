package com.jaltetra.kby.net;

import android.content.Context;
import android.net.Uri;

import com.jaltetra.kby.beans.oss.DTSaveFileResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.network.ProgressCallback;

/**
 * Uploads local images one after another through OssUploader under one bizTag, then reports how
 * many were saved, the saved entries and the last failure message.
 */
public class ImageUploader {

    public void uploadImages(Context context, List<String> paths, String bizTag, ProgressCallback callback) {
        uploadNext(context, paths, 0, bizTag, new ArrayList<>(), "", callback);
    }

    private void uploadNext(Context context, List<String> paths, int index, String bizTag,
                            List<DTSaveFileResult.DatasBean> saved, String msg, ProgressCallback callback) {
        if (index >= paths.size()) {
            callback.onProgress(saved.size(), paths.size(), saved, msg);
            return;
        }
        Uri uri = Uri.fromFile(new File(paths.get(index)));
        new OssUploader().upload(context, uri, bizTag, (files, code, message) -> {
            if (files != null) {
                saved.addAll(files);
            }
            uploadNext(context, paths, index + 1, bizTag, saved, files == null ? message : msg, callback);
        });
    }
}
