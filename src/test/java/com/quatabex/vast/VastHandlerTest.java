/*
 * Exercises VastHandler and VastUtils on VAST documents fetched from the ad host. The tests cover
 * following a wrapper to its inline ad, choosing a video by bitrate or by position, and choosing
 * and sizing a non-linear image. They also cover sending impression, tracking, click, audience and
 * error pixels, and sending start and quartile trackings at most once each. Sent pixels are read
 * back through startedPixels as lines of kind, optional event and URL. setUp clears the shared
 * VastConfig.vastList and sets phone mode, because the static senders read vastList and image
 * choice reads I3Config.isTablet.
 */
package com.quatabex.vast;

import static com.quatabex.neoxkidz.AppTestSupport.startedPixels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.neoxkidz.I3Config;
import com.quatabex.vast.model.Vast;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VastHandlerTest {

    private static final String AD_SERVER = "http://www.smartadserver.com";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.startStandIns();
        VastConfig.vastList = null;
        I3Config.isTablet = false;
    }

    @Test
    public void followsTheWrapperAndPicksMediaFiles() {
        // The call answers with a wrapper; the handler follows it and returns both documents,
        // wrapper first.
        List<Vast> vastList = new VastHandler(AD_SERVER + "/call/pubx/1/2/4654/3", context).getDataListHttpClient();

        assertEquals(2, vastList.size());
        assertEquals("wrapper-1", vastList.get(0).getAd().getId());
        assertEquals("inline-1", vastList.get(1).getAd().getId());
        // A handler with a null URL is used here only for its selection methods.
        VastHandler handler = new VastHandler(null, context);
        // by bitrate among http .mp4/.3gp files (the 100 kb/s .webm is left out)
        assertEquals("http://static.cdn.example/ads/ad_300.3gp", handler.getMediaFileUrl(vastList, false, true));
        assertEquals("http://static.cdn.example/ads/ad_1500.mp4", handler.getMediaFileUrl(vastList, true, true));
        // by position in the document
        assertEquals("http://static.cdn.example/ads/ad_800.mp4", handler.getMediaFileUrl(vastList, false, false));
        // Picking by position depends on the same flag: false gives the 800 file and true the 300
        // one.
        assertEquals("http://static.cdn.example/ads/ad_300.3gp", handler.getMediaFileUrlByPosition(vastList, true));
        // Choosing media sends no pixels.
        assertTrue(startedPixels().isEmpty());
    }

    @Test
    public void sendsThePixelsOfEachDocument() {
        // The static senders read VastConfig.vastList, so the fetched chain is stored there first.
        VastConfig.vastList = new VastHandler(AD_SERVER + "/call/pubx/1/2/4654/3", context).getDataListHttpClient();

        // Impressions and trackings go out for each document in chain order, while the only click
        // recorded comes from the inline ad.
        VastHandler.sendVastImpressions(context);
        VastHandler.sendVastTracking("complete", context);
        VastHandler.sendVastClicks(context);
        // The audience URL is sent without its surrounding space and newline.
        VastHandler.sendVastPixelAudience(" http://www.smartadserver.com/track/audience\n", context);

        assertEquals(Arrays.asList(
                "IMPRESSION http://www.smartadserver.com/track/impression?ad=wrapper-1",
                "IMPRESSION http://www.smartadserver.com/track/impression?ad=inline-1",
                "TRACKING complete http://www.smartadserver.com/track/complete?ad=wrapper-1",
                "TRACKING complete http://www.smartadserver.com/track/complete?ad=inline-1",
                "CLICK http://www.smartadserver.com/track/click?ad=inline-1",
                "AUDIENCE http://www.smartadserver.com/track/audience"), startedPixels());
    }

    @Test
    public void quartileTrackingsGoOutOnceEachInOrder() {
        VastConfig.vastList = new VastHandler(AD_SERVER + "/vast/inline.xml", context).getDataListHttpClient();
        // Resets which trackings have gone out, so start and each quartile of this ad can be sent
        // once.
        VastUtils.initVastTrackingPositions();

        // For a 20000 ms ad, 25, 50 and 75 percent are 5000, 10000 and 15000. 4999 is just short
        // of the first, and the other positions fall between thresholds, so each of the four
        // events appears once.
        int[] positions = {0, 100, 4999, 5000, 6000, 10000, 15000, 19000};
        for (int position : positions) {
            VastUtils.checkVastTrackings(20000, position, context);
        }
        // A call with duration 0 adds nothing further.
        VastUtils.checkVastTrackings(0, 19000, context);

        assertEquals(Arrays.asList(
                "TRACKING start http://www.smartadserver.com/track/start?ad=inline-1",
                "TRACKING firstQuartile http://www.smartadserver.com/track/firstQuartile?ad=inline-1",
                "TRACKING midpoint http://www.smartadserver.com/track/midpoint?ad=inline-1",
                "TRACKING thirdQuartile http://www.smartadserver.com/track/thirdQuartile?ad=inline-1"), startedPixels());
    }

    @Test
    public void noMediaFileSendsTheErrorPixels() {
        // Fetching a document with no media file sends its error pixel, and choosing media then
        // gives an empty string.
        List<Vast> vastList = new VastHandler(AD_SERVER + "/vast/nomedia.xml", context).getDataListHttpClient();

        assertEquals(Arrays.asList("ERROR http://www.smartadserver.com/track/error?ad=empty-1"), startedPixels());
        assertEquals("", new VastHandler(null, context).getMediaFileUrl(vastList, true, true));
    }

    @Test
    public void aBrokenWrapperSendsItsErrorsAndPlaysThePassback() {
        VastHandler passbackHandler = new VastHandler(AD_SERVER + "/vast/passback.xml", context);
        // Fetching sends the broken wrapper's error pixel and returns the documents its passback
        // leads to.
        List<Vast> vastList = passbackHandler.getDataListHttpClient();

        assertEquals(Arrays.asList("ERROR http://www.smartadserver.com/track/error?ad=passback-1"), startedPixels());
        // the passback's documents take the broken ones' place; the handler keeps its own url
        assertEquals(1, vastList.size());
        assertEquals("inline-1", vastList.get(0).getAd().getId());
        assertEquals("passback-1", passbackHandler.getDataXStream().getAd().getId());
        // The replacement chain yields the same lowest-bitrate file as the normal chain.
        assertEquals("http://static.cdn.example/ads/ad_300.3gp", new VastHandler(null, context).getMediaFileUrl(vastList, false, true));
    }

    @Test
    public void nonLinearAdsPickAnImageByWidthAndGiveItsSize() {
        // The non-linear document is parsed alone and wrapped as a one-item list for the
        // list-based methods.
        Vast vast = new VastHandler(AD_SERVER + "/vast/nonlinear.xml", context).getDataXStream();
        List<Vast> vastList = Arrays.asList(vast);
        VastHandler handler = new VastHandler(null, context);

        // the gif is not an allowed image type
        assertEquals("http://static.cdn.example/ads/overlay_320.png", handler.getMediaFileUrl(vastList, true, true));
        I3Config.isTablet = true;
        // In tablet mode the 728-wide image is chosen instead.
        assertEquals("http://static.cdn.example/ads/overlay_728.png", handler.getMediaFileUrl(vastList, true, true));

        // The size is looked up by the image's file name and returned as layout params, here 728
        // by 90; a name not in the document gives null.
        ViewGroup.LayoutParams size = handler.getOverlayDimensions(vastList, "overlay_728.png");
        assertEquals(728, size.width);
        assertEquals(90, size.height);
        assertNull(handler.getOverlayDimensions(vastList, "other.png"));

        VastConfig.vastList = vastList;
        VastHandler.sendVastClicks(context);
        // With this document as the shared list, clicks send only the overlay's pixel.
        assertEquals(Arrays.asList("CLICK http://www.smartadserver.com/track/click?ad=overlay-1"), startedPixels());
    }
}
