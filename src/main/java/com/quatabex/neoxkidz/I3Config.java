/*
 * Holds app-wide constants: a logging switch, the package name, HTTP content-type strings, intent
 * extra keys and the endpoint URLs, plus one mutable flag for tablet layout.
 */
package com.quatabex.neoxkidz;

public class I3Config {

    /**
     * Activates the logging output of the app
     */
    public static final boolean I3LOG = true;

    /**
     * The package name of the app
     */
    public static final String SERVICE_PACKAGE_NAME = "com.quatabex.neoxkidz";

    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_XML = "application/xml";
    public static final String CONTENT_TYPE_X_WWW_FORM = "application/x-www-form-urlencoded";
    public static final String CONTENT_TYPE_TEXT = "html/text";

    /**
     * Mutable at runtime: SplashScreenActivity overwrites it from the is_tablet resource at
     * startup, so any read before that sees false.
     */
    public static boolean isTablet = false;

    public static final String EXTRA_ACTION = "EXTRA_ACTION";
    public static final String EXTRA_SECTION = "EXTRA_SECTION";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_EPISODE = "EXTRA_EPISODE";

    // constants for the API
    public static final String URL_BASE = "http://www.kidsvideo.example/devices";
    public static final String URL_MAIN_MENU = URL_BASE+"/menu/menu.json";
    /**
     * The %s in the section and episode formats takes an id through String.format; these mirror
     * the Retrofit paths that Api builds on URL_BASE.
     */
    public static final String URL_SECTION = URL_BASE+"/section/%s.json";
    public static final String URL_EPISODE = URL_BASE+"/episode/%s.json";
    public static final String URL_VIDEO = "http://services.tvplayer.example/kidsvideo/episode/getvideovalues/%s.json";
}
