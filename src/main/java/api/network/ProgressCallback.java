/*
 * Listener that reports progress and current counters, alongside the saved-file entries and file
 * type they concern.
 */
package api.network;

import com.jaltetra.kby.beans.oss.DTSaveFileResult;

import java.util.List;

public interface ProgressCallback {
    void onProgress(int progress,
                    int current,
                    List<DTSaveFileResult.DatasBean> datasBeanList,
                    String fileType);
}
