/*
 * Routes a share request to a target chosen by its UMSHARE_MEDIA value and the bean's shareType,
 * through one process-wide instance. For WeChat chat and moments with shareType "2", it asks for
 * storage permission, saves the bean's bitmap through FileUtils and sends the resulting file with
 * the WeChat SDK. Other social, email and SMS targets go through the inherited shareWeb,
 * shareImage, shareMusic, shareByEmail and shareBySms helpers. Copy, team and poster targets
 * report an action code to an optional listener, and the poster target also opens one of three
 * poster screens. The entry methods store the application context that the later steps read.
 */
package com.jaltetra.kby.share;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.valdenix.baselibrary.utils.AppUtils;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.app.ApplicationConfig;
import com.jaltetra.kby.beans.event.ShareClickEvent;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.beans.share.UMSHARE_MEDIA;
import com.jaltetra.kby.poster.EduSharePostersActivity;
import com.jaltetra.kby.poster.PosterCommonActivity;
import com.jaltetra.kby.poster.PosterProductActivity;
import com.jaltetra.kby.util.FileUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;

import app.colorlog.ClipboardUtils;
import app.dimen.ActivityNavigator;
import app.share.ShareActionListener;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;
import com.valdenix.baselibrary.utils.permission.PermissionType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;

public class ShareHelper extends app.share.ShareHelper {

    /**
     * Under Java class loading rules, the holder class is initialised, and the single instance
     * built, only when getInstance first reads it.
     */
    private static class InstanceHolder {
        private static ShareHelper instance = new ShareHelper();

        public static ShareHelper getInstance() {
            return instance;
        }
    }

    public static ShareHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Must be set by shareWithCallback or share before shareToMedia or createUmImage run, since
     * both read it.
     */
    private Context appContext;
    /**
     * Created afresh with the activity of each WeChat image share.
     */
    private PermissionRequester permissionRequester;

    private ShareHelper() {
        // Runs once, when the single instance is built, so Umeng setup is done before any share
        // method can be reached.
        ApplicationConfig.getInstance().initUmeng();
    }


    private static String extractMimeType(String videoPath) {
        MediaMetadataRetriever mmdr = new MediaMetadataRetriever();
        String mime = "*/*";
        if (videoPath != null) {
            try {
                mmdr.setDataSource(videoPath);
                mime = mmdr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException ignored) {
            }
        }
        return mime;
    }

    public UMImage createUmImage(String imageUrl) {
        UMImage umImage;
        // A null or empty URL falls back to the app's icon resource, so every image built here has
        // a source.
        if (TextUtils.isEmpty(imageUrl)) {
            umImage = new UMImage(appContext, AppUtils.getAppIconResId(appContext));
        } else {
            umImage = new UMImage(appContext, imageUrl);
        }
        return umImage;
    }

    /**
     * 特殊处理带有点击回调
     */
    public void shareWithCallback(FragmentActivity activity, UMSHARE_MEDIA type, ShareMediaBean bean, UMShareListener listener, ShareActionListener shareActionListener) {
        // The application context is kept rather than the activity, and the call is then forwarded
        // together with the action listener.
        appContext = activity.getApplicationContext();
        shareToMedia(activity, type, bean, listener, shareActionListener);
    }

    public void share(FragmentActivity activity, UMSHARE_MEDIA type, ShareMediaBean bean, UMShareListener listener) {
        appContext = activity.getApplicationContext();
        // Passing null means COPY_URL, MY_TEAM and QRCODE_POST report no action code, though
        // copying and opening the poster screens still happen.
        shareToMedia(activity, type, bean, listener, null);
    }

