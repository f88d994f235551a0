/*
 * Holds a country name, a country code and an update timestamp, and round-trips them through the
 * default SharedPreferences of the context that ServerConfigManager supplies. save writes all
 * three fields in one editor batch with apply, and load reads them back into the same fields.
 */
package serverconfig.great.app.serverconfig.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import serverconfig.great.app.serverconfig.ServerConfigManager;

public class CountryPrefs {
    public String country;
    public String countryCode;
    public long lastTimeUpdate;

    public void save() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ServerConfigManager.getContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("COUNTRY", country);
        edit.putString("COUNTRY_CODE", countryCode);
        edit.putLong("LAST_TIME_UPD", lastTimeUpdate);
        edit.apply();
    }

    /**
     * Keys that are missing load as empty strings and a timestamp of -1, so nothing saved yet
     * reads as -1.
     */
    public void load() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ServerConfigManager.getContext());
        country = prefs.getString("COUNTRY", "");
        countryCode = prefs.getString("COUNTRY_CODE", "");
        lastTimeUpdate = prefs.getLong("LAST_TIME_UPD", -1);
    }
}
