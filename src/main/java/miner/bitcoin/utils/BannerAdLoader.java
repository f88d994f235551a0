/*
 * Loads an AdMob banner into an AdView and attaches a listener before the first request, so that
 * each failed load triggers a new request until a failure limit is reached.
 */
package miner.bitcoin.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAdLoader {
    public static void loadBanner(AdView adView){
        attachRetryListener(adView);
    }

    // Retries a failed banner load until the third failure
    private static void attachRetryListener(final AdView adView){
        adView.setAdListener(new AdListener() {
            // This count lives as long as the listener and is never reset, so failures add up
            // across the AdView's whole life, even after a successful load.
            private int failureCount = 0;
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                failureCount++;
                // The first and second failures each request again, and the third one returns, so
                // a banner that keeps failing is requested three times in all.
                if (failureCount == 3){
                    return;
                }
                requestAd(adView);
            }
        });
        requestAd(adView);
    }

    private static void requestAd(AdView adView){
        // Every request lists the same fixed device IDs, and those devices receive test ads rather
        // than live ones.
        AdRequest banner = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("CB9A75565D21F31B9DD70DF478868B25")
                .addTestDevice("17B9524D3904C3F29442FF7F2F9DDD98")
                .addTestDevice("0B67E9E26F89EFAF7A1F6A5B1E617F52").build();
        adView.loadAd(banner);
    }
}
