/*
 * Builds Umeng share requests for music, images, email, SMS and web pages. Each method creates a
 * fresh ShareAction on the given Activity, attaches text or media, and sets the target platform
 * and listener. It then calls share(), and the outcome is reported through the listener. The class
 * is abstract but declares no abstract methods, so callers use it through a subclass.
 */
package app.share;

import android.app.Activity;

import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public abstract class ShareHelper {


    /**
     * 分享音乐
     */
    public void shareMusic(Activity context, UMImage thumb, ShareMediaBean shareBean, SHARE_MEDIA share_media, UMShareListener listener) {
        // shareMediaUrl is the playable audio address, while shareUrl below becomes the page the
        // shared card links to.
        UMusic music = new UMusic(shareBean.shareMediaUrl);
        music.setTitle(shareBean.shareTitle);
        music.setThumb(thumb);
        music.setDescription(shareBean.shareDesc);
        music.setmTargetUrl(shareBean.shareUrl);
        // The title is sent both as the share text and as the music title.
        new ShareAction(context).withText(shareBean.shareTitle).withMedia(music).setPlatform(share_media).setCallback(listener).share();
    }


    public void shareImage(Activity context, UMImage image, SHARE_MEDIA share_media, UMShareListener listener) {
        // The image is set as its own thumbnail, so the caller provides a single UMImage.
        image.setThumb(image);
        // The text is empty, so only the image is shared.
        new ShareAction(context).withText("").withMedia(image).setPlatform(share_media).setCallback(listener).share();
    }

    /**
     * 邮箱
     */
    public void shareByEmail(Activity context, UMImage image, String shareTitle, String shareContent, UMShareListener listener) {
        // Title and content are joined with two spaces, for example "Report" and "See attached"
        // become "Report  See attached".
        new ShareAction(context).setPlatform(SHARE_MEDIA.EMAIL).withText(shareTitle + "  " + shareContent).withMedia(image).setCallback(listener).share();
    }

    /**
     * 短信
     */
    public void shareBySms(Activity context, String shareTitle, String shareContent, UMShareListener listener) {
        // SMS carries only the joined text, with no media attached.
        new ShareAction(context).setPlatform(SHARE_MEDIA.SMS).withText(shareTitle + "  " + shareContent).setCallback(listener).share();
    }


    public void shareWeb(Activity context, UMImage thumb, ShareMediaBean shareBean, SHARE_MEDIA share_media, UMShareListener listener) {
        UMWeb web = new UMWeb(shareBean.shareUrl);
        web.setTitle(shareBean.shareTitle);
        web.setThumb(thumb);
        web.setDescription(shareBean.shareDesc);
        // No share text is set; title and description travel inside the UMWeb card.
        new ShareAction(context).withMedia(web).setPlatform(share_media).setCallback(listener).share();
    }


}
