/*
 * Shows one content section. It reads the id, url and cssClass extras, colours the header from the
 * matching CSS definition, loads a banner image and asks ApiClient for the section asynchronously.
 * When the response arrives, success fills the name and description and adds a tile to the grid
 * for each promotion, episode or audio. Each tile carries its model object in the view tag, and
 * one click listener dispatches on it: episodes start a video info load, sections open the home
 * screen with their id, and audios do nothing. launchBaby starts the baby subclass with the same
 * three extras.
 */
package com.quatabex.neoxkidz.controller.kidz;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.mobile.Config;
import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.app.I3App;
import com.quatabex.neoxkidz.controller.baby.DetailBabyActivity;
import com.quatabex.neoxkidz.controller.inheritable.BaseActivity;
import com.quatabex.neoxkidz.model.Audio;
import com.quatabex.neoxkidz.model.ColorList;
import com.quatabex.neoxkidz.model.CssDefinition;
import com.quatabex.neoxkidz.model.Episode;
import com.quatabex.neoxkidz.model.Promotion;
import com.quatabex.neoxkidz.model.Section;
import com.quatabex.neoxkidz.player.LoadVideoInfoTask;
import com.quatabex.neoxkidz.util.CssClassParser;
import com.quatabex.neoxkidz.util.FontCache;
import com.quatabex.neoxkidz.view.GridGuide;
import com.quatabex.neoxkidz.view.GridLayoutHelper;

import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Pantalla para el detalle de una sección
 */
public class DetailKidzActivity extends BaseActivity implements View.OnClickListener, retrofit.Callback<Section> {

    protected View layoutHeader;
    protected View layoutLight;
    protected ImageView imageViewBanner;
    protected TextView textViewName;
    protected TextView textViewDescription;
    protected ImageView imageViewInfo;
    protected ImageView imageViewFacebook;

    /**
     * Colour definition looked up from the cssClass extra. It must be set before
     * setLayoutHeaderColor runs, because that method reads it.
     */
    protected CssDefinition def;

    /**
     * Created after the section request is issued. success adds tiles through it, so the response
     * must arrive after onCreate returns, which holds when the callback is delivered on the main
     * thread.
     */
    protected GridLayoutHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarIcon(R.drawable.icon_navbar_arrow);

        // getExtras() must not be null. Both launch and launchBaby always put all three extras.
        String id = getIntent().getExtras().getString("id");
        String url = getIntent().getExtras().getString("url");
        String cssClass = getIntent().getExtras().getString("cssClass");

        ColorList colorList = ApiClient.getInstance().getColorList();
        def = colorList.getCssDefinition(cssClass);

        layoutHeader = findViewById(R.id.layoutHeader);
        layoutLight = findViewById(R.id.layoutLight);
        imageViewBanner = (ImageView) findViewById(R.id.imageViewBanner);
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewDescription = (TextView) findViewById(R.id.textViewDescription);
        GridLayout gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        imageViewInfo = (ImageView) findViewById(R.id.imageViewInfo);
        imageViewFacebook = (ImageView) findViewById(R.id.imageViewFacebook);

        FontCache fontCache = FontCache.getInstance(this);
        Typeface nunitoRegular = fontCache.getTypeface(FontCache.Font.NUNITO_REGULAR);
        Typeface nunitoBold = fontCache.getTypeface(FontCache.Font.NUNITO_BOLD);

        textViewName.setTypeface(nunitoBold);
        textViewDescription.setTypeface(nunitoRegular);

        // Must come after def and the header views are set, since both this method and its
        // DetailBabyActivity override use them.
        setLayoutHeaderColor();

        // Passes this activity as the callback, so the result reaches success or failure below.
        ApiClient.getInstance().getSection(id, this);

        ((I3App) getApplicationContext()).loadImage(getImageUrl(url), imageViewBanner);

