/*
 * Static Bitmap helpers for watermarking, rotating, compressing, scaled decoding, QR rendering,
 * view capture and Base64 conversion, plus saving images to the gallery. Several helpers recycle
 * the bitmap they are given, so callers must not draw or reuse it afterwards. Saving takes one of
 * two paths: from Android 10 (Q) on, ImageSaver writes into MediaStore; below it, saveBitmapToFile
 * writes a file on an io thread and a toast reports the outcome on the main thread.
 * saveImageToAlbum sends URLs to GlideUtil and other strings through Base64 decoding into that
 * save path.
 */
package com.jaltetra.kby.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.valdenix.baselibrary.utils.part.DirectoryUtils;

import com.jaltetra.kby.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 给图片添加水印
     *
     * @param src       源图片
     * @param watermark 水印图片
     * @return 添加水印后的图片
     */
    public static Bitmap overlayWatermark(Bitmap src, Bitmap watermark) {
        // A null source gives null, a null watermark gives the source unchanged, and a zero-sized
        // source gives null.
        if (src == null) {
            return null;
        }

        if (watermark == null) {
            return src;
        }

        int width = src.getWidth();
        int height = src.getHeight();
        int wm_w = watermark.getWidth();
        int wm_h = watermark.getHeight();
        if (width == 0 || height == 0) {
            return null;
        }

        if (wm_w == 0 || wm_h == 0) {
            return src;
        }
        //在整个水印canvas上，原始图与与水印图间的比例系数
        float scale = (float) width * 1 / 5 / (float) wm_w;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling about the centre keeps the centred watermark centred at its scaled size:
            // width 1000 and watermark 400 give scale 0.5, so drawn at x 300 it lands from 400 to
            // 600, 200 wide, one fifth of the source.
            canvas.scale(scale, scale, width / 2, height / 2);
            canvas.drawBitmap(watermark, (width - wm_w) / 2, (height - wm_h) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            result = null;
            e.getStackTrace();

        }
        // Both inputs are recycled even when drawing failed and null is returned, so callers must
        // not use them again.
        src.recycle();
        watermark.recycle();
        return result;
    }

    /**
     * Rotates about the centre, and createBitmap sizes the result to the rotated bounds, so 90 or
     * 270 swaps width and height. The input is recycled only when a different bitmap came back; on
     * an exception null is returned and the input is left intact.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngel) {
        Matrix matrix = new Matrix();

        matrix.setRotate(rotationAngel, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        try {
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            if (rotatedBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            System.gc();
            return rotatedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lowers JPEG quality by 10 from 100 until the encoded size in whole KiB is at most size.
     * Integer division makes 1023 bytes count as 0 KiB. At most ten re-encodes follow, ending at
     * quality 0 even if the result is still larger.
     */
    public static Bitmap compressToSize(Bitmap compressBitmap, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        compressBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 质量不能低于0，否则compress会抛出异常
        while (baos.toByteArray().length / 1024 > size && options > 0) {
            baos.reset();
            options -= 10;
            compressBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The input is recycled; the returned bitmap is decoded from the JPEG bytes, so it carries
        // the compression loss and no alpha channel.
        compressBitmap.recycle();

        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * savePath only chooses PNG by its .png suffix, else JPEG; nothing is written to it. Returns
     * Base64 without line breaks, or an empty string on failure, and recycles the bitmap in both
     * cases.
     */
    public static String bitmapToBase64(Bitmap bitmap, String savePath) {
        Bitmap.CompressFormat format;
        format = Bitmap.CompressFormat.JPEG;
        if (savePath.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(format, 100, baos);
            return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Gives the factor by which to divide each side so the pixel count drops to about
     * maxResultPixel: 4000x3000 is 12,000,000, and a limit of 3,000,000 gives sqrt(4) = 2, i.e.
     * 2000x1500.
     */
    public static double computeScale(BitmapFactory.Options options, long
            maxResultPixel) {
        // 图片大小
        long size = options.outWidth * options.outHeight;
        if (size <= maxResultPixel) {
            return 1.0;
        }

        return Math.sqrt((double) (size) / maxResultPixel);
    }

    /**
     * The first decode reads only the bounds; the second decodes the full image and scales it, so
     * peak memory holds the full-size bitmap. Sizes are truncated: 1001 wide at scale 2 gives 500.
     */
    public static Bitmap decodeScaledFile(File file, long maxResultPixel) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.toString(), options);
        double scale = computeScale(options, maxResultPixel);
        return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.toString()),
                (int) ((double) (options.outWidth) / scale),
                (int) ((double) (options.outHeight) / scale), false);
    }

    /**
     * 生成二维码
     *
     * @param content 内容
     * @param width   宽度
     * @param height  高度
     * @param margin  边距
     * @return 生成的二维码
     */
    public static Bitmap createQrCode(String content, int width, int height, int margin) {
        // Returns null for empty content or when encoding fails. Error correction M, UTF-8 text
        // and the given quiet-zone margin go in as hints, and set modules become black pixels,
        // others white, in row-major order matching setPixels with stride width.
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }

            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, margin);

            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据view截图
     */
    public static Bitmap captureView(View view) {
        // The bitmap takes the view's current size, so a view with zero width or height makes
        // createBitmap throw.
        if (view == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //抵消View的滚动偏移后，将View的内容绘制到Bitmap上
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Shows the save_image_fail toast; showSaveFailureTip does the same.
     */
    private static void showSaveFailure(Context context) {
        ToastUtil.showShortToastRes(context, R.string.save_image_fail);
    }

    /**
     * Decodes the second comma-separated part, as in a data URI of the form
     * data:image/png;base64,<data>. A string without a comma, bad Base64 or bytes that are not an
     * image all end with null.
     */
    public static Bitmap decodeBase64Image(String base64Image) {
        Bitmap bitmap = null;
        try {
            String[] imgs = base64Image.split(",");
            byte[] imageBytes = Base64.decode(imgs[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees for rotateIfNotNull; any other value, a
     * missing tag or an unreadable file gives 0.
     */
    public static int getExifRotation(String filePath) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    private static void showSaveFailureTip(Context context) {
        ToastUtil.showShortToastRes(context, R.string.save_image_fail);
    }

    /**
     * Null passes through as null; otherwise rotateBitmap recycles the original whenever it
     * returns a new bitmap.
     */
    public static Bitmap rotateIfNotNull(Bitmap origin, int rotate) {
        return origin != null ? rotateBitmap(origin, rotate) : origin;
    }


    /**
     * A portrait bitmap is turned 90 degrees counter-clockwise, e.g. 600x800 becomes 800x600; a
     * square or landscape one is returned itself. The original is not recycled here.
     */
    public static Bitmap ensureLandscape(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        if (width >= height) return bmp;

        Matrix matrix = new Matrix();
        matrix.postRotate(-90);

        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
    }
    /** Saves an image to the gallery: an http(s) URL is fetched as the long-press save does, else base64 is decoded. */
    public static void saveImageToAlbum(Context context, String image, boolean toGallery) {
        // An empty string only shows the failure toast; any string starting with http, https
        // included, goes to GlideUtil.
        if (TextUtils.isEmpty(image)) {
            showSaveFailure(context);
        } else if (image.startsWith("http")) {
            GlideUtil.downloadImage(context, image);
        } else {
            saveDecodedImage(context, image, toGallery);
        }
    }

    public static void saveDecodedImage(Context context, String base64Image, boolean toGallery) {
        // Decoding runs on an io thread, and the save starts on the main thread as JPEG with the
        // decoded bitmap recycled. A failed decode yields null, which RxJava does not accept from
        // map, so the error consumer shows the failure toast.
        Observable.just(base64Image)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) {
                        return decodeBase64Image(base64Image);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Throwable {
                        saveBitmapToGallery(context, bitmap, false, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        showSaveFailure(context);
                    }
                });
    }

    /**
     * Always saves as JPEG; recycle is passed through unchanged.
     */
    public static void saveImage(Context context, Bitmap bitmap, boolean recycle) {
            saveBitmapToGallery(context, bitmap, false, recycle);
    }

    /**
     * Writes a timestamp-named file at quality 100 into the directory that DirectoryUtils gives
     * for the extension, then asks the media scanner to index it. Returns the absolute path when
     * compress succeeded and null otherwise; when recycle is set, the bitmap is recycled in
     * finally even on failure.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, boolean png, boolean recycle) {
            FileOutputStream fos = null;
            File file = null;
            String path = null;
            boolean isOK = false;
            try {
                if (png) {
                    File picturesDir = DirectoryUtils.getExternalDirForExtension("png");
                    file = new File(picturesDir, System.currentTimeMillis() + ".png");
                    fos = new FileOutputStream(file);
                    isOK = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } else {
                    File picturesDir = DirectoryUtils.getExternalDirForExtension("jpg");
                    file = new File(picturesDir, System.currentTimeMillis() + ".jpg");
                    fos = new FileOutputStream(file);
                    isOK = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
                FileUtils.scanMediaFile(context, file);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {

                    }
                }
                if (recycle) {
                    bitmap.recycle();
                }
            }
            return isOK ? file.getAbsolutePath() : path;
    }

    public static void saveBitmapToGallery(final Context context, final Bitmap bitmap, final boolean png, final boolean recycle) {
        // On Android 10 and later, ImageSaver is called on the caller's thread with a timestamp
        // display name and the chosen format.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (png) {
                ImageSaver.saveToMediaStore(context, bitmap,String.valueOf( System.currentTimeMillis()),Bitmap.CompressFormat.PNG,recycle);
            }else {
                ImageSaver.saveToMediaStore(context, bitmap,String.valueOf( System.currentTimeMillis()),Bitmap.CompressFormat.JPEG,recycle);
            }
        }else {
            // Below Android 10 the file is written on an io thread and the toast is chosen on the
            // main thread: any non-empty path other than "error" counts as saved.
            Observable.just(bitmap)
                    .map(new Function<Bitmap, String>() {
                        @Override
                        public String apply(Bitmap bitmap) {
                            return saveBitmapToFile(context, bitmap, true,recycle);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String path) {
                            if (!TextUtils.isEmpty(path) && !TextUtils.equals("error", path)) {
                                ToastUtil.showShortToastRes(context, R.string.save_image);
                            } else {
                                ToastUtil.showShortToastRes(context, R.string.save_image_fail);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // A null path from a failed save cannot pass through map, so RxJava
                        // signals an error and the failure toast is shown here instead.
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            showSaveFailureTip(context);
                        }
                    });
        }
    }


}
