package com.jaltetra.kby.greetcard;

import static com.jaltetra.kby.poster.PosterJobsTest.logIn;
import static com.jaltetra.kby.poster.PosterJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.jaltetra.kby.R;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.IOException;

import app.common.UserSession;
import host.AppHost;
import host.LocalServer;

/** Greeting cards, from the app's own screens on the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetCardJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    /** Two lines on the card. */
    private static final String GREETING = "岑叔：小满时节，愿您胃口好、睡得香！——晚晴";

    @Before
    public void setUp() throws IOException {
        LocalServer.startStubServer();
        UserSession.getInstance().clear();
        ApiClient2.getInstance().reset();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn(host);
        host.open(new Intent(app, GreetCardIndexActivity.class));
    }

    private void tapItem(View list, int position) {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle(1500);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private String top() {
        return host.top().getClass().getSimpleName();
    }

    /** Opens the first birthday template and waits until the maker shows it. */
    private void openTemplate() {
        GreetCardIndexActivity index = (GreetCardIndexActivity) host.top();
        tapItem(index.fragments.get(0).getView().findViewById(R.id.recyclerGreetList), 0);
        for (int i = 0; i < 20 && text("tvGreetContent").isEmpty(); i++) {
            host.settle(500);
        }
    }

    /** A voice of this length into the microphone (a 440 Hz tone, given at the speed it is spoken). */
    private void record(long millis) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long n;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, n++) {
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 16000));
                }
                try {
                    Thread.sleep(size * 1000L / 16000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        host.find("ivRecordStatus").performClick();
        host.settle(millis);
        host.find("recordProgress").performClick();
        host.settle(1500);
    }

    @Test
    public void makeACardWithAVoiceAndShareIt() {
        openTemplate();
        assertFalse(host.screen("template").contains("#recordProgress")); // shown only while recording
        host.step("type:tvGreetContent:" + GREETING);
        record(2200);
        assertEquals("2s/60s", text("tvRecordTime"));
        host.step("tap:rlBuildPoster");
        host.step("wait:3000");
        host.screen("card made");
        assertEquals("GreetShowActivity", top());
        Bitmap card = AppState.getInstance().bitmap; // the picture shown and saved
        assertTrue(Color.red(card.getPixel(card.getWidth() - 1, card.getHeight() - 1)) > 240); // white beside the template's picture, down to the card's end (not cut off)
        host.step("back");
        host.step("back");
        host.step("tap:" + app.getString(R.string.my_draft));
        host.screen("drafts");
        host.find("tvAudio");
        tapItem(host.find("recyclerGreetList"), 0);
        for (int i = 0; i < 20 && text("tvGreetContent").isEmpty(); i++) {
            host.settle(500);
        }
        assertEquals(GREETING, text("tvGreetContent"));
        assertEquals("2 \" ", text("tvAudioTime"));
    }

    @Test
    public void emptyGreetingAndShortVoiceAreRefused() {
        openTemplate();
        host.step("type:tvGreetContent:");
        host.step("tap:rlBuildPoster");
        assertEquals("请先填写祝福语", toast());
        record(300);
        assertEquals("录音时间太短", toast());
        assertEquals("00s/60s", text("tvRecordTime"));
    }

    /** A voice stopped within a second is refused, and the card is still made (without it). */
    @Test
    public void aCardIsMadeAfterATooShortVoice() {
        openTemplate();
        host.step("type:tvGreetContent:" + GREETING);
        record(300);
        assertEquals("录音时间太短", toast());
        host.step("tap:rlBuildPoster");
        host.step("wait:3000");
        assertEquals("GreetShowActivity", top());
    }

    /** The more menu of the last draft deletes it; then another draft opens. */
    @Test
    public void deleteTheLastDraftThenOpenAnother() {
        host.step("tap:" + app.getString(R.string.my_draft));
        RecyclerView list = (RecyclerView) host.find("recyclerGreetList");
        int last = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() - 1;
        list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.ivItemMore).performClick();
        host.settle(500);
        host.step("tap:llDelete");
        host.step("tap:" + app.getString(R.string.confirm));
        assertEquals(last, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        tapItem(list, 0);
        assertEquals("GreetMakingActivity", top());
    }

    @Test
    public void deleteAndCopyDrafts() {
        host.step("tap:" + app.getString(R.string.my_draft));
        host.screen("drafts");
        int drafts = ((RecyclerView) host.find("recyclerGreetList")).getAdapter().getItemCount();
        host.step("tap:ivItemMore");
        host.step("tap:llDelete");
        host.step("tap:" + app.getString(R.string.confirm));
        assertEquals(drafts - 1, ((RecyclerView) host.find("recyclerGreetList")).getAdapter().getItemCount());
        String title = text("tvMenuName");
        host.step("tap:ivItemMore");
        host.step("tap:llCopy");
        host.step("wait:2000");
        assertEquals("GreetMakingActivity", top());
        assertEquals(title, text("tvGreetTitle"));
        assertTrue(text("tvGreetContent").startsWith("王先生"));
        host.step("tap:rlBuildPoster");
        host.step("wait:3000");
        host.step("back");
        host.step("back");
        // the list loads again when 我的草稿 comes back: the copy is in it
        assertEquals(drafts, ((RecyclerView) host.find("recyclerGreetList")).getAdapter().getItemCount());
    }
}
