package serverconfig.great.app.serverconfig;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import serverconfig.great.app.serverconfig.model.CountryPrefs;
import serverconfig.great.app.serverconfig.model.Location;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.PromoApp;
import serverconfig.great.app.serverconfig.model.service.LocationService;

/**
 * The app's entry point to the library: start it once, then read what the last sync stored.
 */
public class ServerConfig {

    public static void init(Context context, ConfigOptions options) {
        ServerConfigManager.init(context, options);
    }

    public static ConfigOptions getConfig() {
        return ServerConfigManager.getSettings();
    }

    public static serverconfig.great.app.serverconfig.model.ServerConfig getServerConfig() {
        return ServerConfigManager.getServerConfig();
    }

    /**
     * Never null: an empty list until custom ads are stored.
     */
    public static List<PromoApp> getAllApps() {
        List<PromoApp> apps = ServerConfigManager.getCustomAds();
        // This returns a fresh empty list on each call, so adding to it stores nothing.
        return apps == null ? new ArrayList<PromoApp>() : apps;
    }

    public static List<PromoApp> getAppsByCategory(String category) {
        List<PromoApp> apps = new ArrayList<>();
        for (PromoApp app : getAllApps()) {
            // category must not be null. An app whose category is null never matches.
            if (category.equalsIgnoreCase(app.getCategory())) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * A new list of the stored offers that the stored country may see. An offer with stored
     * locations is shown only where one of their codes is the country's code; one without is shown
     * everywhere.
     */
    public static List<Offer> getOffers() {
        List<Offer> visible = new ArrayList<>();
        List<Offer> offers = ServerConfigManager.getOffers();
        if (offers == null) {
            return visible;
        }
        // The country code is read once for all offers.
        String countryCode = getCountryPrefs().countryCode;
        for (Offer offer : offers) {
            // Locations are looked up by the offer's URL, and the result must not be null.
            List<Location> locations = LocationService.findLocations(offer.getUrl());
            boolean allowed = locations.isEmpty();
            for (Location location : locations) {
                // |= keeps the offer once any code matches. Example: with codes US and DE, country
                // "de" shows the offer. A null country code matches none, so offers with locations
                // are hidden.
                allowed |= location.getCode() != null && location.getCode().equalsIgnoreCase(countryCode);
            }
            if (allowed) {
                visible.add(offer);
            }
        }
        return visible;
    }

    public static CountryPrefs getCountryPrefs() {
        return ServerConfigManager.getCountryPrefs();
    }

    public static void saveCountryPrefs(CountryPrefs prefs) {
        ServerConfigManager.saveCountryPrefs(prefs);
    }
}
