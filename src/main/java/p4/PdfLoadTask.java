/*
 * Downloads a PDF's bytes off the main thread and hands them to PDFActivity: showPdf with the bytes,
 * or showErrorMessage when the download fails.
 */
package p4;

import android.os.AsyncTask;

import com.jaltetra.kby.pdf.PDFActivity;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PdfLoadTask extends AsyncTask<String, Void, byte[]> {

    private final WeakReference<PDFActivity> activityRef;

    public PdfLoadTask(PDFActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected byte[] doInBackground(String... urls) {
        Request request = new Request.Builder().url(urls[0]).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        PDFActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (bytes != null) {
            activity.showPdf(bytes);
        } else {
            activity.showErrorMessage("PDF文件下载失败");
        }
    }
}