        // On tablets the info and Facebook listeners are never attached, so taps on those icons do
        // nothing there.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            helper = new GridLayoutHelper(gridLayout, GridGuide.GRID_DETAIL_TABLET);
        }
        else {
            helper = new GridLayoutHelper(gridLayout, GridGuide.GRID_DETAIL_MOBILE);

            // The null checks let a layout omit either icon without breaking onCreate.
            if (imageViewInfo != null) {
                imageViewInfo.setOnClickListener(this);
            }
            if (imageViewFacebook != null) {
                imageViewFacebook.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Config.collectLifecycleData(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }

    /**
     * Establece el color de fondo de la cabecera
     */
    protected void setLayoutHeaderColor() {
        layoutHeader.setBackgroundColor(def.getColors().getDarkAsInt());
        if (getResources().getBoolean(R.bool.is_tablet)) {
            layoutLight.setBackgroundColor(def.getColors().getLightAsInt());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_kidz_detail;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            result = true;
        }
        else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Lanza esta pantalla
     *
     * @param caller pantalla invocadora
     * @param id identificador de la sección
     * @param cssClass clase css
     * @param url url de la imagen de cabecera
     */
    public static void launch(BaseActivity caller, String id, String cssClass, String url) {
        // launch and launchBaby differ only in the target class. Either way onCreate reads these
        // three keys.
        Intent intent = new Intent(caller, DetailKidzActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cssClass", cssClass);
        intent.putExtra("url", url);

        caller.startActivity(intent);
    }

    /**
     * Lanza esta pantalla cuando es de NeoxBaby
     *
     * @param caller pantalla invocadora
     * @param id identificador de la sección
     * @param cssClass clase css
     * @param url url de la imagen de cabecera
     */
    public static void launchBaby(BaseActivity caller, String id, String cssClass, String url) {
        Intent intent = new Intent(caller, DetailBabyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cssClass", cssClass);
        intent.putExtra("url", url);

        caller.startActivity(intent);
    }

    @Override
    protected void onMainMenuReceived() {

    }

    private static String getImageUrl(String imgUrl) {
        // Se sustituye la variante "1.jpg" de la imagen por la "13.jpg"
        String url = String.format("http://image.kids-portal.example//%s", imgUrl);
        url = url.replace("1.jpg", "13.jpg");

        return url;
    }

    @Override
    public void onClick(View view) {
        // Compares by identity, so only the exact icon views are treated specially, and every
        // other clicked view is treated as a grid tile.
        if (view == imageViewInfo) {
            switchInfo();
        }
        else if (view == imageViewFacebook) {
            shareWithFacebook();
        }
        else {
            handleClick(view);
        }
    }

    /**
     * Gestiona el click en un contenido
     *
     * @param view vista clicada, debe ser "contenido" en la grilla de la pantalla
     */
    private void handleClick(View view) {
        // The tile's model object sits in its view tag. Tiles with no tag, or a tag of another
        // type, are ignored.
        Object tag = view.getTag();

        if (tag != null) {
            if (tag instanceof Episode) {
                loadVideo((Episode) tag);
            }
            else if (tag instanceof Audio) {
                // Los audios no se gestionan
            }
            else if (tag instanceof Section) {
                // A section tile opens the home screen for that section id rather than another
                // detail screen.
                HomeKidzActivity.launch(this, ((Section) tag).getId());
            }
        }
    }

    /**
     * Muestra/oculta la descripción de la sección
     */
    protected void switchInfo() {
        // Visibility is the only state for the toggle. The icon is switched to match, so the two
        // never disagree after a tap.
        if (textViewDescription.getVisibility() == View.VISIBLE) {
            textViewDescription.setVisibility(View.GONE);
            imageViewInfo.setImageResource(R.drawable.icon_info);
        }
        else {
            textViewDescription.setVisibility(View.VISIBLE);
            imageViewInfo.setImageResource(R.drawable.icon_info_cierre);
        }
    }

    /**
     * Lanza la carga de información de un video
     *
     * @param episode Capítulo que se pretende reproducir
     */
    private void loadVideo(Episode episode) {
        // The episode token is inserted into the video info address, for example token "abc" gives
        // ".../getvideovalues/abc.json".
        String urlVideo = String.format(
                Locale.getDefault(),
                "http://services.video-portal.example/kids/episode/getvideovalues/%s.json",
                episode.getToken());

        // The task gets the episode name, the info address and this activity. The first argument
        // is passed as is.
        LoadVideoInfoTask loadVideoInfoTask = new LoadVideoInfoTask(1, episode.getName(), urlVideo, this);
        loadVideoInfoTask.execute();
    }

    /**
     * An empty failure handler leaves the name, description and grid empty with no message to the
     * user.
     */
    @Override
    public void failure(RetrofitError error) {

    }

    @Override
    public void success(Section section, Response response) {
        // The name is upper-cased using the device's default locale before display.
        textViewName.setText(section.getName().toUpperCase(Locale.getDefault()));
        textViewDescription.setText(section.getDescription());

        setSection(section);
    }

    /**
     * Popula el contenido de la sección
     *
     * @param section sección
     */
    private void setSection(Section section) {
        // Promotions take precedence. When they exist, the episode and audio lists are ignored
        // entirely.
        if (section != null) {
            // Si se trata de un directorio
            if (section.getPromotions() != null) {
                for (Promotion promo : section.getPromotions()) {
                    // Each promotion adds at most one tile, checked in the order section, episode,
                    // audio.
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
            // O una lista
            else {
                // Audios are used only when the episode list is null. An empty but non-null
                // episode list hides any audios.
                if (section.getMoreEpisodes() != null) {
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
        }
    }

    /**
     * Añade una sección a la grilla de contenido
     *
     * @param section sección
     */
    private void addSection(Section section) {

        // Private, so HomeBabyActivity's addSection does not replace it. DetailBabyActivity
        // inherits it unchanged, with the same substring filter.
        if (section.getCssClass().contains("cuentos") || section.getCssClass().contains("concurso")
                || section.getCssClass().contains("juego")) {
            return;
        }

        // Detail tiles are built with both flags false and placed by the grid helper chosen for
        // tablet or phone.
        View v = CssClassParser.parseCssClass(this, section, false, false);
        v.setOnClickListener(this);

        helper.addView(v);
    }

    /**
     * Añade un capítulo a la grilla de contenido
     *
     * @param episode capítulo
     */
    private void addEpisode(Episode episode) {

        if (episode.getCssClass().contains("cuentos") || episode.getCssClass().contains("concurso")
                || episode.getCssClass().contains("juego")) {
            return;
        }

        View v = CssClassParser.parseCssClass(this, episode, false, false);
        v.setOnClickListener(this);

        helper.addView(v);
    }

    /**
     * Añade un audio a la grilla de contenido
     *
     * @param audio audio
     */
    private void addAudio(Audio audio) {

        if (audio.getCssClass().contains("cuentos") || audio.getCssClass().contains("concurso")
                || audio.getCssClass().contains("juego")) {
            return;
        }

        View v = CssClassParser.parseCssClass(this, audio, false, false);
        v.setOnClickListener(this);

        helper.addView(v);
    }

    /**
     * Intenta compartir un contenido mediante la aplicación de Facebook
     */
    private void shareWithFacebook() {
        // Create the Intent from Action "SEND"
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        boolean facebookFound = false;

        // Lists every activity that accepts a plain-text SEND intent. The first one whose package
        // name contains the Facebook app's package string is used.
        List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resolveInfoList.isEmpty()) {
            for (ResolveInfo resInfo : resolveInfoList) {
                String packageName = resInfo.activityInfo.packageName;
                if (packageName.contains("com.facebook.katana")) {
                    // The intent is made explicit with both component and package, so Android
                    // opens that app directly instead of showing a chooser.
                    shareIntent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    // The shared text is the displayed, upper-cased name, then " -
                    // kids-portal.example", a newline and the description.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, textViewName.getText().toString() + " - kids-portal.example\n" + textViewDescription.getText().toString());
                    shareIntent.setPackage(packageName);

                    startActivity(shareIntent);
                    facebookFound = true;
                    // Stops after the first match, so at most one share activity is started.
                    break;
                }
            }
        }

        // The toast appears when no installed activity matched, including when the list is empty.
        if (!facebookFound) {
            String mensaje = "Comprueba que tienes instalada la app de Facebook y vuelve a intentarlo.";
            Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show();
        }
    }

}
