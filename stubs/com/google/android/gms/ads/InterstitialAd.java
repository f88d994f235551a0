// Stand-in for the AdMob SDK's InterstitialAd: loads answer "no fill" unless a test hands it an ad
// through fillForTest; show() only counts, since no ad is drawn here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** Set by a test only: while true, loads succeed. */
    public static boolean fillForTest;
    /** How many ads were shown, for tests. */
    public static int shownCount;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads at once, unlike AdMob's asynchronous load.
     */
    public void loadAd(AdRequest request) {
        loaded = fillForTest;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shownCount++;
        }
    }
}
