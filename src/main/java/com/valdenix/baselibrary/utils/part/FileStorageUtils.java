/*
 * Saves text, serialized objects, downloaded images, bitmaps, files, streams and Base64 payloads
 * either into app-private storage or into shared public storage. Most public-save methods follow
 * one path: removeExtension and getUrlExtension split the name, getMimeType turns the extension
 * into a MIME type or throws, and then the code branches on the OS version. On Android 10 and
 * later, MediaStoreItemInserter creates a MediaStore entry, the bytes go through its content
 * resolver, and IS_PENDING is set to 0 with update(). Below Android 10, the file is written into
 * DirectoryUtils.getPublicDir(mimeType) and FileUtils.scanMediaFile is asked to index it. The
 * asynchronous variants do this work on the RxJava io scheduler and report the result on the main
 * thread through a toast and/or a FileProgressListener.
 */
package com.valdenix.baselibrary.utils.part;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.valdenix.baselibrary.R;
import com.jaltetra.kby.util.FileUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

import androidx.annotation.NonNull;

import app.colorlog.DateTimeUtils;
import app.colorlog.LogUtils;
import app.dimen.ToastUtil;

import listener.FileProgressListener;

/**
 * Holds no fields. Every method is static, so state lives only in the files, MediaStore rows and
 * streams that a call touches.
 */
public class FileStorageUtils {

 /**
  * 追加文件内容行末
  * @param filePath 本地文件
  * @param text 追加内容
  */
 public static String appendTextToFile(Context context, String text, String filePath) {
  // The directory is always the one resolved for "txt", whatever extension filePath has. filePath
  // is taken as relative to that directory.
  File path = DirectoryUtils.getAppFilesDirForExtension(context, "txt");
  File file = new File(path, filePath);
  FileWriter writer = null;
  BufferedWriter out = null;
  try {
   // The true flag opens the file in append mode, so existing content is kept, and the file is
   // created if it is missing.
   writer = new FileWriter(file, true);
   out = new BufferedWriter(writer);
   out.write(text);
   // Adding the platform line separator after the text makes repeated calls produce one entry per
   // line.
   out.newLine();
   out.close();
  } catch (IOException e) {
   e.printStackTrace();
  } finally {
   // The finally block also runs on the failure path. IOExceptions are only printed, so the caller
   // still receives the path even if nothing was written.
   try {
    if (writer != null)
     writer.close();
    if (out != null)
     out.close();
   } catch (IOException e) {
    e.printStackTrace();
   }
  }
  // The absolute path is returned whether or not the write succeeded.
  return file.getAbsolutePath();
 }

 /*********************网络数据存储到 sd card*************************/

 /**
  * 获取url中文件的后缀名
  */
 public static String getUrlExtension(String url) {
  // Null or empty input yields "". Callers such as getMimeType then fail on that empty extension.
  if (TextUtils.isEmpty(url))
   return "";
  // 去锚点之后的内容
  int separator = url.lastIndexOf('#');
  // The check is > 0 rather than >= 0, so a '#' or '?' in the first position is not stripped.
  if (separator > 0)
   url = url.substring(0, separator);
  // 取?之前的 string
  separator = url.lastIndexOf('?');
  if (separator > 0)
   url = url.substring(0, separator);
  // 去 / 之前的 内容
  separator = url.lastIndexOf('/');
  if (separator >= 0)
   url = url.substring(separator + 1);
  // A trailing query written with '&' but no '?' is cut off at the first '&', e.g. "name.jpg&w=1"
  // becomes "name.jpg" before the extension is taken.
  if (url.contains("&")) {
   url = url.substring(0, url.indexOf('&'));
  }

  // Only the last dot counts. "README" and "file." both give "", and ".bashrc" gives "bashrc".
  separator = url.lastIndexOf('.');
  if (separator >= 0)
   return url.substring(separator + 1);
  else
   return "";
 }

 /**
  * 去掉后缀
  */
 public static String removeExtension(String imageName) {
  // Null is returned as null and "" as "", unchanged.
  if (TextUtils.isEmpty(imageName))
   return imageName;
  // 去掉后缀
  int separator = imageName.lastIndexOf('.');
  // Only the last dot is removed: "a.tar.gz" becomes "a.tar" and ".hidden" becomes "". A name with
  // no dot is returned whole.
  if (separator >= 0)
   return imageName.substring(0, separator);
  else
   return imageName;
 }

