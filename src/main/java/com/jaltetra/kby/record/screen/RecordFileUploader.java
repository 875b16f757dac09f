/*
 * Splits a file into 1 MiB chunks and uploads them one after another, optionally resuming after a
 * number of chunks already sent. start works out the chunk count, clears a cache directory and
 * opens the source read-only. sliceAndUpload then copies the current chunk into a cache file, and
 * uploadPart posts it. Each server reply reaches the internal ChunkListener, which either reports
 * completion or reports progress and slices the next chunk, so only one chunk is in flight at a
 * time. chunkIndex is the shared cursor, and cancel ends the chain by clearing both listeners and
 * closing the source.
 */
package com.jaltetra.kby.record.screen;

import android.content.Context;
import android.text.TextUtils;

import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.FileUtils;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description： 大文件分块上传
 */
public class RecordFileUploader {

    // 分块大小 -- 这里以1M为准
    private final long chunkSize = 1024 * 1024L;
    // 切块数量
    private int chunkCount;
    // 原文件
    private RandomAccessFile sourceFile;
    // 分块文件所在目录
    private File cacheDir;
    // 文件总大小
    private long totalSize;
    // 当前切割块索引
    private int chunkIndex;
    // 取消上传
    private boolean canceled;
    // 上传进度回调
    private UploadCallback callback;
    // 上传结果
    private ChunkListener chunkListener;

    public interface UploadCallback {
        void onProgress(int percent, int remainSize);

        void uploadSuccess();

        void onError(String msg);
    }

    public interface ChunkListener {
        void uploadSuccess();

        void onError(String msg);
    }

