/*
 * Listener handed the saved-file entries from DTSaveFileResult, together with the file type and
 * path they belong to.
 */
package api.network;

import com.jaltetra.kby.beans.oss.DTSaveFileResult;

import java.util.List;

public interface FileSaveCallback {
    void onFilesSaved(List<DTSaveFileResult.DatasBean> datasBeanList,
                      String fileType,
                      String filePath);
}