 /*
  * 从url中获取文件名字
  */
 public static String getSafeBaseName(String url) {
  // This method cleans the URL the same way as getUrlExtension but skips the '&' step. It also
  // returns "" in two further cases: the last segment has disallowed characters, or it has no dot.
  if (TextUtils.isEmpty(url))
   return "";
  // 去锚点之后的内容
  int separator = url.lastIndexOf('#');
  if (separator > 0)
   url = url.substring(0, separator);
  // 取?之前的 string
  separator = url.lastIndexOf('?');
  if (separator > 0)
   url = url.substring(0, separator);
  // 去 / 之前的 内容
  separator = url.lastIndexOf('/');
  if (separator >= 0)
   url = url.substring(separator + 1);

  // A URL ending in '/' leaves an empty segment here, which would otherwise fail the regex anyway.
  if (url.isEmpty()) {
   return "";
  }

  // 是否存在异常字符
  boolean isMatched = Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", url);
  if (!isMatched)
   return "";

  // 去掉后缀
  separator = url.lastIndexOf('.');
  // Unlike removeExtension, a name without a dot yields "" here rather than the name itself.
  if (separator >= 0)
   return url.substring(0, separator);
  else
   return "";
 }

 /*
  * 获取文件的名字
  */
 public static String getDisplayName(Context context, Uri sourceUri) {
  // A null context or null URI returns null rather than throwing.
  if (context == null || sourceUri == null)
   return null;
  // DocumentFile wraps a single document URI. getName asks the provider for its display name and
  // can itself return null.
  DocumentFile sourceDocumentFile = DocumentFile.fromSingleUri(context, sourceUri);
  if (sourceDocumentFile == null) {
   return null;
  }
  return sourceDocumentFile.getName();
 }


 /**
  * 根据后缀名获取本地文件的mineType
  * @param extension 后缀名
  */
 public static String getMimeType(String extension) throws UnsupportedSchemeException {
  // The extension is passed without a leading dot, e.g. "jpg". An empty or unknown extension gives
  // no MIME type, so the exception below is what makes the save methods reject files without a
  // usable extension.
  String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
  if (TextUtils.isEmpty(mimeType)){
   throw new UnsupportedSchemeException("不支持的类型");
  }
  return mimeType;
 }

 /*****************序列化写入到本地*************/

 /**
  * 将对象序列化保存到磁盘上
  * @param fileName 文件名
  */
 public static String writeObjectToFile(Context context, Object obj, String fileName) {
  File file;
  // The same "txt" directory is used as in appendTextToFile and readObjectFromFile, so a fileName
  // written here can be read back there.
  File path = DirectoryUtils.getAppFilesDirForExtension(context, "txt");
  file = new File(path, fileName);
  // FileOutputStream truncates an existing file. A failed write can therefore leave a partial or
  // empty file behind.
  try (FileOutputStream out = new FileOutputStream(file);
       ObjectOutputStream objectOut = new ObjectOutputStream(out)) {
   // obj must be Serializable. Otherwise the resulting NotSerializableException, being an
   // IOException, is only printed.
   objectOut.writeObject(obj);
  } catch (IOException e) {
   e.printStackTrace();
  }
  // The path is returned even when serialization failed.
  return file.getAbsolutePath();
 }

 /**
  * 读取本地的ojbect缓存
  * @param cls 需要强转的类型
  * @param fileName 文件名
  */
 public static <T> T readObjectFromFile(Context context, String fileName, Class<T> cls) {
  T result = null;
  File path = DirectoryUtils.getAppFilesDirForExtension(context, "txt");
  // The file is resolved exactly as in writeObjectToFile. A missing file raises
  // FileNotFoundException, which is caught, and null is returned.
  File file = new File(path, fileName);
  try (FileInputStream in = new FileInputStream(file);
       ObjectInputStream objectIn = new ObjectInputStream(in)) {
   // cls.cast throws an unchecked ClassCastException when the stored object has another type. That
   // exception is not caught here and propagates to the caller.
   result = cls.cast(objectIn.readObject());
  } catch (IOException e) {
   e.printStackTrace();
  } catch (ClassNotFoundException e) {
   e.printStackTrace();
  }
  return result;
 }

