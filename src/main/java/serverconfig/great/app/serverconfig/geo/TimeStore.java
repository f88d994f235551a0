/*
 * Keeps install and load timestamps in the app's default SharedPreferences through one lazily
 * created instance. Keys are string resources looked up on every access, and each getter returns
 * -1 for a value never stored, which ConfigUpdater's elapsed-time checks treat as long overdue.
 */
package serverconfig.great.app.serverconfig.geo;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import serverconfig.great.app.serverconfig.R;
import serverconfig.great.app.serverconfig.ServerConfigManager;

public class TimeStore {


    private static TimeStore instance;
    private final SharedPreferences prefs;

    private TimeStore() {
        // ServerConfigManager must already hold a context when getInstance is first called,
        // because the preferences are bound here only once.
        prefs = PreferenceManager.getDefaultSharedPreferences(ServerConfigManager.getContext());
    }

    public static synchronized TimeStore getInstance() {
        if (instance == null) {
            instance = new TimeStore();
        }
        return instance;
    }

    public void setTimeInstalled(long installTime) {
        saveLong(ServerConfigManager.getContext().getString(R.string.sp_time_installed), installTime);
    }

    public long getTimeInstalled() {
        return prefs.getLong(ServerConfigManager.getContext().getString(R.string.sp_time_installed), -1);
    }

    public void setTimeOffersLoaded(long timeOffersLoaded) {
        saveLong(ServerConfigManager.getContext().getString(R.string.sp_time_offers_loaded), timeOffersLoaded);
    }

    public long getTimeOffersLoaded() {
        return prefs.getLong(ServerConfigManager.getContext().getString(R.string.sp_time_offers_loaded), -1);
    }

    public void setTimeWebViewOffersLoaded(long timeWebViewOffersLoaded) {
        saveLong(ServerConfigManager.getContext().getString(R.string.sp_time_web_view_offers_loaded), timeWebViewOffersLoaded);
    }

    public long getTimeWebViewOffersLoaded() {
        return prefs.getLong(ServerConfigManager.getContext().getString(R.string.sp_time_web_view_offers_loaded), -1);
    }

    public long nextSessionCount() {
        long count = prefs.getLong("", 0);
        saveLong("", count + 1);
        return count;
    }

    private void saveLong(String key, long value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after a set sees the new value.
        prefs.edit().putLong(key, value).apply();
    }
}
