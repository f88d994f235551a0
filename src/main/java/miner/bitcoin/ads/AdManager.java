package miner.bitcoin.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import miner.bitcoin.App;
import miner.bitcoin.R;

import serverconfig.great.app.serverconfig.ServerConfig;

public class AdManager {
    /**
     * There is one instance for the app's lifetime, created on the first call with the app
     * context.
     */
    private static InterstitialAd interstitialAd;

    /**
     * Shows the loaded interstitial only while the stored server config allows interstitials and
     * its no-ads time since install has passed, then makes sure the next one is loading.
     */
    public static void showAdMobAd() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(App.getContext());
            interstitialAd.setAdUnitId(App.getAppString(R.string.admob_interstitial_id));
        }
        serverconfig.great.app.serverconfig.model.ServerConfig config = ServerConfig.getServerConfig();
        // The first call never shows an ad, because the ad was only just created and is not loaded
        // yet.
        if (interstitialAd.isLoaded() && config.isShowInterstitialAds() && config.isExpired()) {
            interstitialAd.show();
        }
        // After a show the ad is no longer loaded, so this starts loading the next one.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
