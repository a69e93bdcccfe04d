/*
 * Drives time-based player behaviour from one background timer that polls the video view every 250
 * ms, reading and writing shared static state in VideoViewActivity. While a VAST preroll is
 * active, each tick only feeds VAST trackings and the skip check. Otherwise each tick records the
 * chapter position, sends quartile tracking events, moves the subtitle cursor and decides when to
 * launch the next ad. View updates and ad launches are posted to a Handler, so they run on the
 * thread that called scheduleTimeInit rather than on the timer thread. The tick only moves the
 * subtitle and ad cursors forward, so after a seek setSubsPosition and setAdsPosition repoint
 * them.
 */
package com.quatabex.neoxkidz.player;

import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.contentFinished;
import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.currentPosition;
import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.currentVideoUrl;
import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.isPlayingChapter;
import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.loadingPreroll;
import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.mVideoView;
import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.setCurrentVideoUrl;
import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.textViewSubs;
import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.videoDuration;
import static com.quatabex.neoxkidz.player.activities.VideoViewActivity.videoInfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.util.Log;

import com.quatabex.neoxkidz.player.activities.VideoViewActivity;
import com.quatabex.neoxkidz.player.model.VideoInfo;
import com.quatabex.neoxkidz.player.model.ads.AdsItem;
import com.quatabex.neoxkidz.player.model.srt.SrtLine;
import com.quatabex.vast.VastConfig;
import com.quatabex.vast.VastUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimeHandler {
    private static final String TAG = "TimeHandler";
    /**
     * Created in scheduleTimeInit on the caller's thread and null until then, so every post in
     * this class requires scheduleTimeInit to have run first.
     */
    private static Handler handlerView;
    /**
     * Single-threaded timer that is null while stopped; scheduleTimeStop checks for null, so
     * calling it twice is harmless.
     */
    public static ScheduledExecutorService scheduledExecutorServiceTime;
    /**
     * Kept for the timer thread, which passes it as the context to the VAST and video tracking
     * calls.
     */
    public static Activity activity;

    /**
     * shutdown cancels later periodic runs of the tick, though a run already in progress still
     * finishes; nulling the field lets a later scheduleTimeInit start fresh.
     */
    public static void scheduleTimeStop() {
        Log.i(TAG, "scheduleTimeStop");
        if (scheduledExecutorServiceTime != null) {
            Log.i(TAG, "scheduledExecutorServiceTime stopped");
            scheduledExecutorServiceTime.shutdown();
            scheduledExecutorServiceTime = null;
        }
    }

    /**
     * Each call creates a new executor and overwrites the field, so call scheduleTimeStop before
     * restarting. The no-argument Handler binds to the calling thread's Looper, so the caller must
     * be the thread that owns textViewSubs, normally the UI thread.
     */
    public static void scheduleTimeInit(Activity activity) {
        Log.i(TAG, "scheduleTimeInit");
        Log.i(TAG, "scheduleTimeInit I3Config.preroll=" + VastConfig.preroll);
        scheduledExecutorServiceTime = Executors
                .newScheduledThreadPool(1);
        handlerView = new Handler();
        TimeHandler.activity = activity;
        // With a fixed delay, the first tick runs immediately and each later tick starts 250 ms
        // after the previous one ends, so ticks never overlap.
        scheduledExecutorServiceTime.scheduleWithFixedDelay(new Runnable() {

            @Override
            public void run() {

                int mediaPosition = mVideoView.getCurrentPosition();

                // In preroll mode, chapter tracking, subtitles and ad scheduling are all skipped
                // for this tick.
                if(VastConfig.preroll) {

                    VastUtils.checkVastTrackings(videoDuration, mediaPosition, TimeHandler.activity);
                    checkShowSkip(mediaPosition);

                }
                else {

                    // The position is recorded only while the chapter is really playing and no ad
                    // is loading, so during an ad currentPosition keeps the last chapter position,
                    // and the subtitle and ad checks below use that value.
                    if (isPlayingChapter && !loadingPreroll && mVideoView.isPlaying()) {

                        currentPosition = mediaPosition;
                        checkVideoTrackings(videoDuration, mediaPosition, TimeHandler.activity);

                    }

                    // The two checks have separate try blocks: an exception escaping run would
                    // make scheduleWithFixedDelay cancel every later tick, and a subtitle failure
                    // must not block the ad check.
                    try {

                        checkSubs(currentPosition);

                    } catch (Exception ex) {

                        Log.e(TAG, "Error handling subs", ex);

                    }

                    try {

                        // checkAds clears loadingPreroll and may set it again, so it is entered
                        // only when no ad is already loading.
                        if (!loadingPreroll) {

                            checkAds(currentPosition);

                        }

                    } catch (Exception ex) {

                        Log.e(TAG, "Error handling ads", ex);

                    }

                }

            }
        }, 0, 250, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads the current ad only after confirming that the list is non-empty and the index is in
     * range; any exception is logged so the tick carries on.
     */
    private static void checkShowSkip(int mediaPosition) {

        if (videoInfo != null && videoInfo.getAdsObject() != null && videoInfo.getAdsObject().getAds() != null && videoInfo.getAdsObject().getAds().size() > 0) {

            if (videoInfo.getAdsObject().getCurrentIndexAds() >= 0 && videoInfo.getAdsObject().getCurrentIndexAds() < videoInfo.getAdsObject().getAds().size()) {

                try {

                    int currentIndexAds = videoInfo.getAdsObject().getCurrentIndexAds();
                    AdsItem ads = videoInfo.getAdsObject().getAds().get(currentIndexAds);

                    ads.getSkip();

                } catch (Exception ex) {

                    Log.e(TAG, "error showing skip", ex);

                }

            }

        }
    }

    /**
     * First clears loadingPreroll, then tests only the ad at the current index. If that ad is due
     * (its start has been reached, or the content has finished) and it has launches left, one
     * launch is counted and a DoPrerollTask is posted. If no ad was started and no chapter is
     * playing, playVideoAgain is posted instead.
     */
    public static void checkAds(int mediaPosition) {

        loadingPreroll = false;

        final VideoInfo videoInfo = VideoViewActivity.videoInfo;
        if (videoInfo != null && videoInfo.getAdsObject() != null && videoInfo.getAdsObject().getAds() != null && videoInfo.getAdsObject().getAds().size() > 0) {
            // Nothing launches while mVideoView.isSeeking is set; setAdsPosition realigns the
            // index once a seek is done.
            if (videoInfo.getAdsObject().getCurrentIndexAds() >= 0 && videoInfo.getAdsObject().getCurrentIndexAds() < videoInfo.getAdsObject().getAds().size() && !VideoViewActivity.mVideoView.isSeeking && mediaPosition >= 0) {
                int position = videoInfo.getAdsObject().getCurrentIndexAds();
                AdsItem adsItem = videoInfo.getAdsObject().getAds().get(position);

                if (adsItem != null && adsItem.getTimesToLaunch() > 0 && !adsItem.isLaunchCompleted() && (mediaPosition >= adsItem.getStart() || contentFinished)) {

                    Log.i(TAG, "schedule launching ads position=" + position + " timesLaunched=" + adsItem.getTimesLaunched());

                    int timesLaunched = adsItem.getTimesLaunched();
                    // Example with timesToLaunch 2: the first due check moves timesLaunched from 0
                    // to 1 and launches. The next due check moves it to 2, launches again, marks
                    // the ad completed and moves the index on unless this is the last ad. On the
                    // last ad the index stays put, and only the completed flag stops further
                    // launches.
                    adsItem.setTimesLaunched(++timesLaunched);

                    if (adsItem.getTimesLaunched() == adsItem.getTimesToLaunch()) {
                        Log.d(TAG, "Launch completed!");
                        adsItem.setLaunchCompleted(true);
                        if (position < VideoViewActivity.videoInfo.getAdsObject().getAds().size() - 1) {
                            VideoViewActivity.videoInfo.getAdsObject().setCurrentIndexAds(position + 1);
                        }
                    }

                    // Computed from the index read before any advance above, plus one; index 0
                    // gives 1.
                    final int newAdsPosition = position + 1;
                    Log.i(TAG, "checkAds newAdsPosition=" + newAdsPosition);
                    // Set before posting, so the following ticks skip both checkAds and the
                    // chapter-position update until the flag is cleared again.
                    loadingPreroll = true;

                    final DoPrerollTask doPrerollTask = new DoPrerollTask(
                            newAdsPosition);

                    // The task is started on the handler's thread, not on the timer thread.
                    handlerView.post(new Runnable() {

                        @Override
                        public void run() {

                            doPrerollTask.execute();

                        }

                    });

                }
            }

        }

        // Reached only when no ad was just started and the chapter is not playing; the current URL
        // is then applied again on the handler's thread.
        if (!loadingPreroll && !isPlayingChapter) {

            handlerView.post(new Runnable() {

                @Override
                public void run() {

                    playVideoAgain();

                }

            });

        }
    }

    /**
     * Passes currentVideoUrl back through setCurrentVideoUrl; any reload is done there.
     */
    public static void playVideoAgain() {

        setCurrentVideoUrl(currentVideoUrl);

    }

    /**
     * Walks the subtitles with a cursor instead of searching: only the line at the current index
     * is tested, and the cursor moves at most one line per tick.
     */
    private static void checkSubs(int mediaPosition) {

        if (videoInfo != null && videoInfo.getSrtObject() != null && videoInfo.getSrtObject().getSubs() != null && videoInfo.getSrtObject().getSubs().size() > 0) {
            if (videoInfo.getSrtObject().getCurrentIndexSubs() >= 0 && videoInfo.getSrtObject().getCurrentIndexSubs() < videoInfo.getSrtObject().getSubs().size() && !mVideoView.isSeeking && mediaPosition >= 0) {
                int position = videoInfo.getSrtObject().getCurrentIndexSubs();
                SrtLine srtLine = videoInfo.getSrtObject().getSubs().get(position);

                if (srtLine != null && srtLine.getLineString() != null) {
                    // A line's start is inclusive and its end exclusive.
                    if (mediaPosition >= srtLine.getStartTime() && mediaPosition < srtLine.getEndTime()) {
                        setSubs(srtLine.getLineString());
                    } else if (mediaPosition >= srtLine.getEndTime()) {
                        setSubs("");

                        // Advance to the next line and show it if it is already due
                        if (position < videoInfo.getSrtObject().getSubs().size() - 1) {
                            videoInfo.getSrtObject().setCurrentIndexSubs(++position);
                            SrtLine nextSrtLine = videoInfo.getSrtObject().getSubs().get(position);
                            if (mediaPosition >= nextSrtLine.getStartTime() && mediaPosition < nextSrtLine.getEndTime()) {
                                setSubs(nextSrtLine.getLineString());
                            }

                        }

                    }
                }

            }
        }
    }

    /**
     * Views may be changed only on the thread that created them, so the update is posted to
     * handlerView. A null or empty string clears the text; any other string is rendered as HTML.
     */
    private static void setSubs(final String strSubs) {

        handlerView.post(new Runnable() {

            @Override
            public void run() {

                if (strSubs != null && !strSubs.equals("")) {
                    textViewSubs.setBackgroundColor(Color.TRANSPARENT);
                    textViewSubs.setText(Html.fromHtml(strSubs));
                } else {
                    textViewSubs.setBackgroundColor(Color.TRANSPARENT);
                    textViewSubs.setText("");
                }

            }
        });
    }

    /**
     * Linear scan for the first line whose start is at or before the position and whose successor
     * starts at or after it; the last line matches whenever its start has been passed. Example
     * with starts 0, 5000 and 9000: position 7000 gives index 1. A position exactly on a start
     * picks the earlier line (5000 gives 0), which checkSubs then steps past if that line has
     * ended. A position before the first start matches nothing and leaves the cursor unchanged.
     */
    public static void setSubsPosition(int mediaPosition) {
        Log.i(TAG, "setSubsPosition");
        if (videoInfo != null && videoInfo.getSrtObject() != null && videoInfo.getSrtObject().getSubs() != null && videoInfo.getSrtObject().getSubs().size() > 0) {
            // This index check only guards entry; the scan does not use the old index.
            if (videoInfo.getSrtObject().getCurrentIndexSubs() >= 0 && videoInfo.getSrtObject().getCurrentIndexSubs() < videoInfo.getSrtObject().getSubs().size()) {

                boolean found = false;
                for (int i = 0; i < videoInfo.getSrtObject().getSubs().size(); i++) {
                    SrtLine srtLine = videoInfo.getSrtObject().getSubs().get(i);
                    if (mediaPosition >= srtLine.getStartTime()) {

                        if (i < videoInfo.getSrtObject().getSubs().size() - 1) {
                            SrtLine nextSrtLine = videoInfo.getSrtObject().getSubs().get(i + 1);
                            if (mediaPosition <= nextSrtLine.getStartTime()) {

                                found = true;

                            }
                        } else {
                            found = true;
                        }

                        if (found) {
                            Log.i(TAG, "found subs position=" + i);
                            videoInfo.getSrtObject().setCurrentIndexSubs(i);
                            break;
                        }
                    }
                }
            }

        }
    }

    /**
     * In both directions, every ad whose start lies after the new position is reset so it can
     * launch again. A forward seek keeps the current index. A backward seek points at the entry
     * after the last ad, in list order, whose start has been passed. Example with starts 0, 30000
     * and 60000, seeking back to 40000: i=0 gives 1, i=1 gives 2, the ad at 60000 is reset and the
     * index becomes 2, so the ad at 30000 is not launched again.
     */
    public static void setAdsPosition(int mediaPosition, boolean seekForward) {
        Log.i(TAG, "setAdsPosition");
        if (videoInfo != null && videoInfo.getAdsObject() != null && videoInfo.getAdsObject().getAds() != null && videoInfo.getAdsObject().getAds().size() > 0) {
            if (videoInfo.getAdsObject().getCurrentIndexAds() >= 0 && videoInfo.getAdsObject().getCurrentIndexAds() < videoInfo.getAdsObject().getAds().size()) {

                int newAdsPosition = -1;
                for (int i = 0; i < videoInfo.getAdsObject().getAds().size(); i++) {
                    AdsItem adsItem = videoInfo.getAdsObject().getAds().get(i);
                    Log.i(TAG, "setAdsPosition position=" + i + " start=" + adsItem.getStart() + " mediaPosition=" + mediaPosition);
                    if (mediaPosition >= adsItem.getStart()) {

                        if (seekForward) {
                            newAdsPosition = videoInfo.getAdsObject().getCurrentIndexAds();
                        } else {

                            // The last ad assigns nothing, so when all starts have been passed the
                            // value set by the entry before it stands.
                            if (i < videoInfo.getAdsObject().getAds().size() - 1) {
                                newAdsPosition = i + 1;
                            }
                        }
                    } else {
                        // Ads after the new position can be launched again
                        adsItem.setTimesLaunched(0);
                        adsItem.setLaunchCompleted(false);
                    }
                }

                // Stays -1 when no ad start has been passed, and then the index is left unchanged.
                if (newAdsPosition >= 0) {
                    videoInfo.getAdsObject().setCurrentIndexAds(newAdsPosition);
                    Log.i(TAG, "setAdsPosition newAdsPosition=" + newAdsPosition);
                }

            }
        }
    }

    /**
     * Example with duration 100000: the thresholds are 25000, 50000 and 75000. Branch k fires only
     * when videoTrackingPosition is absent from the names list from index k onward. Because the
     * branches are chained with else-if, each call sends at most one event: at position 60000,
     * with the value still at index 0, the first-quartile branch fires, not the mid-point one.
     */
    public static void checkVideoTrackings(int mediaDuration, int mediaPosition, Context context) {

        if (mediaDuration > 0) {
            double duration = mediaDuration;
            double position = mediaPosition;
            final double FIRST_QUARTILE = duration * 0.25;
            final double MID_POINT = duration * 0.5;
            final double THIRD_QUARTILE = duration * 0.75;

            // The names list is built lazily, on first use.
            if (PlayerConfig.videoTrackingPositionNames == null || PlayerConfig.videoTrackingPositionNames.size() == 0) {

                PlayerUtils.initVideoTrackingPositions();

            }

            int size = PlayerConfig.videoTrackingPositionNames.size();

            // When the current value is not in the list at all, the start event is sent whatever
            // the position.
            if (position >= 0 && !PlayerConfig.videoTrackingPositionNames.subList(0, size).contains(PlayerConfig.videoTrackingPosition)) {

                PlayerUtils.sendVideoTracking(PlayerConfig.VIDEO_TRACKING_POSITION_START, context);

                Log.i(TAG, "duration=" + duration + " position=" + position + " trackingPosition=" + PlayerConfig.videoTrackingPosition);

            } else if (position >= FIRST_QUARTILE && !PlayerConfig.videoTrackingPositionNames.subList(1, size).contains(PlayerConfig.videoTrackingPosition)) {

                PlayerUtils.sendVideoTracking(PlayerConfig.VIDEO_TRACKING_POSITION_FIRST_QUARTILE, context);

                Log.i(TAG, "duration=" + duration + " position=" + position + " trackingPosition=" + PlayerConfig.videoTrackingPosition);
            } else if (position >= MID_POINT && !PlayerConfig.videoTrackingPositionNames.subList(2, size).contains(PlayerConfig.videoTrackingPosition)) {

                PlayerUtils.sendVideoTracking(PlayerConfig.VIDEO_TRACKING_POSITION_MID_POINT, context);

                Log.i(TAG, "duration=" + duration + " position=" + position + " trackingPosition=" + PlayerConfig.videoTrackingPosition);
            } else if (position >= THIRD_QUARTILE && !PlayerConfig.videoTrackingPositionNames.subList(3, size)
                    .contains(PlayerConfig.videoTrackingPosition)) {

                PlayerUtils.sendVideoTracking(PlayerConfig.VIDEO_TRACKING_POSITION_THIRD_QUARTILE, context);

                Log.i(TAG, "duration=" + duration + " position=" + position + " trackingPosition=" + PlayerConfig.videoTrackingPosition);
            }

        }

    }

}