    public void shareToMedia(FragmentActivity activity, UMSHARE_MEDIA type, ShareMediaBean bean,
                             UMShareListener listener, ShareActionListener shareActionListener) {

        // Any unlisted type reaches default and does nothing.
        switch (type) {
            case WEIXIN_:
                // Only this case builds a ShareClickEvent, with 1, and it does so for both image
                // and web shares; the WEIXIN_CIRCLE_ case builds none.
                EventBus.getDefault().post(new ShareClickEvent(1));
                if (TextUtils.equals(bean.shareType, "2")) {

                    // A new IWXAPI is created on each image share and captured by the permission
                    // callback.
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID");

                    permissionRequester = new PermissionRequester(activity);

                    permissionRequester.requestPermissionsWithCallback(new PermissionType[]{PermissionType.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            // The bitmap is saved to a file first because sendImage builds the
                            // WeChat image object from a file reference rather than from the
                            // bitmap; the saved file is sent with the chat scene.
                            FileUtils.saveBitmap(activity.getApplicationContext(), null, bean.shareImageBitmap)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(file -> sendImage(activity, wxApi, file, SendMessageToWX.Req.WXSceneSession), error -> { });
                        }

                        @Override
                        public void onDenied() {

                        }
                    });

                } else {
                    shareWeb(activity, createUmImage(bean.shareIconUrl), bean, SHARE_MEDIA.WEIXIN, listener);

                }
                break;
            case WEIXIN_CIRCLE_:

                // This uses the same image flow as WEIXIN_ but with the moments scene, and only
                // this target routes shareType "6" to shareMusic.
                if (TextUtils.equals(bean.shareType, "2")) {

                    IWXAPI wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID");

                    permissionRequester = new PermissionRequester(activity);

                    permissionRequester.requestPermissionsWithCallback(new PermissionType[]{PermissionType.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            FileUtils.saveBitmap(activity.getApplicationContext(), null, bean.shareImageBitmap)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(file -> sendImage(activity, wxApi, file, SendMessageToWX.Req.WXSceneTimeline), error -> { });
                        }

                        @Override
                        public void onDenied() {

                        }
                    });

                } else if (TextUtils.equals(bean.shareType, "6")) {
                    shareMusic(activity, createUmImage(bean.shareIconUrl), bean, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
                } else {
                    shareWeb(activity, createUmImage(bean.shareIconUrl), bean, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
                }
                break;
            case DINGTALK_:
                if (TextUtils.equals(bean.shareType, "2")) {
                    // Image shares to targets other than WeChat wrap the bitmap in a UMImage
                    // directly and skip the permission and file steps.
                    shareImage(activity, new UMImage(appContext, bean.shareImageBitmap), SHARE_MEDIA.DINGTALK, listener);
                } else {
                    shareWeb(activity, createUmImage(bean.shareIconUrl), bean, SHARE_MEDIA.DINGTALK, listener);
                }
                break;
            case QQ_:
                if (TextUtils.equals(bean.shareType, "2")) {
                    shareImage(activity, new UMImage(appContext, bean.shareImageBitmap), SHARE_MEDIA.QQ, listener);
                } else {
                    shareWeb(activity, createUmImage(bean.shareIconUrl), bean, SHARE_MEDIA.QQ, listener);
                }
                break;

            case QZONE_:
                if (TextUtils.equals(bean.shareType, "2")) {
                    shareImage(activity, new UMImage(appContext, bean.shareImageBitmap), SHARE_MEDIA.QZONE, listener);
                } else {
                    shareWeb(activity, createUmImage(bean.shareIconUrl), bean, SHARE_MEDIA.QZONE, listener);
                }
                break;

            case EMAIL_:
                if (TextUtils.equals(bean.shareType, "2")) {
                    shareImage(activity, new UMImage(appContext, bean.shareImageBitmap), SHARE_MEDIA.EMAIL, listener);
                } else {
                    // Email text shares pass the title and URL with the icon image, while SMS text
                    // shares below pass no image.
                    shareByEmail(activity, createUmImage(bean.shareIconUrl), bean.shareTitle, bean.shareUrl, listener);
                }
                break;
            case SMS_:
                if (TextUtils.equals(bean.shareType, "2")) {
                    shareImage(activity, new UMImage(appContext, bean.shareImageBitmap), SHARE_MEDIA.SMS, listener);
                } else {
                    shareBySms(activity, bean.shareTitle, bean.shareUrl, listener);
                }
                break;
            case COPY_URL:
                // The URL is copied whether or not a listener is present; a listener then gets
                // code 1 with the URL.
                ClipboardUtils.copyToClipboard(bean.shareUrl, activity);
                if (shareActionListener != null) {
                    shareActionListener.onShareAction(1, bean.shareUrl);
                }
                break;
            case MY_TEAM:
                // MY_TEAM does nothing by itself; it only reports code 2 when a listener is given.
                if (shareActionListener != null) {
                    shareActionListener.onShareAction(2, bean.shareUrl);
                }
                break;

            case QRCODE_POST:
                // Code 3 is reported before the poster screen opens, and all three screens receive
                // shareUrl. shareType "4" opens PosterProductActivity with posterId and
                // isPlanShare. "6" opens EduSharePostersActivity with the avatar, poster URL,
                // description and copy text. Any other value opens PosterCommonActivity with the
                // title and poster URL.
                if (shareActionListener != null) {
                    shareActionListener.onShareAction(3, bean.shareUrl);
                }
                if (TextUtils.equals(bean.shareType, "4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.posterId);
                    bundle.putString("isPlanShare", bean.isPlanShare);
                    bundle.putString("shareUrl", bean.shareUrl);
                    ActivityNavigator.startActivityWithExtras(activity, PosterProductActivity.class, bundle);
                } else if (TextUtils.equals(bean.shareType, "6")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sharePosterAvatar", bean.sharePosterAvatar);
                    bundle.putString("shareUrl", bean.shareUrl);
                    bundle.putString("sharePosterUrl", bean.sharePosterUrl);
                    bundle.putString("sharePosterDesc", bean.sharePosterDesc);
                    bundle.putString("shareCopyContent", bean.shareCopyContent);
                    ActivityNavigator.startActivityWithExtras(activity, EduSharePostersActivity.class, bundle);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("shareTitle", bean.shareTitle);
                    bundle.putString("shareUrl", bean.shareUrl);
                    bundle.putString("sharePosterUrl", bean.sharePosterUrl);
                    ActivityNavigator.startActivityWithExtras(activity, PosterCommonActivity.class, bundle);
                }
                break;
            default:
                break;

        }
    }

    private static void sendImage(FragmentActivity activity, IWXAPI wxApi, File imgFile, int scene) throws Throwable {
        WXImageObject wxImageObject = new WXImageObject();
        // imagePath 是本地的图片路径
        wxImageObject.imagePath = FileUtils.getUriForWeChat(activity.getApplicationContext(), imgFile);
        WXMediaMessage msg = new WXMediaMessage(wxImageObject);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds labels the request as its transaction.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession arrives from the WEIXIN_ case and WXSceneTimeline from the WEIXIN_CIRCLE_
        // case.
        req.scene = scene;  // 会话或朋友圈
        wxApi.sendReq(req);
    }
}
