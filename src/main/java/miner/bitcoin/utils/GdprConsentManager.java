/*
 * A lazily created singleton that keeps the first-launch flag and the GDPR consent choice in the
 * app's default SharedPreferences.
 */
package miner.bitcoin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import miner.bitcoin.App;
import miner.bitcoin.R;

public class GdprConsentManager {
    private final SharedPreferences preferences;
    private static GdprConsentManager instance;
    private GdprConsentManager(){
        preferences = PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    /**
     * The method is synchronized so that two threads calling it at once cannot each build an
     * instance. The first call needs App's context to be ready.
     */
    public synchronized static GdprConsentManager getInstance(){
        if (instance == null){
            instance = new GdprConsentManager();
        }
        return instance;
    }

    public boolean isFirstLaunch() {
        // A missing key reads as true, so a fresh install counts as a first launch until
        // markNotFirstLaunch runs.
        return preferences.getBoolean(getAppContext().getString(R.string.is_first_launch), true);
    }

    public void markNotFirstLaunch() {
        putBoolean(getAppContext().getString(R.string.is_first_launch), false);
    }

    public void setGdprConsent(boolean consent) {
        putBoolean("GDPR-Consent", consent);
    }

    public boolean hasGdprConsent(){
        // Consent reads as true when it has never been stored.
        return preferences.getBoolean("GDPR-Consent", true);
    }

    private Context getAppContext(){
        return App.getContext();
    }

    private void putBoolean(String key, boolean value){
        // apply() writes to disk asynchronously, but later reads see the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }


}
