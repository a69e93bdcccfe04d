/*
 * Checks HomeKidzActivity and HomeBabyActivity once the colour list and menu are loaded: the menu
 * rows, the card types and badges, where each row and card leads, an episode with no stream, and
 * the games entry of the options menu. Each test opens a home through openHome, which waits until
 * the grid holds the expected number of cards. An intent without EXTRA_SECTION opens the default
 * section.
 */
package com.quatabex.neoxkidz.controller.kidz;

import static com.quatabex.neoxkidz.AppTestSupport.cardOf;
import static com.quatabex.neoxkidz.AppTestSupport.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.neoxkidz.I3Config;
import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.controller.GamesActivity;
import com.quatabex.neoxkidz.controller.baby.AgeControlActivity;
import com.quatabex.neoxkidz.controller.baby.DetailBabyActivity;
import com.quatabex.neoxkidz.controller.baby.HomeBabyActivity;
import com.quatabex.neoxkidz.model.Audio;
import com.quatabex.neoxkidz.model.Episode;
import com.quatabex.neoxkidz.model.Section;
import com.quatabex.neoxkidz.player.activities.VideoViewActivity;
import com.quatabex.neoxkidz.player.model.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeKidzActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.loadInitialData();
    }

    private static Intent section(String id) {
        // Sets only EXTRA_SECTION, the key the menu rows also use to pass a section id.
        return new Intent().putExtra(I3Config.EXTRA_SECTION, id);
    }

    @Test
    public void showsTheMenuAndTheCardsOfItsSection() {
        // With no section extra, the default section is expected to hold three cards.
        HomeKidzActivity home = openHome(HomeKidzActivity.class, new Intent(), 3);

        // the "juego" row and the "cuentos" card are dropped; "neoxkidz-musica" has no colours
        ListView menu = home.findViewById(R.id.listViewMenu);
        // Five rows remain once the dropped row is gone. Index 4, the last one, is built through
        // the adapter directly with no convertView.
        assertEquals(5, menu.getAdapter().getCount());
        View musica = menu.getAdapter().getView(4, null, menu);
        assertEquals("Música", ((TextView) musica.findViewById(R.id.textViewName)).getText().toString());
        // Each card's tag holds its model object, so the tag's type tells a Section, Episode or
        // Audio card apart.
        assertTrue(cardOf(home, 0).getTag() instanceof Section);
        assertTrue(cardOf(home, 1).getTag() instanceof Episode);
        assertTrue(cardOf(home, 2).getTag() instanceof Audio);
        assertEquals("POCOYO", ((TextView) cardOf(home, 1).findViewById(R.id.textViewTitle)).getText().toString());
        // The new badge shows on card 0 but is gone on card 1.
        assertEquals(View.VISIBLE, cardOf(home, 0).findViewById(R.id.imageViewNew).getVisibility());
        assertEquals(View.GONE, cardOf(home, 1).findViewById(R.id.imageViewNew).getVisibility());
    }

    @Test
    public void menuRowsOpenTheirSection() {
        HomeKidzActivity home = openHome(HomeKidzActivity.class, new Intent(), 3);
        ListView menu = home.findViewById(R.id.listViewMenu);

        // Row 1 opens another HomeKidzActivity on section "95", not a detail screen.
        shadowOf(menu).performItemClick(1);
        Intent series = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeKidzActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("95", series.getStringExtra(I3Config.EXTRA_SECTION));

        shadowOf(menu).performItemClick(2);
        Intent baby = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeBabyActivity.class.getName(), baby.getComponent().getClassName());

        // baby home: its category (its audio's class has no colours), its menu, no options; a
        // kidz row asks the age check first
        HomeBabyActivity babyHome = openHome(HomeBabyActivity.class, new Intent(), 3);
        ListView babyMenu = babyHome.findViewById(R.id.listViewMenu);
        assertEquals(3, babyMenu.getAdapter().getCount());
        // A fresh RoboMenu is empty, so a size of 0 means onCreateOptionsMenu added nothing for
        // baby home.
        RoboMenu options = new RoboMenu();
        babyHome.onCreateOptionsMenu(options);
        assertEquals(0, options.size());

        shadowOf(babyMenu).performItemClick(1);
        Intent canciones = shadowOf(babyHome).getNextStartedActivity();
        assertEquals(HomeBabyActivity.class.getName(), canciones.getComponent().getClassName());
        assertEquals("142", canciones.getStringExtra(I3Config.EXTRA_SECTION));

        shadowOf(babyMenu).performItemClick(2);
        assertEquals(AgeControlActivity.class.getName(), shadowOf(babyHome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsOpenTheirDetailOrVideo() {
        HomeKidzActivity home = openHome(HomeKidzActivity.class, new Intent(), 3);

        // Card 2 holds an Audio, and tapping it starts no activity.
        cardOf(home, 2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // A section card passes the id, cssClass and url extras, the same ones
        // DetailKidzActivityTest builds by hand.
        cardOf(home, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailKidzActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("95", detail.getStringExtra("id"));
        assertEquals("neoxkidz-series", detail.getStringExtra("cssClass"));
        assertEquals("img/series_1.jpg", detail.getStringExtra("url"));

        cardOf(home, 1).performClick();
        // The episode's player starts only after work off the main thread, so the test polls with
        // peek and keeps the intent for the read that follows.
        AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        // no WiFi here, so the low-quality stream
        VideoInfo info = (VideoInfo) video.getSerializableExtra("KEY_VIDEO_INFO");
        assertEquals("http://static.cdn.example/video/ep1.3gp", info.getUrlVideoEs());
        assertEquals("Capítulo 1", info.getVideoTitle());

        HomeBabyActivity babyHome = openHome(HomeBabyActivity.class, new Intent(), 3);
        // On baby home, the first card opens DetailBabyActivity instead of the kidz detail.
        cardOf(babyHome, 0).performClick();
        assertEquals(DetailBabyActivity.class.getName(), shadowOf(babyHome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEpisodeWithNoStreamSaysSo() {
        // Section "95" holds two cards, and the second is an episode with no stream to play.
        HomeKidzActivity home = openHome(HomeKidzActivity.class, section("95"), 2);

        cardOf(home, 1).performClick();
        // The toast comes asynchronously, so the test waits for it and then checks that no
        // activity was started.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Lo sentimos"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theOptionsMenuOpensTheGames() {
        HomeKidzActivity home = openHome(HomeKidzActivity.class, new Intent(), 3);

        shadowOf(home).clickMenuItem(R.id.action_games);

        assertEquals(GamesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
