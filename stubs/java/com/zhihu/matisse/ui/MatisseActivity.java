/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served here): instead of Matisse's own grid,
 * this invisible activity opens the system picker (plus the camera when capture is on), copies each
 * picked item to a local file, applies the filters and the maximum, and returns URIs and paths.
 * Declare it in the manifest (a translucent theme suits it).
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int PICK = 1;
    private static final String KEY_CAPTURE = "capture_file";
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionSpec spec = SelectionSpec.getInstance();
        if (spec.orientation != -1) setRequestedOrientation(spec.orientation);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(KEY_CAPTURE);
            captureFile = path != null ? new File(path) : null;
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[spec.mimeTypeSet.size()];
        boolean images = true, videos = true;
        int i = 0;
        for (MimeType type : spec.mimeTypeSet) {
            types[i++] = type.toString();
            images &= types[i - 1].startsWith("image/");
            videos &= types[i - 1].startsWith("video/");
        }
        pick.setType(types.length == 1 ? types[0] : images ? "image/*" : videos ? "video/*" : "*/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);
        Intent chooser = Intent.createChooser(pick, null);
        Intent camera = spec.capture ? cameraIntent(spec.captureStrategy) : null;
        if (camera != null) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) outState.putString(KEY_CAPTURE, captureFile.getPath());
    }

    /** The camera writes into the strategy's directory through its FileProvider authority. */
    private Intent cameraIntent(CaptureStrategy strategy) {
        if (strategy == null) return null;
        File dir = strategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) return null;
        if (strategy.directory != null) dir = new File(dir, strategy.directory);
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        try {
            dir.mkdirs();
            captureFile = new File(dir, name);
            Uri output = FileProvider.getUriForFile(this, strategy.authority, captureFile);
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException e) {
            // No provider for that authority or path: the picker is offered without the camera.
            captureFile = null;
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) return;
        List<Uri> picked = new ArrayList<>();
        ClipData clip = data != null ? data.getClipData() : null;
        if (resultCode != RESULT_OK) {
            // cancelled: nothing picked
        } else if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        } else if (captureFile != null && captureFile.length() > 0) {
            picked.add(Uri.fromFile(captureFile));
        }
        SelectionSpec spec = SelectionSpec.getInstance();
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : picked) {
            if (uris.size() >= spec.maxSelectable) break;
            String mime = mimeOf(uri);
            File file = localFile(uri, mime, uris.size());
            if (file == null) continue;
            Item item = new Item(mime, uri, file.length());
            IncapableCause cause = null;
            for (Filter filter : spec.filters) {
                cause = filter.filter(this, item);
                if (cause != null) break;
            }
            if (cause != null) {
                IncapableCause.handleCause(this, cause);
                continue;
            }
            uris.add(uri);
            paths.add(file.getPath());
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            if (spec.onSelectedListener != null) spec.onSelectedListener.onSelected(uris, paths);
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                    .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }

    private String mimeOf(Uri uri) {
        String mime = getContentResolver().getType(uri);
        if (mime == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return mime;
    }

    /** A file URI is used in place; other content is copied into the cache, keeping its extension. */
    private File localFile(Uri uri, String mime, int index) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        String ext = mime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) : null;
        File dir = new File(getCacheDir(), "matisse");
        dir.mkdirs();
        File out = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + (ext != null ? "." + ext : ""));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
            return out;
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
    }
}
