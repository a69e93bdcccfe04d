/*
 * Runs the player end to end. A tap on a home card starts VideoViewActivity, which follows the ad
 * server's VAST chain to a preroll and plays it with a skip control. It then plays the chapter,
 * pauses when the headset is unplugged and finishes on completion. A second test gives a video
 * with no stream and expects the error dialog, which its OK button closes.
 */
package com.quatabex.neoxkidz.player.activities;

import static com.quatabex.neoxkidz.AppTestSupport.startedPixels;
import static com.quatabex.neoxkidz.AppTestSupport.waitFor;
import static com.quatabex.neoxkidz.AppTestSupport.cardOf;
import static com.quatabex.neoxkidz.AppTestSupport.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.neoxkidz.controller.kidz.HomeKidzActivity;
import com.quatabex.neoxkidz.player.PlayerConfig;
import com.quatabex.neoxkidz.player.R;
import com.quatabex.neoxkidz.player.model.VideoInfo;
import com.quatabex.vast.VastConfig;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.loadInitialData();
        VastConfig.preroll = false;
        startedPixels();
    }

    @Test
    public void playsThePrerollThenTheContent() {
        HomeKidzActivity home = openHome(HomeKidzActivity.class, new Intent(), 3);
        // Robolectric does not launch started activities by itself, so the intent the home records
        // is taken from its shadow and used to build the player.
        cardOf(home, 1).performClick();
        // The start is awaited instead of read right after the click.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ActivityController<VideoViewActivity> controller =
                Robolectric.buildActivity(VideoViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        VideoViewActivity player = controller.get();
        // The shadow records the path set on the view and its listeners, so the test can read what
        // is loaded and fire prepare and completion itself.
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.player_videoview));
        TextView skip = player.findViewById(R.id.textview_ads);

        // the ad server's wrapper leads to the inline ad; no WiFi, so its lowest bitrate
        waitFor(() -> "http://static.cdn.example/ads/ad_300.3gp".equals(video.getVideoPath()));
        // While the preroll is loaded, the skip text is shown.
        assertEquals(View.VISIBLE, skip.getVisibility());

        // Firing onPrepared by hand starts the ad, and an impression goes out for each VAST
        // document in chain order, wrapper before inline.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(Arrays.asList(
                "IMPRESSION http://www.smartadserver.com/track/impression?ad=wrapper-1",
                "IMPRESSION http://www.smartadserver.com/track/impression?ad=inline-1"), startedPixels());

        // Skipping loads the chapter's own video, hides the skip text and leaves
        // VastConfig.preroll false.
        skip.performClick();
        waitFor(() -> "http://static.cdn.example/video/ep1.3gp".equals(video.getVideoPath()));
        assertEquals(View.GONE, skip.getVisibility());
        assertFalse(VastConfig.preroll);

        // ACTION_HEADSET_PLUG with state 0 means the headset was unplugged, and the player answers
        // by pausing.
        player.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        waitFor(() -> video.getCurrentVideoState() == ShadowVideoView.PAUSE);

        // The chapter's completion finishes the activity; pause is then driven so the player's
        // pause handling runs before the test ends.
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertTrue(player.isFinishing());
        controller.pause();
    }

    @Test
    public void aVideoWithNoStreamShowsTheErrorDialog() {
        // A VideoInfo built from only an id and a title carries no stream, and the player reports
        // this with the not-available error.
        Intent intent = new Intent().putExtra(PlayerConfig.KEY_VIDEO_INFO, new VideoInfo(1, "Capítulo"));
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text_error);
        assertEquals(controller.get().getString(R.string.error_not_available), text.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.pause();
    }
}
