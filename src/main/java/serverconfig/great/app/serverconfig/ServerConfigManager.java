/*
 * Keeps the library's runtime state in static fields: init stores the context and options, records
 * the install time once, opens the database through DatabaseUpgrader and then fills the cached
 * config, country prefs, custom ads, offers and webview offers from storage. init must run before
 * any getter, since each field stays null until then. Services read the DAO session back through
 * getDaoSession and push fresh lists in through the setters and the on...Changed callbacks, which
 * only swap the reference.
 */
package serverconfig.great.app.serverconfig;

import android.content.Context;

import java.util.List;

import serverconfig.great.app.serverconfig.geo.DatabaseUpgrader;
import serverconfig.great.app.serverconfig.geo.DebugLog;
import serverconfig.great.app.serverconfig.geo.TimeStore;
import serverconfig.great.app.serverconfig.model.CountryPrefs;
import serverconfig.great.app.serverconfig.model.DaoMaster;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.PromoApp;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.service.CustomAdService;
import serverconfig.great.app.serverconfig.model.service.OfferService;
import serverconfig.great.app.serverconfig.model.service.ServerConfigService;
import serverconfig.great.app.serverconfig.model.service.WebViewOfferService;

/**
 * Holds the library's state: its settings, the database session and what was last stored. The
 * lists are replaced, never changed in place, so a list handed out earlier stays as it was.
 */
public class ServerConfigManager {
    /**
     * File name handed to DatabaseUpgrader; a different name opens a different database file, so
     * rows stored under this one would no longer be read.
     */
    private static final String DATABASE_NAME = "server-config-db";

    private static Context context;
    private static ConfigOptions settings;
    private static DaoSession daoSession;
    private static ServerConfig serverConfig;
    private static CountryPrefs countryPrefs;
    private static List<PromoApp> customAds;
    private static List<Offer> offers;
    private static List<WebViewOffer> webViewOffers;

    public static void init(Context appContext, ConfigOptions options) {
        context = appContext;
        settings = options;
        DebugLog.setListener(options.getDebugListener());
        // -1 means no install time is stored yet, so only the first init writes the current time
        // and later inits keep it.
        if (TimeStore.getInstance().getTimeInstalled() == -1) {
            TimeStore.getInstance().setTimeInstalled(System.currentTimeMillis());
        }
        // The session has to exist before the loads below, because the services reach the database
        // through getDaoSession, as OfferService.loadOffers does.
        daoSession = new DaoMaster(new DatabaseUpgrader(context, DATABASE_NAME).getWritableDb()).newSession();
        serverConfig = ServerConfigService.loadConfig();
        countryPrefs = new CountryPrefs();
        countryPrefs.load();
        customAds = CustomAdService.loadCustomAds();
        offers = OfferService.loadOffers();
        webViewOffers = WebViewOfferService.loadOffers();
    }

    public static Context getContext() {
        return context;
    }

    public static ConfigOptions getSettings() {
        return settings;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static ServerConfig getServerConfig() {
        return serverConfig;
    }

    public static CountryPrefs getCountryPrefs() {
        return countryPrefs;
    }

    public static void saveCountryPrefs(CountryPrefs prefs) {
        // Saved before the cache is replaced, so if save throws, the cached prefs stay as they
        // were.
        prefs.save();
        countryPrefs = prefs;
    }

    public static List<PromoApp> getCustomAds() {
        return customAds;
    }

    public static void setCustomAds(List<PromoApp> ads) {
        customAds = ads;
    }

    public static List<Offer> getOffers() {
        return offers;
    }

    public static void setOffers(List<Offer> list) {
        offers = list;
    }

    /**
     * OfferService.saveOffer calls this with the whole list reloaded from the database after each
     * write.
     */
    public static void onOffersChanged(List<Offer> list) {
        offers = list;
    }

    public static void setWebViewOffers(List<WebViewOffer> list) {
        webViewOffers = list;
    }

    public static void onWebViewOffersChanged(List<WebViewOffer> list) {
        webViewOffers = list;
    }

    public static void onConfigSaved(ServerConfig config) {
        serverConfig = config;
    }
}
