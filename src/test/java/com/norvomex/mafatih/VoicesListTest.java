/*
 * Checks the voices screen opened from an item page. With no recordings it warns and closes; with
 * recordings it lists them and plays or pauses the one tapped. Recordings are set up by storing
 * file paths in the database and giving the media player shadow their lengths.
 */
package com.norvomex.mafatih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.norvomex.mafatih.app.SuraPage;
import com.norvomex.mafatih.app.VoicesList;
import com.norvomex.mafatih.sql.SqlConnection;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VoicesListTest extends AppTest {

    private static Activity openVoices() {
        SuraPage page = openItem(startApp(), 0);
        // One zoom step before opening lets the test see the page's zoom reach the voices list
        // text.
        page.findViewById(R.id.zoomIn).performClick();
        page.findViewById(R.id.voiceButton).performClick();
        Intent intent = shadowOf(page).peekNextStartedActivity();
        // The page passes night as true.
        assertTrue(intent.getBooleanExtra("night", false));
        Activity voices = next(page);
        assertScreen(VoicesList.class, voices);
        return voices;
    }

    @Test
    public void nothingRecordedShowsAToastAndCloses() {
        Activity voices = openVoices();
        assertEquals("هیچ صوتی موجود نمی باشد.", lastToast());
        assertTrue(voices.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void recordedItemsAreListedAndATapPlaysAndPauses() {
        SqlConnection con = new SqlConnection(RuntimeEnvironment.getApplication());
        for (int item : new int[] {1, 5}) {
            // Items 1 and 5 get recordings. Each path is also registered with ShadowMediaPlayer as
            // 60 s long with no prepare delay.
            con.updatePath(item, "/sdcard/com.norvomex.mafatih/" + item + ".mp3");
            ShadowMediaPlayer.addMediaInfo(source(item), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }

        VoicesList voices = (VoicesList) openVoices();
        // ASSERT makes any call in a wrong player state fail the test.
        shadowOf(voices.getMedia()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        assertFalse(voices.isFinishing());
        ListView list = (ListView) voices.findViewById(R.id.voicesList);
        assertEquals(2, list.getCount());
        // Item 5 is listed first, then item 1.
        assertTrue(rowText(list, 0, R.id.reader).getText().toString().endsWith("قاری کوه"));
        assertTrue(rowText(list, 0, R.id.suraName).getText().toString().endsWith("زیارت کوه"));
        assertTrue(rowText(list, 1, R.id.suraName).getText().toString().endsWith("دعای نور"));
        // xhdpi doubles the default 18 plus the one zoom step of 2.
        assertEquals(2 * (18 + 2), rowText(list, 0, R.id.reader).getTextSize(), 0.01);

        // Tapping the playing row pauses it; tapping another row switches the source and plays.
        clickRow(list, 0);
        assertTrue(voices.getMedia().isPlaying());
        clickRow(list, 0);
        assertFalse(voices.getMedia().isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(voices.getMedia()).getState());
        clickRow(list, 1);
        assertTrue(voices.getMedia().isPlaying());
        assertEquals(source(1), shadowOf(voices.getMedia()).getDataSource());
        clickRow(list, 1);
        assertFalse(voices.getMedia().isPlaying());
        clickRow(list, 1);
        // Pausing the screen stops playback, and a later tap plays again.
        lifecycle(voices).pause().resume();
        assertFalse(voices.getMedia().isPlaying());
        clickRow(list, 1);
        assertTrue(voices.getMedia().isPlaying());
    }

    private static DataSource source(int item) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("/sdcard/com.norvomex.mafatih/" + item + ".mp3"));
    }
}