 /**
  * 下载网络图片并存储到相册中(或本地)
  * @param url 图片地址
  */
 public static void saveImageFromUrl(Context context, String url) {
  // The whole download-and-save chain runs inside map, so it executes on the io scheduler set
  // below. Any exception thrown there reaches the error callback as a toast.
  Observable.just(url)
          .map(imageUrl ->  {
           // submit().get() blocks until Glide has fetched the raw bytes. This is acceptable only
           // because the lambda runs off the main thread, and the whole image is held in memory.
           final byte[] input = Glide.with(context).as(byte[].class).load(imageUrl).submit().get();
           // The name is "IMG_" followed by DateTimeUtils.getFileTimestamp(). The extension comes
           // from the URL, so a URL with no extension makes getMimeType throw before anything is
           // created.
           String fileNameNoExt = String.format("IMG_%s", DateTimeUtils.getFileTimestamp());
           String ext = getUrlExtension(imageUrl);
           String mimeType = getMimeType(ext);
           OutputStream nowOut = null;
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The inserter creates the MediaStore entry for this name and MIME type. A null
            // insertUri means no entry was created.
            MediaStoreItemInserter inserter = new MediaStoreItemInserter(context, fileNameNoExt, mimeType);
            Uri insertUri = inserter.insertUri;
            if (insertUri == null) {
             LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
             throw new Exception("sandBoxToPublic insertUri is Null");
            } else {
             try {
              // The downloaded bytes are written in a single call and the stream is closed before
              // the entry is published.
              nowOut = inserter.contentResolver.openOutputStream(insertUri);
              // 复制
              nowOut.write(input);
              nowOut.close();
              // Clearing contentValues first means update() writes only the IS_PENDING column,
              // which makes the finished item visible to other apps.
              inserter.contentValues.clear();
              inserter.contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
              inserter.update();
             } catch (Exception e) {
              // Every failure in this block is replaced by an IOException with a fixed message.
              // That message becomes the toast text and the original cause is dropped.
              throw new IOException("存储失败");
             } finally {
              // The stream may already be closed on the success path; a failure while closing it
              // again is ignored.
              if (nowOut != null)
               try {
                nowOut.close();
               } catch (IOException ignore) {
               }
             }
            }
           } else {
            File path = DirectoryUtils.getPublicDir(mimeType);
            // Below Android 10 the file goes straight into the public directory for the MIME type,
            // keeping the URL's extension.
            File destFile = new File(path, fileNameNoExt + "." + ext);
            // This avoids overwriting an earlier file: if "IMG_x.jpg" exists, the target becomes
            // "IMG_x_<current millis>.jpg". The second name is not checked again.
            if (destFile.exists())
             destFile = new File(path, fileNameNoExt + "_" + System.currentTimeMillis() + "." + ext);
            try {
             try {
              nowOut = new FileOutputStream(destFile);
              nowOut.write(input);
             } catch (Exception ex) {
              throw new IOException("存储失败");
             }
            } catch (Throwable t) {
             if (nowOut != null)
              try {
               nowOut.flush();
               nowOut.close();
              } catch (IOException ignore) {
              }
             throw t;
            }
            try {
             // On success the stream is flushed and closed before the media scan. If closing
             // throws, the scan is skipped without any error being reported.
             nowOut.flush();
             nowOut.close();
             // 通知相册更新
             FileUtils.scanMediaFile(context, destFile);
            } catch (IOException ignore) {
            }
           }
           // The value 1 only gives map something to emit; the success callback ignores it.
           return 1;
          }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(v -> {
           ToastUtil.showShortToastRes(context, R.string.save_success);
          }, throwable -> {
           // Throwables without a message fall back to a fixed failure text.
           String msg = throwable.getMessage();
           if (TextUtils.isEmpty(msg))
            msg = "保存失败";
           ToastUtil.showShortToastText(context, msg);
          });
 }

 /**
  * 复制私有目录文件到公有目录
  * @param file 文件
  * @param fileListener 监听
  */
 public static void copyFileToPublic(Context context, @NonNull File file, FileProgressListener fileListener) {
  // The source is kept; transferFileToPublic deletes it only when deleteSource is true.
  transferFileToPublic(context,file,false, fileListener);
 }

