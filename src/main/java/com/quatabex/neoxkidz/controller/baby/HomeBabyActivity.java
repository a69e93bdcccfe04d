/*
 * Home screen variant for the baby content. It supplies its own category string and layout, and
 * shows no options menu items. It fills the main menu list from the baby entries of the shared
 * menu selecter. Sections, episodes and audios are added to the content grid through
 * CssClassParser with the third flag set to true. Items whose CSS class contains "cuentos",
 * "concurso" or "juego" are skipped.
 */
package com.quatabex.neoxkidz.controller.baby;

import android.view.Menu;
import android.view.View;

import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.adapters.MainMenuAdapter;
import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.controller.kidz.HomeKidzActivity;
import com.quatabex.neoxkidz.model.Audio;
import com.quatabex.neoxkidz.model.Episode;
import com.quatabex.neoxkidz.model.MainMenuSelecter;
import com.quatabex.neoxkidz.model.Section;
import com.quatabex.neoxkidz.util.CssClassParser;

/**
 * Pantalla principal de NeoxBaby
 */
public class HomeBabyActivity extends HomeKidzActivity {

    @Override
    protected String getMainCategory() {
        // The category string is handed to HomeKidzActivity as is.
        return "141";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_baby_home;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so this screen adds no options menu items.
        return true;
    }

    @Override
    protected void setMainMenu() {
        // The selecter must already be loaded by ApiClient, because its result is dereferenced
        // without a check.
        MainMenuSelecter selecter = ApiClient.getInstance().getMainMenuSelecter();

        MainMenuAdapter adapter = new MainMenuAdapter(this, selecter.getBabyMenu(), false);
        mainMenuListView.setAdapter(adapter);
    }

    /**
     * Añade una sección a la grilla de contenido
     *
     * @param section sección
     */
    @Override
    protected void addSection(Section section) {

        // contains() is a substring test, so a class such as "caja-juegos" also matches "juego"
        // and the item is never added.
        if (section.getCssClass().contains("cuentos") || section.getCssClass().contains("concurso")
                || section.getCssClass().contains("juego")) {
            return;
        }

        // The third flag is true here, while the section detail screen passes false. The click
        // listener routes taps back through this activity's onClick.
        View v = CssClassParser.parseCssClass(this, section, true, false);
        v.setOnClickListener(this);

        gridLayoutHelper.addView(v);
    }

    /**
     * Añade un capítulo a la grilla de contenido
     *
     * @param episode capítulo
     */
    @Override
    protected void addEpisode(Episode episode) {

        // Same substring filter as addSection. A null CSS class would throw here.
        if (episode.getCssClass().contains("cuentos") || episode.getCssClass().contains("concurso")
                || episode.getCssClass().contains("juego")) {
            return;
        }

        View v = CssClassParser.parseCssClass(this, episode, true, false);
        v.setOnClickListener(this);

        gridLayoutHelper.addView(v);
    }

    /**
     * Añade un audio a la grilla de contenido
     *
     * @param audio audio
     */
    @Override
    protected void addAudio(Audio audio) {

        // Audios are filtered and built exactly like sections and episodes, differing only in the
        // model type passed to the parser.
        if (audio.getCssClass().contains("cuentos") || audio.getCssClass().contains("concurso")
                || audio.getCssClass().contains("juego")) {
            return;
        }

        View v = CssClassParser.parseCssClass(this, audio, true, false);
        v.setOnClickListener(this);

        gridLayoutHelper.addView(v);
    }

}
