/*
 * Listener that receives an OSS token result's data along with a path.
 */
package api.network;

import com.jaltetra.kby.beans.record.RecordOSSScripResult;

public interface OssConfigCallback {
    void ossConfig(RecordOSSScripResult.DatasBean datasBean, String path);
}
