/*
 * Opens DetailKidzActivity and DetailBabyActivity, after the colour list and menu are loaded, with
 * the id, cssClass and url extras a home card passes, then waits for a given number of cards in
 * the grid. The tests check the header colour, title and description, the info toggle's icon, the
 * share button's toast and up navigation. They also check that cards open a nested home or the
 * video player, and that the baby detail uses a white header and its own icons.
 */
package com.quatabex.neoxkidz.controller.kidz;

import static com.quatabex.neoxkidz.AppTestSupport.cardOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.neoxkidz.I3Config;
import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.controller.baby.DetailBabyActivity;
import com.quatabex.neoxkidz.player.activities.VideoViewActivity;
import com.quatabex.neoxkidz.player.model.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailKidzActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.loadInitialData();
    }

    /**
     * Generic over the activity type, so the same intent and wait serve both detail screens. cards
     * is the exact child count that waitFor waits for, so a wrong number times out after 15
     * seconds instead of failing at once.
     */
    private static <T extends Activity> T open(Class<T> type, String id, String cssClass, int cards) {
        Intent intent = new Intent().putExtra("id", id).putExtra("cssClass", cssClass).putExtra("url", "img/series_1.jpg");
        T detail = Robolectric.buildActivity(type, intent).setup().get();
        GridLayout grid = detail.findViewById(R.id.gridLayout);
        AppTestSupport.waitFor(() -> grid.getChildCount() == cards);
        return detail;
    }

    private static int iconOf(Activity detail) {
        // Reads which drawable resource the info icon was made from, which tells the open and
        // closed icons apart.
        return shadowOf(((ImageView) detail.findViewById(R.id.imageViewInfo)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheSectionWithItsColoursInfoAndShare() {
        DetailKidzActivity detail = open(DetailKidzActivity.class, "95", "neoxkidz-series", 2);

        assertEquals(Color.parseColor("#0D47A1"), ((ColorDrawable) detail.findViewById(R.id.layoutHeader).getBackground()).getColor());
        assertEquals("SERIES", ((TextView) detail.findViewById(R.id.textViewName)).getText().toString());
        TextView description = detail.findViewById(R.id.textViewDescription);
        assertEquals("Todas las series de dibujos", description.getText().toString());

        // Each tap flips both the description and the icon between their open and closed forms.
        detail.findViewById(R.id.imageViewInfo).performClick();
        assertTrue(description.isShown());
        assertEquals(R.drawable.icon_info_cierre, iconOf(detail));
        detail.findViewById(R.id.imageViewInfo).performClick();
        assertEquals(R.drawable.icon_info, iconOf(detail));

        // In this environment, tapping the share button only raises a toast.
        detail.findViewById(R.id.imageViewFacebook).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Comprueba que tienes instalada la app de Facebook"));

        // Up, android.R.id.home, must finish the screen.
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cardsOpenANestedSectionOrAVideo() {
        DetailKidzActivity detail = open(DetailKidzActivity.class, "94", "neoxkidz", 3);

        // Card 0 leads straight to a HomeKidzActivity for section "95".
        cardOf(detail, 0).performClick();
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeKidzActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("95", home.getStringExtra(I3Config.EXTRA_SECTION));

        cardOf(detail, 1).performClick();
        // The player starts only after work on another thread. The test therefore polls
        // peekNextStartedActivity, which leaves the intent queued for the getNextStartedActivity
        // call that follows.
        AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        // This is the same low-quality stream URL that HomeKidzActivityTest expects.
        assertEquals("http://static.cdn.example/video/ep1.3gp", ((VideoInfo) video.getSerializableExtra("KEY_VIDEO_INFO")).getUrlVideoEs());
    }

    @Test
    public void babyDetailHasAWhiteHeaderAndBabyIcons() {
        DetailBabyActivity detail = open(DetailBabyActivity.class, "142", "baby-canciones", 1);

        assertEquals(Color.WHITE, ((ColorDrawable) detail.findViewById(R.id.layoutHeader).getBackground()).getColor());
        // On the white header, the description is drawn in turquoise_baby.
        assertEquals(detail.getResources().getColor(R.color.turquoise_baby),
                ((TextView) detail.findViewById(R.id.textViewDescription)).getCurrentTextColor());

        detail.findViewById(R.id.imageViewInfo).performClick();
        assertEquals(R.drawable.ico_info_cierre_baby, iconOf(detail));
        detail.findViewById(R.id.imageViewInfo).performClick();
        assertEquals(R.drawable.ico_info_baby, iconOf(detail));
    }
}
