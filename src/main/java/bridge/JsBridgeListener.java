package bridge;

/**
 * What the JS bridge (JsBridge, WebJsInterface) asks of the screen that hosts the web page.
 */
public interface JsBridgeListener {

    /** Pay with the encrypted pay data of the page (JSON with type and data). */
    void callPay(String data);

    /** Camera / album choice dialog for an ID-card photo. */
    void showCameraSelect(String cameraTitle);

    /** Camera ("1") or album ("2", "4") media for the page. */
    void chooseMedia(String from);

    /** Pick up to count images from the album. */
    void pickImages(int count);

    /** Pick images to upload; the result goes back under callbackId. */
    void selectImage(String selectCount, String callbackId);

    /** Pick a file of the given MIME type to upload; the result goes back under callbackId. */
    void chooseFile(String fileType, String callbackId);

    /** Scan a QR code for the page. */
    void scanQrCode();

    /** How the back key acts on the page. */
    void setBackMode(String backMode);

    /** Share panel for a link that can also become a poster. */
    void shareToChannels(String shareIconUrl, String shareTitle, String shareDesc, String shareUrl,
                         String posterId, String isPlanShare, String channel);

    /** Share panel for a link with the given channels. */
    void shareToWechat(String shareIconUrl, String shareTitle, String shareDesc, String shareUrl,
                       String sharePosterUrl, String shareChannels, String moreChannels, String channel);

    /** Share a link straight to one channel. */
    void shareLink(String shareIconUrl, String shareTitle, String shareDesc, String shareUrl,
                   String sharePosterUrl, String channel);

    /** Share panel for a base64 image. */
    void shareImage(String shareChannels, String moreChannels, String imageBase64, String channel);

    /** Share a base64 image straight to one channel. */
    void shareImageToChannel(String channel, String imageBase64);
}
