/*
 * Receives a list of saved file results together with a save path string.
 */
package api.network;

import com.jaltetra.kby.beans.oss.DTSaveFileResult;

import java.util.List;

/**
 * 保存文件回调接口
 */
public interface SaveFileCallback {
    void onFilesSaved(List<DTSaveFileResult.DatasBean> fileList, String savePath);
}
