/*
 * Shows one section as a grid of tiles next to the main menu list. onCreate finds the views, picks
 * the tablet or phone grid guide and requests the section, with this activity as the Retrofit
 * callback. success turns each promotion, episode or audio into a tile through CssClassParser,
 * drops hidden css classes, and routes every tile's click to onClick. BaseActivity calls
 * onMainMenuReceived when the menu arrives, and that fills the list. isBaby lets the
 * HomeBabyActivity subclass reuse this flow with its own menu and detail rules.
 */
package com.quatabex.neoxkidz.controller.kidz;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ListView;

import com.quatabex.neoxkidz.I3Config;
import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.adapters.MainMenuAdapter;
import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.controller.GamesActivity;
import com.quatabex.neoxkidz.controller.baby.AgeControlActivity;
import com.quatabex.neoxkidz.controller.baby.HomeBabyActivity;
import com.quatabex.neoxkidz.controller.inheritable.BaseActivity;
import com.quatabex.neoxkidz.model.Audio;
import com.quatabex.neoxkidz.model.Episode;
import com.quatabex.neoxkidz.model.MainMenuItem;
import com.quatabex.neoxkidz.model.Promotion;
import com.quatabex.neoxkidz.model.Section;
import com.quatabex.neoxkidz.player.LoadVideoInfoTask;
import com.quatabex.neoxkidz.util.CssClassParser;
import com.quatabex.neoxkidz.view.GridGuide;
import com.quatabex.neoxkidz.view.GridLayoutHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Pantalla principal de NeoxKidz: el menú y la grilla de la sección
 */
public class HomeKidzActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, retrofit.Callback<Section> {

    /**
     * Filled by setMainMenu only after the menu request succeeds, so it is empty while that
     * request is pending; row taps reach onItemClick.
     */
    protected ListView mainMenuListView;
    /**
     * Every tile passes through addContent into this helper, in the order success visits the
     * section's items.
     */
    protected GridLayoutHelper gridLayoutHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setMainMenu dereferences this field, so it has to be assigned during onCreate.
        mainMenuListView = (ListView) findViewById(R.id.listViewMenu);
        mainMenuListView.setOnItemClickListener(this);

        GridLayout gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        // When the is_tablet resource is true the grid uses GRID_TABLET, otherwise GRID_MOBILE.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        gridLayoutHelper = new GridLayoutHelper(gridLayout, isTablet ? GridGuide.GRID_TABLET : GridGuide.GRID_MOBILE);

