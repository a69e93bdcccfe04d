/*
 * Drives TimeHandler's ad scheduling through the static state it shares with VideoViewActivity.
 * That state is the video view, the video info holding the ad slots and their current index, and
 * the contentFinished, isPlayingChapter and loadingPreroll flags. Each test starts from three
 * slots at 0, 60 and 120 seconds, and the middle one must launch twice. checkAds is fed playback
 * positions, and the tests read which slots are complete, how often they have launched and where
 * the index moves. setAdsPosition is fed seek targets, and the tests read which slots are reset.
 */
package com.quatabex.neoxkidz.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.quatabex.neoxkidz.player.activities.VideoViewActivity;
import com.quatabex.neoxkidz.player.model.VideoInfo;
import com.quatabex.neoxkidz.player.model.ads.AdsItem;
import com.quatabex.neoxkidz.player.model.ads.AdsObject;
import com.quatabex.neoxkidz.player.widget.I3VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeHandlerTest {

    private List<AdsItem> ads;

    /**
     * Builds a slot that is due at start milliseconds and only counts as complete after it has
     * launched timesToLaunch times.
     */
    private static AdsItem slot(int start, int timesToLaunch) {
        AdsItem item = new AdsItem();
        item.setStart(start);
        item.setTimesToLaunch(timesToLaunch);
        return item;
    }

    /**
     * Reads the ad index from the shared video info, which setUp replaces before every test.
     */
    private int index() {
        return VideoViewActivity.videoInfo.getAdsObject().getCurrentIndexAds();
    }

    @Before
    public void setUp() throws Exception {
        // the view and handler that the player's onCreate and onResume would set; nothing idles
        // the main looper, so the posted preroll tasks do not run
        VideoViewActivity.mVideoView = new I3VideoView(RuntimeEnvironment.getApplication(), null);
        // Reflection is needed because handlerView is private, and set(null, ...) works because
        // the field is static.
        Field handler = TimeHandler.class.getDeclaredField("handlerView");
        handler.setAccessible(true);
        handler.set(null, new Handler(Looper.getMainLooper()));
        // List.of alone is immutable, so it is copied into an ArrayList; the slots are due at 0 s
        // (once), 60 s (twice) and 120 s (once).
        ads = new ArrayList<>(List.of(slot(0, 1), slot(60000, 2), slot(120000, 1)));
        AdsObject adsObject = new AdsObject();
        adsObject.setAds(ads);
        VideoViewActivity.videoInfo = new VideoInfo(1, "Capítulo");
        VideoViewActivity.videoInfo.setAdsObject(adsObject);
        // These flags are static and carry over between tests in the same JVM, so each one is
        // reset here.
        VideoViewActivity.contentFinished = false;
        VideoViewActivity.isPlayingChapter = true;
    }

    @Test
    public void checkAdsLaunchesEachSlotItsTimesOnceItsStartIsReached() {
        // At position 0 the first slot is due: one launch completes it, raises loadingPreroll and
        // moves the index to 1.
        TimeHandler.checkAds(0);
        assertTrue(VideoViewActivity.loadingPreroll);
        assertTrue(ads.get(0).isLaunchCompleted());
        assertEquals(1, index());

        // 30 s is before the 60 s slot, so nothing launches and loadingPreroll reads false again.
        TimeHandler.checkAds(30000);
        assertFalse(VideoViewActivity.loadingPreroll);
        assertEquals(0, ads.get(1).getTimesLaunched());

        // This is the first of two launches, so the slot stays incomplete and the index stays at 1
        // until the check at 61 s.
        TimeHandler.checkAds(60000);
        assertTrue(VideoViewActivity.loadingPreroll);
        assertFalse(ads.get(1).isLaunchCompleted());
        assertEquals(1, index());
        TimeHandler.checkAds(61000);
        assertTrue(ads.get(1).isLaunchCompleted());
        assertEquals(2, index());

        // nothing launches while seeking
        VideoViewActivity.mVideoView.isSeeking = true;
        // 130 s is past the third slot's start, so only the seeking flag keeps it from firing.
        TimeHandler.checkAds(130000);
        assertFalse(VideoViewActivity.loadingPreroll);
        VideoViewActivity.mVideoView.isSeeking = false;

        // once the content has finished, a pending slot launches before its start; the last
        // slot keeps its index
        VideoViewActivity.contentFinished = true;
        TimeHandler.checkAds(100000);
        assertTrue(ads.get(2).isLaunchCompleted());
        assertEquals(2, index());
        // With the last slot already complete, a later position launches nothing.
        TimeHandler.checkAds(130000);
        assertFalse(VideoViewActivity.loadingPreroll);
    }

    @Test
    public void setAdsPositionResetsTheSlotsAfterABackwardSeek() {
        // Marks every slot as fully launched and puts the index on the third slot, as after
        // playing past 120 s.
        for (AdsItem item : ads) {
            item.setTimesLaunched(item.getTimesToLaunch());
            item.setLaunchCompleted(true);
        }
        VideoViewActivity.videoInfo.getAdsObject().setCurrentIndexAds(2);

        // A backward seek to 70 s lands between the 60 s and 120 s slots: the 120 s slot is reset
        // to zero launches, the 60 s slot stays complete and the index stays 2.
        TimeHandler.setAdsPosition(70000, false);
        assertEquals(2, index());
        assertFalse(ads.get(2).isLaunchCompleted());
        assertEquals(0, ads.get(2).getTimesLaunched());
        assertTrue(ads.get(1).isLaunchCompleted());

        // Seeking back to 30 s also reopens the 60 s slot and moves the index back to it.
        TimeHandler.setAdsPosition(30000, false);
        assertEquals(1, index());
        assertFalse(ads.get(1).isLaunchCompleted());

        // a forward seek keeps the pending slot, so it fires on the next check
        TimeHandler.setAdsPosition(130000, true);
        // The index stays on the 60 s slot instead of jumping to the 120 s one.
        assertEquals(1, index());
    }
}