    /**
     * @param file     需要上传的原文件路径
     * @param context  上下文，获取app缓存目录等；
     * @param id       文件唯一id；
     * @param partSize 已经上传的分块数；
     */
    public void start(File file, Context context, String id, int partSize) {
        // Resuming works by skipping the first partSize chunks, so chunkIndex starts at the first
        // chunk not yet uploaded.
        chunkIndex = partSize;
        totalSize = file.length();
        // Ceiling division: a 2.5 MiB file gives 2 full chunks, plus 1 for the remainder, so 3.
        chunkCount = (int) (totalSize / chunkSize);
        if (totalSize % chunkSize != 0) {
            chunkCount = chunkCount + 1;
        }
        // A file over 10000 MiB gives more than 10000 chunks, so nothing is uploaded and only the
        // error callback fires.
        if (chunkCount > 10000) {
            if (callback != null) {
                callback.onError("分片数量过多异常：" + chunkCount);
            }
            return;
        }
        // Nothing is left to send here; an empty file has chunkCount 0, so it also stops here for
        // any non-negative partSize.
        if (partSize >= chunkCount) {
            if (callback != null) {
                callback.onError("已经上传完成，请勿重复上传");
            }
            return;
        }
        cacheDir = DirectoryUtils.getAppFilesDirForExtension(context, "mp4");
        cacheDir = new File(cacheDir, "doubleSplit");
        // Chunk files from an earlier run are cleared, and the directory is then created if it is
        // absent.
        if (cacheDir.exists()) {
            FileUtils.clearDirectory(context, cacheDir);
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        try {
            sourceFile = new RandomAccessFile(file, "r");
        } catch (FileNotFoundException e) {
            if (callback != null) {
                callback.onError("获取读写文件异常");
            }
            return;
        }
        // chunkListener is assigned before the first chunk is uploaded, so its result is not lost.
        chunkListener = new ChunkListener() {
            @Override
            public void uploadSuccess() {
                // sliceAndUpload has already advanced chunkIndex past the chunk just sent, so
                // reaching chunkCount means the last chunk succeeded.
                if (chunkIndex >= chunkCount) {
                    closeSourceFile();
                    if (null != callback)
                        callback.uploadSuccess();
                } else {
                    // Progress uses the advanced index: with 4 chunks, success on index 0 gives
                    // 1/4 = 25 percent. The second value is the chunks left times 1024 * 1024.
                    if (null != callback)
                        callback.onProgress((int) (((chunkIndex / (float) chunkCount) * 100)), (chunkCount - chunkIndex) * 1024 * 1024);
                    sliceAndUpload(file, id);
                }
            }

            @Override
            public void onError(String msg) {
                closeSourceFile();
                if (null != callback)
                    callback.onError(msg);
            }
        };
        sliceAndUpload(file, id);
    }

    private void sliceAndUpload(File sourceFile, String id) {
        // Once cancel has run, no further chunk is read or sent.
        if (canceled) return;
        // Index 2 starts at 2 * 1 MiB = 2 MiB; the product is a long because chunkSize is long.
        long offset = this.chunkIndex * chunkSize;
        // Only the last chunk takes the remainder: for 2.5 MiB, index 2 reads 2.5 - 2 = 0.5 MiB,
        // and every other index reads exactly chunkSize.
        long partSize = (this.chunkIndex + 1) == chunkCount ? (totalSize - offset) : chunkSize;
        byte[] data = null;
        try {
            int partLength = Long.valueOf(partSize).intValue();
            data = new byte[partLength];
            this.sourceFile.seek(offset);
            // If fewer bytes remain than requested, for example because the file shrank, readFully
            // throws an EOFException, which is an IOException and lands in the catch below.
            this.sourceFile.readFully(data, 0, partLength);
            // Each chunk gets its own cache file named by its zero-based index, and an existing
            // file of that name is replaced.
            File chunkFile = new File(cacheDir, this.chunkIndex + ".mp4");
            if (chunkFile.exists()) {
                chunkFile.delete();
            }
            chunkFile.createNewFile();
            FileOutputStream partWriter = new FileOutputStream(chunkFile);
            try {
                partWriter.write(data);
            } finally {
                partWriter.close();
            }
            // The pre-increment sends a one-based partNumber and leaves chunkIndex on the next
            // chunk before the reply arrives.
            uploadPart(sourceFile, id, partSize, ++this.chunkIndex, chunkFile);
        } catch (IOException e) {
            String errorMsg = e.getMessage();
            errorMsg = TextUtils.isEmpty(errorMsg) ? "文件切割分片异常" : ("文件切割分片异常:" + errorMsg);
            closeSourceFile();
            if (callback != null) {
                callback.onError(errorMsg);
            }
        }
    }

    private void uploadPart(File source, String id, long partSize, int partNum, File partFile) {
        RequestBody requestFile = RequestBody.Companion.create(partFile, MediaType.parse("multipart/form-data"));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // fileSize is the whole file and partSize only this chunk. The MD5 is of the whole source
        // file and is computed again for every chunk.
        builder.setType(MultipartBody.ALTERNATIVE)
                .addFormDataPart("id", id)
                .addFormDataPart("partSize", String.valueOf(partSize))
                .addFormDataPart("fileSize", String.valueOf(totalSize))
                .addFormDataPart("md5", FileUtils.getFileMd5(source))
                .addFormDataPart("partNumber", String.valueOf(partNum))
                .addFormDataPart("file", partFile.getName(), requestFile);

        // No observeOn is set, so the reply handlers are not moved to the main thread, and
        // UploadCallback may be called off it.
        ApiClient2.getInstance().getApiService().uploadDoubleRecordFile(builder.build())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onChunkSuccess, this::onChunkFailure);
    }

    /**
     * The BaseResult body is not inspected, so any successful response counts as success.
     * chunkListener is null after cancel, so a late reply is ignored.
     */
    private void onChunkSuccess(BaseResult resultModel) throws Throwable {
        if (chunkListener != null) {
            chunkListener.uploadSuccess();
        }
    }

    private void onChunkFailure(Throwable throwable) throws Throwable {
        // A null or empty message is replaced with a generic one before it reaches the listener.
        String errMsg = throwable.getMessage();
        if (chunkListener != null) {
            chunkListener.onError(TextUtils.isEmpty(errMsg) ? "上传出现异常，请稍后再试" : errMsg);
        }
    }

    /**
     * Clearing callback means no later progress or result is reported, even for a chunk already in
     * flight.
     */
    public void cancel() {
        this.canceled = true;
        this.callback = null;
        this.chunkListener = null;
        closeSourceFile();
    }

    private void closeSourceFile() {
        // Close errors are swallowed. This runs on the completion, error and cancel paths, and a
        // second close of a RandomAccessFile does nothing.
        if (sourceFile != null) {
            try {
                sourceFile.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Set this before start, because start reports its early errors only through this callback.
     */
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }


}