 /**
  * 复制私有目录文件到公有目录
  *
  * @param deleteSource          复制完成后删除文件
  */
 public static void transferFileToPublic(Context context, @NonNull File file,boolean deleteSource, FileProgressListener fileListener) {
  // The map lambda ignores its argument and uses the captured file. deleteSource and fileListener
  // are applied only in the main-thread callbacks.
  Observable.just(file)
          .map(ignoredFile ->  {
           // For "report.pdf" this gives "report" and "pdf", and getMimeType("pdf") supplies the
           // type; a file name without an extension fails here.
           String fileNameNoExt = removeExtension(file.getName());
           String ext = getUrlExtension(file.getName());
           String mimeType = getMimeType(ext);
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Every MIME type goes through MediaStoreItemInserter on Android 10 and later, and the
            // IS_PENDING key used below is the MediaStore.Images.Media constant regardless of
            // type.
            MediaStoreItemInserter inserter = new MediaStoreItemInserter(context, fileNameNoExt, mimeType);
            Uri insertUri = inserter.insertUri;
            if (insertUri == null) {
             LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
             throw new Exception("sandBoxToPublic insertUri is Null");
            } else {
             BufferedOutputStream os = null;
             BufferedInputStream in = null;
             try {
              OutputStream nowOut = inserter.contentResolver.openOutputStream(insertUri);
              os = new BufferedOutputStream(nowOut);
              InputStream fileIn = new FileInputStream(file);
              in = new BufferedInputStream(fileIn);
              // onStart receives file.length() on the main thread. This branch makes no onProgress
              // calls, so the listener sees only start followed by completion or error.
              if (fileListener != null)
               Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                       .subscribe(ignored -> fileListener.onStart(file.length()));
              // The file is copied in 2048-byte chunks until read returns -1 at end of stream.
              byte[] buffer = new byte[2048];
              int len = 0;
              while ((len = in.read(buffer)) > 0)
               os.write(buffer, 0, len);

              // Closing the buffered output flushes its remaining bytes to the provider; this must
              // happen before IS_PENDING is cleared.
              in.close();
              os.close();

              inserter.contentValues.clear();
              inserter.contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
              inserter.update();
             } catch (Exception e){
              throw new IOException("存储失败");
             } finally {
              // The finally block closes the streams again on both paths and ignores failures.
              try {
               if (in != null)
                in.close();
               if (os != null)
                os.close();
              } catch (IOException ignore) {
              }
             }
            }
           } else {
            File path = DirectoryUtils.getPublicDir(mimeType);
            File destFile = new File(path, fileNameNoExt + "." + ext);
            // Collisions are handled as in saveImageFromUrl: an existing name gains a "_<millis>"
            // suffix before the extension.
            if (destFile.exists())
             destFile = new File(path, fileNameNoExt + "_" + System.currentTimeMillis() + "." + ext);
            FileOutputStream nowOut = null;
            FileInputStream fileIn = null;
            try {
             try {
              nowOut = new FileOutputStream(destFile);
              fileIn = new FileInputStream(file);

              if (fileListener != null)
               Observable.just("").observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                       .subscribe(ignored -> fileListener.onStart(file.length()));

              byte[] buffer = new byte[2048];
              int len = 0;
              long receivedBytes = 0L;
              // The total length is read once before the loop and passed unchanged to every
              // onProgress call.
              long length = FileUtils.getFileSize(file);
              while ((len = fileIn.read(buffer)) > 0) {
               nowOut.write(buffer, 0, len);
               // receivedBytes is cumulative. For a 10000-byte file, onProgress receives 2048,
               // 4096, 6144, 8192 and 10000 as long as every read fills the buffer. Each value is
               // posted separately to the main thread, so delivery trails the copy.
               receivedBytes += len;
               if (fileListener != null) {
                Observable.just(receivedBytes).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(v -> {fileListener.onProgress(length, v);});
               }
              }
             } catch (Exception ex) {
              throw new IOException("存储失败");
             }
            } catch (Throwable t) {
             // On failure both streams are closed, ignoring close errors, and the throwable is
             // rethrown to the error callback.
             try {
              if (nowOut != null) {
               nowOut.flush();
               nowOut.close();
              }
              if (fileIn != null)
               fileIn.close();
             } catch (IOException ignore) {
             }
             throw t;
            }
            try {
             // Output is flushed and closed before the media scan so the scanner sees the complete
             // file. The input is closed last.
             nowOut.flush();
             nowOut.close();
             // 通知相册更新
             FileUtils.scanMediaFile(context, destFile);
             fileIn.close();
            } catch (IOException ignore) {
            }
           }
           return 1;
          }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(v -> {
           // The source is deleted only after a successful copy and only when deleteSource is
           // true. The result of delete() is not checked, and onComplete follows the deletion.
           LogUtils.logInfo("PartitionStorageUtil","数据转移成功");
           if(deleteSource)
            file.delete();
           if(fileListener != null)
            fileListener.onComplete();
          }, throwable -> {
           // On error the listener is notified and the message is only logged. Unlike the other
           // methods, no toast is shown and the source is never deleted.
           if(fileListener != null)
            fileListener.onError(throwable);
           String msg = throwable.getMessage();
           if (TextUtils.isEmpty(msg))
            msg = "保存失败";
           LogUtils.logInfo("PartitionStorageUtil",msg);
          });
 }

