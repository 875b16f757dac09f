package com.jaltetra.kby.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jaltetra.kby.poster.PosterJobsTest.toast;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.jaltetra.kby.beans.edu.CourseDetailParamsBean;
import com.jaltetra.kby.edu.activity.EduBarActivity;
import com.jaltetra.kby.edu.activity.EduCommentDetailActivity;
import com.jaltetra.kby.R;
import com.jaltetra.kby.edu.activity.EduCourseDetailActivity;
import com.jaltetra.kby.edu.activity.EduIndexActivity;
import com.jaltetra.kby.edu.activity.EduPlayListActivity;
import com.jaltetra.kby.edu.activity.EduReplyCommentActivity;
import com.jaltetra.kby.edu.manager.VideoPlayManager;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.views.edu.practice.EduLiveAnnouncementView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import app.calendar.DownloadDatabase;
import app.common.UserSession;
import host.AppHost;
import host.LocalServer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

/** The learning centre and the course player, run from the app's own screens on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class EduJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        LocalServer.startStubServer();
        UserSession.getInstance().clear();
        ApiClient2.getInstance().reset();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The login prompt's button opens the login page; the page logs the user in and tells the app. */
    private void logIn(String phone) throws IOException {
        host.step("tap:buttonOK");
        host.logIn(phone);
        host.step("back");
    }

    private void openCourse(String goodsId) {
        CourseDetailParamsBean params = new CourseDetailParamsBean();
        params.goodsId = goodsId;
        host.open(new Intent(app, EduCourseDetailActivity.class).putExtras(EduCourseDetailActivity.buildPlayArguments(params)));
    }

    private String top() {
        return host.top().getClass().getSimpleName();
    }

    @Test
    public void browseCategoriesAndFollowALecturer() throws IOException {
        host.open(new Intent(app, EduIndexActivity.class));
        host.step("tap:ivNext");
        assertEquals("EduCourseListActivity", top());
        assertOnTop("课程列表");
        host.step("back");
        host.step("tap:分类");
        host.step("tap:开拓客户");
        assertEquals("EduCourseListActivity", top());
        assertOnTop("电话邀约实战");
        host.step("back");
        host.step("back");
        host.step("tap:讲师");
        host.step("tap:李婷");
        assertOnTop("康保云商学院");
        host.step("tap:ivAddFouce");
        logIn("13800001001");
        host.step("tap:ivAddFouce");
        assertEquals("已关注", toast());
        // the followed list comes from the server's state
        host.open(new Intent(app, EduBarActivity.class));
        host.step("tap:关注讲师");
        assertEquals("EduLecturerFocusListActivity", top());
        assertOnTop("李婷");
        host.step("back");
        host.step("back");
        host.step("tap:ivAddFouce");
        assertEquals("取消关注成功", toast());
    }

    /** The fill colour of the picture that the screen's state view shows. */
    private int statePicture() {
        ImageView picture = (ImageView) ((ViewGroup) host.find("pageStateView")).getChildAt(0);
        return ((GradientDrawable) picture.getDrawable()).getColor().getDefaultColor();
    }

    /** No followed lecturer shows the no-data picture; a reload that can't reach the server then shows the network-error one. */
    @Test
    public void noFollowedLecturerThenFailedReload() throws IOException {
        host.open(new Intent(app, EduBarActivity.class));
        host.step("tap:关注讲师");
        logIn("13800001002");
        host.step("tap:关注讲师");
        assertEquals("EduLecturerFocusListActivity", top());
        assertEquals(0xFFEBEBEB, statePicture()); // state_net_no_data
        String base = System.getProperty("kby.baseUrl");
        System.setProperty("kby.baseUrl", "http://127.0.0.1:1/");
        ApiClient2.getInstance().reset();
        try {
            ((ViewGroup) host.find("pageStateView")).getChildAt(0).performClick();
            host.settle(1500);
        } finally {
            System.setProperty("kby.baseUrl", base);
            ApiClient2.getInstance().reset();
        }
        assertEquals(0xFFFFC2C2, statePicture()); // state_net_error
    }

    @Test
    public void watchACourseAndAddItToThePlayList() throws IOException {
        openCourse("G001");
        host.step("tap:tvAddPlayList");
        logIn("13800001001");
        host.step("tap:tvAddPlayList");
        host.find("已添加到播放列表");
        host.step("tap:polyvPlayerFirstStartView");
        assertEquals("vid001_k", VideoPlayManager.getInstance().getVideoView(app, true, true).getCurrentVideoId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        host.settle(1500);
        host.open(new Intent(app, EduBarActivity.class));
        host.find("已累计学习1天，继续加油");
        host.open(new Intent(app, EduPlayListActivity.class));
        assertOnTop("新人必修：保险基础十讲");
    }

    @Test
    public void trialOnlyWithoutPurchase() throws IOException {
        openCourse("G001");
        host.step("tap:priceBuyComment");
        logIn("13800001002");
        host.step("tap:priceBuyComment");
        assertEquals("对不起，此课程并未对外开放", toast());
        host.step("tap:polyvPlayerFirstStartView");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("对不起！您暂无收听完整版权限…", toast());
        // (asked only now: handing out the shared player takes the screen's listeners off it)
        assertEquals("vid001_k_trial", VideoPlayManager.getInstance().getVideoView(app, true, true).getCurrentVideoId());
    }

    /** G007 is open to the user (staff) but not bought: no comment and no courseware; G001 is bought: its courseware opens. */
    @Test
    public void commentAndCoursewareNeedAPurchase() throws IOException {
        openCourse("G007");
        host.step("tap:priceBuyComment");
        logIn("13800001001");
        host.step("tap:priceBuyComment");
        assertEquals("您没有购买课程，不可以评论", toast());
        host.step("tap:tvCourseWare");
        assertEquals("您没有购买课程，不可查看课件", toast());
        openCourse("G001");
        host.step("tap:tvCourseWare");
        assertEquals("ShowLargeWebViewActivity", top());
    }

    @Test
    public void commentReplyLikeAndReport() throws IOException {
        openCourse("G002");
        host.step("tap:priceBuyComment");
        logIn("13800001001");
        host.step("tap:查看全部"); // the course took the login while it was stopped
        host.find("commentsClose");
        host.step("tap:priceBuyComment");
        host.step("type:commentContent:  ");
        host.step("tap:tvRight");
        assertEquals("评价不少于5个字哟", toast());
        host.step("type:commentContent:讲得清楚，案例实用");
        host.step("tap:tvRight");
        assertEquals("评论成功", toast());
        // a second review is refused, and the form is uncovered again for the user
        host.step("tap:priceBuyComment");
        host.step("type:commentContent:讲得清楚，案例实用");
        host.step("tap:tvRight");
        assertEquals("您已评价过该课程", toast());
        assertEquals(View.GONE, host.top().findViewById(R.id.pageStateView).getVisibility());
        host.step("back");
        host.step("tap:很有收获");
        String likes = ((TextView) host.find("commentDetailPraise")).getText().toString();
        host.step("tap:commentDetailPraise");
        assertEquals(Integer.parseInt(likes) + 1, Integer.parseInt(((TextView) host.find("commentDetailPraise")).getText().toString()));
        host.step("tap:tvCommentReply");
        host.step("type:etReplyComment:谢谢分享");
        host.step("tap:tvRight");
        assertEquals("回复成功", toast());
        assertOnTop("谢谢分享");
        host.step("tap:tvCommentReport");
        host.step("tap:垃圾广告");
        host.step("tap:tvReportSubmit");
        assertEquals("举报成功", toast());
        // reporting the comment keeps its reply; reporting the reply removes it
        assertEquals("全部回复：（1）", ((TextView) host.find("tvCommentListTop")).getText().toString());
        host.step("tap:tvReportReply");
        host.step("tap:垃圾广告");
        host.step("tap:tvReportSubmit");
        assertEquals("全部回复：（0）", ((TextView) host.find("tvCommentListTop")).getText().toString());
    }

    /** A tap on a comment's reply button while the comment is still loading does nothing; once loaded it opens the reply page. */
    @Test
    public void replyTappedWhileTheCommentLoads() {
        UserSession.getInstance().updateUserInfo("{\"id\":\"U1001\",\"token\":\"kby-demo-token-1001\",\"phone\":\"13800001001\",\"userName\":\"林晓\"}");
        TestScheduler io = new TestScheduler(); // holds the page's requests until the tap is done
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            Intent intent = new Intent(app, EduCommentDetailActivity.class).putExtra("commentId", "CM01").putExtra("goodsId", "G001");
            EduCommentDetailActivity page = Robolectric.buildActivity(EduCommentDetailActivity.class, intent).setup().get();
            RecyclerView list = page.findViewById(R.id.rvCommentDetail);
            View reply = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.tvCommentReply);
            reply.performClick();
            assertNull(shadowOf(page).getNextStartedActivity());
            io.triggerActions();
            host.settle(2000);
            reply.performClick();
            assertEquals(EduReplyCommentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** A live room's announcement stays up until its 30 s timer runs out, not only until the timer starts. */
    @Test
    public void liveAnnouncementStaysUpForItsTime() {
        EduLiveAnnouncementView announcement = new EduLiveAnnouncementView(app);
        announcement.setData("今晚八点开播");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, announcement.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(View.GONE, announcement.getVisibility());
    }

    @Test
    public void downloadForOfflineUse() throws IOException {
        openCourse("G002");
        host.step("tap:courseDownload");
        logIn("13800001001");
        host.step("tap:courseDownload");
        host.step("wait:2000");
        host.find("已缓存");
        host.step("tap:courseDownload");
        assertEquals("EduCourseCacheActivity", top());
        host.find("已完成 0.0M/0.0M");
        host.step("tap:如何三步开拓新客户");
        assertEquals("EduCourseDetailActivity", top());
        host.step("wait:2000");
        View preview = host.top().findViewById(R.id.polyvPlayerFirstStartView);
        assertEquals(View.VISIBLE, preview.getVisibility()); // the preview, to start it
        preview.performClick();
        host.settle(1000);
        assertEquals(View.GONE, host.top().findViewById(R.id.flowPlayLayout).getVisibility()); // no mobile data question
        assertTrue(VideoPlayManager.getInstance().getVideoView(app, true, true).isLocalPlay());
        host.step("back");
        host.step("tap:llDeleteCache");
        host.step("tap:buttonRight");
        assertTrue(DownloadDatabase.getInstance(app).getDownloadsByUser("U1001").isEmpty());
        assertFalse(PolyvVideoUtil.validateLocalVideo("vid002_k").hasLocalVideo());
    }

    private void assertOnTop(String key) {
        assertTrue(host.find(key).getRootView() == host.top().getWindow().getDecorView());
    }

}
