package com.jaltetra.kby.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaltetra.kby.camera.CameraIdCardActivity;
import com.jaltetra.kby.pdf.PDFActivity;
import com.jaltetra.kby.poster.PosterJobsTest;
import com.jaltetra.kby.web.activity.CommonWebActivity;
import com.king.zxing.CaptureActivity;
import com.umeng.socialize.UMShareAPI;
import com.valdenix.baselibrary.views.PageStateView;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import host.AppHost;
import host.LocalServer;

/** Services a web page asks of the app through the KBYAndroid bridge, answered by the page callbacks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebServicesJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    private String base;
    private WebView page;

    @Before
    public void openPage() {
        base = LocalServer.startStubServer();
        // the user allowed camera and storage when Android asked
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.open(new Intent(app, CommonWebActivity.class).putExtra("webViewUrl", base + "h5/index.html"));
        page = host.webView();
    }

    /** The last call of this page function the app made, or null. */
    private String js(String function) {
        List<String> run = AppHost.scripts(page);
        for (int i = run.size() - 1; i >= 0; i--) {
            if (run.get(i).startsWith("javascript:" + function + "(")) return run.get(i);
        }
        return null;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        return b;
    }

    @Test
    public void mapsAndDialer() {
        install("com.baidu.BaiduMap");
        host.step("js:queryMap");
        assertEquals("javascript:hasMaps('0','1','0')", js("hasMaps"));
        host.step("js:openMapApp:2|baidumap://map/direction?destination=31.2,121.5|t|a|c");
        assertEquals("baidumap://map/direction?destination=31.2,121.5", host.sentToSystem.get(0).getDataString());
    }

    @Test
    public void weChatInstalledQuery() {
        host.step("js:wxAppInstalled");
        assertEquals("javascript:wxAppInstalledResult('0')", js("wxAppInstalledResult"));
        install("com.tencent.mm");
        host.step("js:wxAppInstalled");
        assertEquals("javascript:wxAppInstalledResult('1')", js("wxAppInstalledResult"));
    }

    @Test
    public void albumPhotosToPage() throws Exception {
        File photo = new File(app.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            qr("album").compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        host.step("js:selectPhoto:1");
        assertTrue(host.top() instanceof MatisseActivity);
        host.step("answer:" + photo); // the system gallery answers with the picked photo
        host.settle(1500);
        assertTrue(js("photoAlbumSelect").startsWith("javascript:photoAlbumSelect([\"/9j/"));
    }

    @Test
    public void formPhotosUploadedThroughOss() throws Exception {
        PosterJobsTest.logIn(host);
        File photo = new File(app.getCacheDir(), "form.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            qr("form").compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        host.step("js:dtSelectPhoto:1|form-7");
        host.step("answer:" + photo);
        host.settle(3500);
        assertNotNull(js("uploadDTPhotosStart"));
        assertTrue(js("uploadDTPhotosResult"), js("uploadDTPhotosResult").matches(".*success.{0,6}1.*"));
    }

    @Test
    public void idCardPhotoToPage() throws Exception {
        // the card before the camera: blue on the left, red on the right
        int[] px = new int[400 * 250];
        for (int i = 0; i < px.length; i++) px[i] = i % 400 < 200 ? Color.BLUE : Color.RED;
        File card = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(px, 400, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.step("js:cameraDialog:身份证正面");
        host.step("tap:buttonTakePhoto");
        assertTrue(host.top() instanceof CameraIdCardActivity);
        host.step("camera:" + card);
        host.step("tap:ivCameraTake");
        host.step("tap:tvUseThisImage");
        host.settle(3000);
        // the page gets the JPEG of the card
        String sent = js("upLoadCameraImage");
        byte[] jpeg = Base64.decode(sent.substring("javascript:upLoadCameraImage('".length(), sent.length() - 2).replace("\\n", ""), Base64.DEFAULT);
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int left = photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 2), right = photo.getPixel(photo.getWidth() * 3 / 4, photo.getHeight() / 2);
        assertTrue(Integer.toHexString(left), Color.blue(left) > 200 && Color.red(left) < 60);
        assertTrue(Integer.toHexString(right), Color.red(right) > 200 && Color.blue(right) < 60);
    }

    @Test
    public void scanQrCode() throws Exception {
        File picture = new File(app.getCacheDir(), "invite.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            qr("https://kby.example/invite?code=U1001").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.step("js:qrCode");
        assertTrue(host.top() instanceof CaptureActivity);
        host.step("camera:" + picture); // the camera's frame shows the QR code
        host.settle(1500);
        assertEquals(AppHost.scripts(page).toString(), "javascript:qrCodeResult('https://kby.example/invite?code=U1001')", js("qrCodeResult"));
    }

    @Test
    public void saveImageByUrlToGallery() {
        host.step("js:imageToAlbum:" + base + "img/share/card.png");
        host.settle(3000);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // the fetched bytes were written, then the item was let into the gallery
        assertEquals(Integer.valueOf(0), resolver.getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.Images.Media.IS_PENDING));
    }

    @Test
    public void saveBase64ImageToGallery() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr("save").compress(Bitmap.CompressFormat.PNG, 100, png);
        host.step("js:imageToAlbum:data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ContentValues saved = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/jpeg", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(resolver.getDeletedUris().isEmpty());
        assertEquals("图片已保存到相册", toast());
    }

    @Test
    public void pdfFromPage() {
        host.step("js:showPDF:" + base + "download/terms-P001.pdf|保险条款|true|" + base + "share/terms|" + base + "icon.png");
        assertTrue(host.top() instanceof PDFActivity);
        host.settle(3000);
        assertNotNull(host.find("保险条款"));
        assertEquals(1, ((TextView) host.find("分享")).getLineCount());
        // the viewer opened the two-page file: the first page is shown
        assertEquals("保险条款  1 / 2", host.top().getTitle().toString());
        host.step("back");
        assertTrue(host.top() instanceof CommonWebActivity);
        // a page's link with pname= opens the PDF under that name
        host.step("load:" + base + "download/notice-P001.pdf?pname=投保须知");
        assertTrue(host.top() instanceof PDFActivity);
        assertNotNull(host.find("投保须知"));
    }

    @Test
    public void inviteQr() throws Exception {
        String value = "https://kby.example/invite?name=陈知远";
        host.step("js:genQRCode:" + value + "|1");
        ImageView view = (ImageView) host.find("ivInvite");
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // shown at the size it was drawn at, large enough to scan
        assertTrue(view.getWidth() >= code.getWidth());
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(value, new QRCodeReader().decode(scanned).getText());
    }

    @Test
    public void cacheSizeAndClear() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page-cache.bin"))) {
            out.write(new byte[20 * 1024]);
        }
        host.step("js:getAppCacheSize");
        assertTrue(js("invokeAppCacheSize"), Long.parseLong(js("invokeAppCacheSize").replaceAll("\\D", "")) >= 20 * 1024);
        host.step("js:clearAppCacheSize");
        host.step("js:getAppCacheSize");
        assertEquals("javascript:invokeAppCacheSize('0')", js("invokeAppCacheSize"));
    }

    @Test
    public void sharePageToWeChat() {
        install("com.tencent.mm");
        host.step("js:sharePage:" + base + "icon.png|保险攻略|三分钟看懂|" + base + "h5/guide.html||Wechat|Copy|");
        host.step("tap:微信");
        host.settle(2000);
        assertEquals(1, UMShareAPI.get(app).getSharedRecords().size());
        assertEquals("javascript:shareCallBack('1')", js("shareCallBack"));
    }

    // rules the jobs rest on

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void mapAppMissingAsksToInstallIt() {
        host.step("js:openMapApp:3|qqmap://map/routeplan?type=drive&to=x|t|a|c");
        assertTrue(host.sentToSystem.isEmpty());
        assertEquals("请先安装腾讯地图", toast());
    }

    @Test
    public void telLinkDialsOnlyAfterConfirming() {
        host.step("load:tel:95500");
        assertNotNull(host.find("即将拨打电话:95500"));
        assertTrue(host.sentToSystem.isEmpty());
        host.step("tap:拨号");
        assertEquals(Intent.ACTION_DIAL, host.sentToSystem.get(0).getAction());
        assertEquals("tel:95500", host.sentToSystem.get(0).getDataString());
    }

    @Test
    public void cacheUpTo10KbIsReportedAsNone() throws Exception {
        host.step("js:clearAppCacheSize");
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "small.bin"))) {
            out.write(new byte[4 * 1024]);
        }
        host.step("js:getAppCacheSize");
        assertEquals("javascript:invokeAppCacheSize('0')", js("invokeAppCacheSize"));
    }

    @Test
    public void retakenIdCardPhotoIsNotSent() {
        host.step("js:cameraDialog:身份证反面");
        host.step("tap:buttonTakePhoto");
        host.step("tap:ivCameraTake");
        host.step("tap:tvReTackPhoto");
        assertTrue(host.top() instanceof CameraIdCardActivity);
        assertNull(js("upLoadCameraImage"));
    }

    @Test
    public void pdfThatCannotBeOpenedSaysWhy() {
        host.step("js:showPDF:" + base + "download/locked.pdf|条款|false||");
        host.settle(3000);
        assertNotNull(host.find("此PDF查看需要密码"));
        host.step("back");
        host.step("js:showPDF:" + base + "download/not-a-pdf.pdf|条款|false||");
        host.settle(3000);
        assertNotNull(host.find("打开文件时发生错误"));
    }

    @Test
    public void pdfThatCannotBeFetchedStillLetsTheUserLeave() {
        host.step("js:showPDF:" + base + "files/F0/none.pdf|条款|false||");
        host.settle(2000);
        host.step("back");
        assertTrue(host.top() instanceof CommonWebActivity);
    }

    /** A page's file input for a document: the file the user picks goes back to that input. */
    @Test
    public void documentFileInputGetsThePickedFile() throws Exception {
        File doc = new File(app.getCacheDir(), "policy.pdf");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("%PDF-1.4".getBytes());
        }
        Uri[][] got = new Uri[1][];
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> got[0] = value, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        host.settle(1500);
        host.step("answer:" + doc); // the system file picker answers with the document
        assertNotNull(got[0]);
        assertEquals(Uri.fromFile(doc.getAbsoluteFile()), got[0][0]);
    }

    /** A redirect 6 s after the first start: the new page is not cut off by the first page's 10 s timer. */
    @Test
    public void redirectedPageIsNotCutOffByTheEarlierTimer() {
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, base + "h5/index.html", null);
        host.settle(6000);
        client.onPageStarted(page, base + "h5/index.html?from=redirect", null);
        host.settle(5000); // 11 s after the first start, 5 s after the second
        PageStateView state = ((CommonWebActivity) host.top()).pageStateView;
        assertFalse(state.getVisibility() == View.VISIBLE && state.getChildAt(0) instanceof ImageView);
        host.top().finish();
        host.settle(500);
    }
}