        // Without an id (started from the splash) the screen shows its main category.
        String id = getIntent().getStringExtra(I3Config.EXTRA_SECTION);
        // The reply comes back in success or failure below; failure does nothing, so the grid
        // stays empty.
        ApiClient.getInstance().getSection(id != null ? id : getMainCategory(), this);
    }

    /**
     * Lanza la pantalla principal sobre una sección
     *
     * @param caller pantalla invocadora
     * @param id identificador de la sección
     */
    public static void launch(BaseActivity caller, String id) {
        // Stores the id under the same extra onCreate reads; a null id makes the new screen fall
        // back to getMainCategory.
        Intent intent = new Intent(caller, HomeKidzActivity.class);
        intent.putExtra(I3Config.EXTRA_SECTION, id);
        caller.startActivity(intent);
    }

    /**
     * Default section id when no extra was passed; it is protected so a subclass can return a
     * different default.
     */
    protected String getMainCategory() {
        return "94";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_kidz_home;
    }

    @Override
    protected void onMainMenuReceived() {
        setMainMenu();
    }

    protected void setMainMenu() {
        // Always the kidz rows, because baby and kidz screens both run this method unless a
        // subclass overrides it.
        MainMenuAdapter adapter = new MainMenuAdapter(this, ApiClient.getInstance().getMainMenuSelecter().getKidzMenu(), true);
        mainMenuListView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The games item opens GamesActivity; any other item, including the up button, falls
        // through to the superclass.
        if (item.getItemId() == R.id.action_games) {
            GamesActivity.launch(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getCssClass must not be null here, or the contains check throws NullPointerException.
        MainMenuItem item = (MainMenuItem) parent.getItemAtPosition(position);
        // A row whose class is "menu-baby" counts as a baby row; on kidz home it opens
        // HomeBabyActivity, and on baby home a row without "baby" goes to the age check and
        // carries no section id.
        boolean babyRow = item.getCssClass().contains("baby");

        // From baby home, leaving for a kidz section asks the age check first.
        if (isBaby() && !babyRow) {
            AgeControlActivity.launch(this);
        }
        else {
            // A new screen is started even when its class matches the current one, so this screen
            // stays on the back stack.
            Intent intent = new Intent(this, babyRow ? HomeBabyActivity.class : HomeKidzActivity.class);
            intent.putExtra(I3Config.EXTRA_SECTION, item.getId());
            startActivity(intent);
        }
    }

    /**
     * True only when the running object is the HomeBabyActivity subclass.
     */
    private boolean isBaby() {
        return this instanceof HomeBabyActivity;
    }

    @Override
    public void onClick(View view) {
        // The tile's tag picks the action: an Episode plays, a Section opens its detail, and any
        // other tag is ignored.
        Object tag = view.getTag();

        if (tag instanceof Episode) {
            Episode episode = (Episode) tag;
            // The episode's token is substituted into the URL_VIDEO format string to build the URL
            // handed to the task.
            String urlVideo = String.format(I3Config.URL_VIDEO, episode.getToken());
            new LoadVideoInfoTask(1, episode.getName(), urlVideo, this).execute();
        }
        else if (tag instanceof Section) {
            Section section = (Section) tag;
            // Both branches pass the same id, class and image; only the entry point changes for
            // baby screens.
            if (isBaby()) {
                DetailKidzActivity.launchBaby(this, section.getId(), section.getCssClass(), section.getImage());
            }
            else {
                DetailKidzActivity.launch(this, section.getId(), section.getCssClass(), section.getImage());
            }
        }
        // Los audios no se gestionan
    }

    /**
     * Only the first non-null list is used: a section that has both promotions and moreEpisodes
     * shows only the promotions. A promotion adds at most one tile, checked as section, then
     * episode, then audio.
     */
    @Override
    public void success(Section section, Response response) {
        // Promotions first; else the section's episodes, else its audios.
        if (section.getPromotions() != null) {
            for (Promotion promo : section.getPromotions()) {
                if (promo.getSection() != null) {
                    addSection(promo.getSection());
                }
                else if (promo.getEpisode() != null) {
                    addEpisode(promo.getEpisode());
                }
                else if (promo.getAudio() != null) {
                    addAudio(promo.getAudio());
                }
            }
        }
        else if (section.getMoreEpisodes() != null) {
            for (Episode episode : section.getMoreEpisodes()) {
                addEpisode(episode);
            }
        }
        else if (section.getMoreAudios() != null) {
            for (Audio audio : section.getMoreAudios()) {
                addAudio(audio);
            }
        }
    }

    /**
     * Errors are ignored, and the grid keeps whatever it already holds.
     */
    @Override
    public void failure(RetrofitError error) {
    }

    /**
     * The match is on substrings, so "juegos" or "concursos-2" are hidden as well; a null cssClass
     * throws NullPointerException.
     */
    private static boolean isHidden(String cssClass) {
        return cssClass.contains("cuentos") || cssClass.contains("concurso") || cssClass.contains("juego");
    }

    protected void addSection(Section section) {
        if (!isHidden(section.getCssClass())) {
            // The item becomes its tile view here, with both flags passed as true.
            addContent(CssClassParser.parseCssClass(this, section, true, true));
        }
    }

    protected void addEpisode(Episode episode) {
        if (!isHidden(episode.getCssClass())) {
            addContent(CssClassParser.parseCssClass(this, episode, true, true));
        }
    }

    protected void addAudio(Audio audio) {
        if (!isHidden(audio.getCssClass())) {
            addContent(CssClassParser.parseCssClass(this, audio, true, true));
        }
    }

    /**
     * Attaching the listener before adding the view makes every tile in the grid route its taps to
     * onClick.
     */
    private void addContent(View v) {
        v.setOnClickListener(this);
        gridLayoutHelper.addView(v);
    }
}
