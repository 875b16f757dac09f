package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltetra.kby.beans.edu.PolyvDownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;

/** The offline download list keeps each user's downloads with their progress. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDatabaseTest {

    private static PolyvDownloadInfo course(String vid) {
        return new PolyvDownloadInfo(vid, "1", 1, "Course " + vid, 2048L, "Lecturer", "g1", "http://img", "0");
    }

    @Test
    public void storesDownloadsPerUserWithProgressAndDeletes() {
        DownloadDatabase db = DownloadDatabase.getInstance(RuntimeEnvironment.getApplication());
        PolyvDownloadInfo info = course("v1");
        db.insertDownload("a1", info);
        db.updateProgress("a1", info, 40, 100);

        LinkedList<PolyvDownloadInfo> mine = db.getDownloadsByUser("a1");
        assertEquals(1, mine.size());
        assertEquals("Course v1", mine.get(0).getTitle());
        assertEquals(40, mine.get(0).getPercent());
        assertTrue(db.hasDownloadForUser("a1", "v1"));
        assertFalse(db.hasDownloadForUser("a2", "v1"));

        db.deleteDownload("a1", info);
        assertTrue(db.getDownloadsByUser("a1").isEmpty());
    }

    @Test
    public void secondUserStartsCompleteWhenTheVideoIsAlreadyDownloaded() {
        DownloadDatabase db = DownloadDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.insertDownload("u1", course("v2"));
        db.updateProgress("u1", course("v2"), 100, 100);
        db.insertDownload("u2", course("v2"));
        assertEquals(100, db.getDownloadsByUser("u2").get(0).getPercent());
    }
}