 /**
  * android 29及以上将uri内容复制到文件, 以下将文件复制到公有目录
  * @param uri 文件路径
  * @param file 文件
  * @param fileListener 监听
  */
 public static void saveUriToPublic(Context context, Uri uri, @NonNull File file, FileProgressListener fileListener) {
  // The roles differ by version. On Android 10 and later the URI's content is copied into file and
  // nothing is published. Below Android 10, file is copied into the public directory and the URI
  // is not read.
  Observable.just(file)
          .map(ignoredFile ->  {
           String fileNameNoExt = removeExtension(file.getName());
           String ext = getUrlExtension(file.getName());
           // The MIME lookup runs on both branches, so a file name without a known extension fails
           // even on Android 10 and later, where the type is not otherwise used.
           String mimeType = getMimeType(ext);
           // On Android 10 and later, where the file is the copy target, any existing file is removed
           // first; below Android 10 it is the copy source and is kept.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (file.exists()) file.delete();
            // 读取uri的数据写入到文件
            OutputStream os = null;
            InputStream is = null;
            try {
             try {
              is = context.getContentResolver().openInputStream(uri);
              os = new FileOutputStream(file);
              final int BUFFER_SIZE = 2048;
              byte[] buffer = new byte[BUFFER_SIZE];
              int len = 0;
              while ((len = is.read(buffer)) > 0) {
               os.write(buffer, 0, len);
              }
              // The streams are closed inside the inner try on success and closed again below;
              // close failures are ignored.
              os.flush();
              os.close();
              is.close();
             } catch (Exception ignored) {
              throw new IOException("存储失败");
             }
            } catch (Throwable t) {
             try {
              if (os != null) {
               os.flush();
               os.close();
              }
              if (is != null)
               is.close();
             } catch (IOException ignored) {
             }
             throw t;
            }
            try {
             os.flush();
             os.close();
             is.close();
            } catch (IOException ignored) {
            }
           } else {
            // Below Android 10 the file is copied into the public directory with the same
            // collision suffix used by the other methods.
            File path = DirectoryUtils.getPublicDir(mimeType);
            File destFile = new File(path, fileNameNoExt + "." + ext);
            if (destFile.exists())
             destFile = new File(path, fileNameNoExt + "_" + System.currentTimeMillis() + "." + ext);
            FileOutputStream nowOut = null;
            FileInputStream fileIn = null;
            try {
             try {
              nowOut = new FileOutputStream(destFile);
              fileIn = new FileInputStream(file);
              byte[] buffer = new byte[2048];
              int len = 0;
              // This copy reports no progress; the listener hears only onComplete or onError.
              while ((len = fileIn.read(buffer)) > 0)
               nowOut.write(buffer, 0, len);
             } catch (Exception ex) {
              throw new IOException("存储失败");
             }
            } catch (Throwable t) {
             try {
              if (nowOut != null) {
               nowOut.flush();
               nowOut.close();
              }
              if (fileIn != null)
               fileIn.close();
             } catch (IOException ignore) {
             }
             throw t;
            }
            try {
             nowOut.flush();
             nowOut.close();
             // 通知相册更新
             FileUtils.scanMediaFile(context, destFile);
             fileIn.close();
            } catch (IOException ignore) {
            }
           }
           return 1;
          }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(v -> {
           // The success toast is shown first and onComplete follows it, both on the main thread.
           ToastUtil.showShortToastRes(context, R.string.save_success);
           if(fileListener != null)
            fileListener.onComplete();
          }, throwable -> {
           if(fileListener != null)
            fileListener.onError(throwable);
           String msg = throwable.getMessage();
           if (TextUtils.isEmpty(msg))
            msg = "保存失败";
           ToastUtil.showShortToastText(context, msg);
          });
 }

/*******************Bitmap存到本地***********************/

 /**
  * 将bitmap 保存到公有目录
  * @param type 只支持 目前png与jpg,jpeg
  */
 public static void saveBitmapToPublic(Context context, Bitmap localBitmap, String type, FileProgressListener listener) {
  Observable.just(localBitmap)
          .map(ignoredBitmap ->  {
           // Only "png", "jpg" and "jpeg" are accepted, compared case-sensitively, so "PNG" is
           // rejected with UnsupportedSchemeException.
           if (!TextUtils.equals("png", type) && !TextUtils.equals("jpg", type)
                   && !TextUtils.equals("jpeg", type)) {
            throw new UnsupportedSchemeException("不支持的类型");
           }
           String mimeType = getMimeType(type);
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // android 29及以上通过MediaStore写入
            String fileName = String.format("IMG_%s", DateTimeUtils.getFileTimestamp());
            MediaStoreItemInserter inserter = new MediaStoreItemInserter(context, fileName, mimeType);
            Uri insertUri = inserter.insertUri;
            if (insertUri == null) {
             LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
             throw new Exception("sandBoxToPublic insertUri is Null");
            } else {
             // The flag is true only for "png"; "jpg" and "jpeg" both pass false.
             inserter.writeBitmap(localBitmap, TextUtils.equals("png", type));
            }
           } else {
            File path = DirectoryUtils.getPublicDir(mimeType);
            // Below Android 10 the type string itself becomes the extension, and there is no
            // collision suffix. FileOutputStream truncates an existing file with the same name.
            File destFile = new File(path, String.format("IMG_%s",
                    DateTimeUtils.getFileTimestamp()) + "." + type);
            FileOutputStream fos = null;
            try {
             try {
              fos = new FileOutputStream(destFile);
              // Quality 100 is passed to compress; PNG is lossless and ignores the quality value.
              if (TextUtils.equals("png", type))
               localBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
              else
               localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
             } catch (Exception ex) {
              throw new IOException("存储失败");
             }
            } catch (Throwable t) {
             if (fos != null)
              try {
               fos.flush();
               fos.close();
              } catch (IOException e) {
              }
             throw t;
            }
            try {
             fos.flush();
             fos.close();
             FileUtils.scanMediaFile(context, destFile);
            } catch (IOException e) {
            }
           }
           return 1;
          }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(v -> {
           // listener.onComplete runs before the success toast; on error the listener is told
           // first and the toast follows.
           if (listener != null) listener.onComplete();
           ToastUtil.showShortToastRes(context, R.string.save_success);
          }, throwable -> {
           if (listener != null) listener.onError(throwable);
           String msg = throwable.getMessage();
           if (TextUtils.isEmpty(msg))
            msg = "保存失败";
           ToastUtil.showShortToastText(context, msg);
          });
 }

 /**
  * 保存bitmap文件 为jpg
  */
 public static void saveBitmapAsJpg(Context context, Bitmap bmp, FileProgressListener listener){
  // Delegates with the fixed type "jpg", so it runs asynchronously and ends in the same toast and
  // listener callbacks.
  saveBitmapToPublic(context,bmp,"jpg", listener);
 }

 /**
  * 保存bitmap图片到本地为png
  */
 public static String saveBitmapAsPng(Context context, Bitmap bitmap) {
  // The file is written to app-private storage resolved for "png" and is not scanned, so it does
  // not appear in public media.
  File path = DirectoryUtils.getAppFilesDirForExtension(context, "png");
  // The name is "IMG_" followed by the timestamp and the ".png" extension, and there is no
  // collision check.
  String name = String.format("IMG_%s.png", DateTimeUtils.getFileTimestamp());
  File destFile = new File(path, name);
  try {
   FileOutputStream fos = new FileOutputStream(destFile);
   bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
   fos.flush();
   fos.close();
  } catch (IOException e) {
   e.printStackTrace();
  }
  // The path is returned even if compression or writing failed; the IOException is only printed.
  return destFile.getAbsolutePath();
 }

 /**
  * 同步保存bmp 到本地相册
  * @param type 目前只支持 png与jpg,jpeg
  */
 public static void saveBitmapSync(Context context, Bitmap bmp, String type) throws Exception {
  // This performs the same steps as saveBitmapToPublic on the calling thread. It shows no toast
  // and throws failures to the caller, so the caller must choose a thread that may block on I/O.
  if (!TextUtils.equals("png", type) && !TextUtils.equals("jpg", type) && !TextUtils.equals("jpeg", type)) {
   throw new UnsupportedSchemeException("不支持的类型");
  }

  String mimeType = getMimeType(type);
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
   // android 29及以上通过MediaStore写入
   String fileName = String.format("IMG_%s", DateTimeUtils.getFileTimestamp());
   MediaStoreItemInserter inserter = new MediaStoreItemInserter(context, fileName, mimeType);
   Uri insertUri = inserter.insertUri;
   if (insertUri == null) {
    LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
    throw new Exception("sandBoxToPublic insertUri is Null");
   } else {
    // The flag is true only for "png"; the inserter receives the bitmap directly rather than an
    // open stream.
    inserter.writeBitmap(bmp, TextUtils.equals("png", type));
   }
  } else {
   // Below Android 10 the file is written under the public directory for the MIME type with a
   // timestamp name and no collision suffix.
   File path = DirectoryUtils.getPublicDir(mimeType);
   File destFile = new File(path, String.format("IMG_%s",
           DateTimeUtils.getFileTimestamp()) + "." + type);
   FileOutputStream fos = null;
   try {
    try {
     fos = new FileOutputStream(destFile);
     if (TextUtils.equals("png", type))
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
     else
      bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
    } catch (Exception ex) {
     throw new IOException("存储失败");
    }
   } catch (Throwable t) {
    if (fos != null)
     try {
      fos.flush();
      fos.close();
     } catch (IOException e) {
     }
    throw t;
   }
   try {
    // The stream is flushed and closed before scanMediaFile so the scanner reads a complete file;
    // a close failure skips the scan silently.
    fos.flush();
    fos.close();
    FileUtils.scanMediaFile(context, destFile);
   } catch (IOException e) {
   }
  }
 }

 /*****************导出文件到公有目录(相册,下载...)***************/

 /**
  * 保存到公有目录
  */
 public static void exportFileToPublic(Context context, File file, FileProgressListener listener) {
  // This copies the file like transferFileToPublic but without progress callbacks or deletion.
  // Success shows no toast; only onComplete is called.
  Observable.just(file)
          .map(ignoredFile ->  {
           String fileNameNoExt = removeExtension(file.getName());
           String ext = getUrlExtension(file.getName());
           String mimeType = getMimeType(ext);
           OutputStream nowOut;
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStoreItemInserter inserter = new MediaStoreItemInserter(context, fileNameNoExt, mimeType);
            Uri insertUri = inserter.insertUri;
            if (insertUri == null) {
             LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
             throw new Exception("sandBoxToPublic insertUri is Null");
            } else {
             nowOut = null;
             InputStream fileIn = null;
             try {
              // The output stream comes from the inserter's content resolver for the newly
              // inserted URI.
              nowOut = inserter.contentResolver.openOutputStream(insertUri);
              // 复制
              fileIn = new FileInputStream(file);
              byte[] buffer = new byte[2048];
              int len = 0;
              while ((len = fileIn.read(buffer)) > 0)
               nowOut.write(buffer, 0, len);
              // Both streams are closed before IS_PENDING is cleared so the published item
              // contains all bytes.
              fileIn.close();
              nowOut.close();

              inserter.contentValues.clear();
              inserter.contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
              inserter.update();
             } catch (Exception ignored) {
              throw new IOException("存储失败");
             } finally {
              try {
               if (nowOut != null)
                nowOut.close();
               if (fileIn != null)
                fileIn.close();
              } catch (IOException ignore) {
              }
             }
            }
           } else {
            File path = DirectoryUtils.getPublicDir(mimeType);
            File destFile = new File(path, fileNameNoExt + "." + ext);
            // An existing target name gains a "_<millis>" suffix before the extension.
            if (destFile.exists())
             destFile = new File(path, fileNameNoExt + "_" + System.currentTimeMillis() + "." + ext);
            FileOutputStream os = null;
            FileInputStream fileIn = null;
            try {
             try {
              os = new FileOutputStream(destFile);
              fileIn = new FileInputStream(file);
              byte[] buffer = new byte[2048];
              int len = 0;
              while ((len = fileIn.read(buffer)) > 0)
               os.write(buffer, 0, len);
             } catch (Exception ex) {
              throw new IOException("存储失败");
             }
            } catch (Throwable t) {
             try {
              if (os != null) {
               os.flush();
               os.close();
              }
              if (fileIn != null)
               fileIn.close();
             } catch (IOException e) {
             }
             throw t;
            }
            try {
             os.flush();
             os.close();
             // The scan runs only after the output has been flushed and closed without error.
             FileUtils.scanMediaFile(context, destFile);
             fileIn.close();
            } catch (IOException e) {
            }
           }
           return 1;
          }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(v -> {
           if (listener != null) listener.onComplete();
          }, throwable -> {
           // The listener gets the original throwable, while the toast shows its message or the
           // fixed fallback.
           if (listener != null) listener.onError(throwable);
           String msg = throwable.getMessage();
           if (TextUtils.isEmpty(msg))
            msg = "保存失败";
           ToastUtil.showShortToastText(context, msg);
          });
 }

 /**
  * 从输入流导出输出到公有目录
  */
 public static void saveStreamToPublic(Context context, FileInputStream stream, String fileName, String type, FileProgressListener listener) {
  // The caller's stream is read on the io thread and closed by this method, so it cannot be reused
  // afterwards.
  Observable.just(stream)
          .map(in -> {
           // The extension of fileName is dropped and type takes its place for both the MIME
           // lookup and the file name: "data.bin" with type "csv" becomes "data.csv" below Android
           // 10.
           String fileNameNoExt = removeExtension(fileName);
           String mimeType = getMimeType(type);
           OutputStream os = null;
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStoreItemInserter inserter = new MediaStoreItemInserter(context, fileNameNoExt, mimeType);
            Uri insertUri = inserter.insertUri;
            if (insertUri == null) {
             LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
             throw new Exception("sandBoxToPublic insertUri is Null");
            } else {
             try {
              os = inserter.contentResolver.openOutputStream(insertUri);
              // 复制
              byte[] buffer = new byte[2048];
              int len = 0;
              // The stream is read from its current position, not from the start, in 2048-byte
              // chunks until end of stream.
              while ((len = in.read(buffer)) > 0)
               os.write(buffer, 0, len);
              in.close();
              os.close();
              // As in the other MediaStore paths, only IS_PENDING is updated so the entry becomes
              // visible once the copy is complete.
              inserter.contentValues.clear();
              inserter.contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
              inserter.update();
             } catch (Exception ignored) {
              throw new IOException("存储失败");
             } finally {
              try {
               if(os != null)
                os.close();
               if(in != null)
                in.close();
              } catch (IOException ignore) {
              }
             }
            }
           } else {
            File path = DirectoryUtils.getPublicDir(mimeType);
            File destFile = new File(path, fileNameNoExt + "." + type);
            // An existing target name gains a "_<millis>" suffix before the type.
            if (destFile.exists())
             destFile = new File(path, fileNameNoExt + "_" + System.currentTimeMillis() + "." + type);
            try {
             try {
              os = new FileOutputStream(destFile);
              // 复制
              byte[] buffer = new byte[2048];
              int len = 0;
              while ((len = in.read(buffer)) > 0)
               os.write(buffer, 0, len);
             } catch (Exception ignored) {
              throw new IOException("存储失败");
             }
            } catch (Throwable t) {
             try {
              if(os != null) {
               os.flush();
               os.close();
              }
              if(in != null)
               in.close();
             } catch (IOException ignore) {
             }
             throw t;
            }
            try {
             // On success the output is flushed and closed before the media scan, and the caller's
             // stream is closed last.
             os.flush();
             os.close();
             FileUtils.scanMediaFile(context, destFile);
             in.close();
            } catch (IOException ignore) {
            }
           }
           return 1;
          }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(v -> {
           if (listener != null) listener.onComplete();
          }, throwable -> {
           if (listener != null) listener.onError(throwable);
           String msg = throwable.getMessage();
           if (TextUtils.isEmpty(msg))
            msg = "保存失败";
           ToastUtil.showShortToastText(context, msg);
          });
 }

 /**
  * 将base64内容 保存到公有目录
  * @param base64 base64内容
  * @param fileName 文件名(带后缀名)
  */
 public static void saveBase64ToPublic(Context context, String base64, String fileName, FileProgressListener listener) {
  Observable.just(base64)
          .map(ignoredBase64 ->  {
           String fileNameNoExt = removeExtension(fileName);
           // fileName must include an extension; it decides the MIME type and, below Android 10,
           // the saved file's extension.
           String ext = getUrlExtension(fileName);
           String mimeType = getMimeType(ext);
           // Decoding happens before any MediaStore entry or file is created. Malformed Base64
           // makes Base64.decode throw IllegalArgumentException, which reaches the error callback
           // with its own message.
           final byte[] input = Base64.decode(base64, Base64.DEFAULT);
           OutputStream nowOut = null;
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStoreItemInserter inserter = new MediaStoreItemInserter(context, fileNameNoExt, mimeType);
            Uri insertUri = inserter.insertUri;
            if (insertUri == null) {
             LogUtils.logInfo("PartitionStorageUtil", "sandBoxToPublic insertUri is Null");
             throw new Exception("sandBoxToPublic insertUri is Null");
            } else {
             try {
              // The decoded bytes are written in one call, and the stream is closed before
              // IS_PENDING is cleared.
              nowOut = inserter.contentResolver.openOutputStream(insertUri);
              // 复制
              nowOut.write(input);
              nowOut.close();
              inserter.contentValues.clear();
              inserter.contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
              inserter.update();
             } catch (Exception e) {
              throw new IOException("存储失败");
             } finally {
              if (nowOut != null)
               try {
                nowOut.close();
               } catch (IOException ignore) {
               }
             }
            }
           } else {
            File path = DirectoryUtils.getPublicDir(mimeType);
            File destFile = new File(path, fileNameNoExt + "." + ext);
            // An existing target name gains a "_<millis>" suffix before the extension.
            if (destFile.exists())
             destFile = new File(path, fileNameNoExt + "_" + System.currentTimeMillis() + "." + ext);
            nowOut = null;
            try {
             try {
              nowOut = new FileOutputStream(destFile);
              nowOut.write(input);
             } catch (Exception ex) {
              throw new IOException("存储失败");
             }
            } catch (Throwable t) {
             if (nowOut != null)
              try {
               nowOut.flush();
               nowOut.close();
              } catch (IOException ignore) {
              }
             throw t;
            }
            try {
             // The file is flushed and closed before the scan so the gallery indexes the complete
             // data.
             nowOut.flush();
             nowOut.close();
             // 通知相册更新
             FileUtils.scanMediaFile(context, destFile);
            } catch (IOException ignore) {
            }
           }
           return 1;
          }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(v -> {
           // The success toast is shown first, then onComplete. On error, onError runs before the
           // message toast.
           ToastUtil.showShortToastRes(context, R.string.save_success);
           if (listener != null) listener.onComplete();
          }, throwable -> {
           if (listener != null) listener.onError(throwable);
           String msg = throwable.getMessage();
           if (TextUtils.isEmpty(msg))
            msg = "保存失败";
           ToastUtil.showShortToastText(context, msg);
          });
 }
}
