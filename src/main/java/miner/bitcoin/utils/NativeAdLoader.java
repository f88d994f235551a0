/*
 * Picks promo apps from ServerConfig and loads single native ads from StartApp or Appodeal, adding
 * each one as a row in a MainAdapter. The Appodeal fetch runs on a new thread, and both loaders
 * post adapter changes through App's handler. lastIndex is shared across calls so that successive
 * server picks avoid the previous position.
 */
package miner.bitcoin.utils;

import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import miner.bitcoin.App;
import miner.bitcoin.adapter.MainAdapter;

import serverconfig.great.app.serverconfig.ServerConfig;
import serverconfig.great.app.serverconfig.model.PromoApp;

public class NativeAdLoader {
    private static int lastIndex = -1;
    private static Random random = new Random();

    public static PromoApp pickServerAd(){
        List<PromoApp> apps = ServerConfig.getAppsByCategory("crypto");
        // With zero or one crypto app, the whole catalogue is used; with two or three, there is a
        // one-in-two chance of widening to all apps.
        if (apps.size() <= 1){
            apps = ServerConfig.getAllApps();
        } else if (apps.size() <= 3 && new Random().nextInt(2) == 0){
            apps = ServerConfig.getAllApps();
        }

        if (apps.size() > 0) {
            int maxIndex = apps.size();
            int index = random.nextInt(maxIndex);
            // Skip this app itself and the previously picked one
            if (apps.get(index).packageName.equalsIgnoreCase(App.getContext().getPackageName())){
                if (index > 0){
                    index -= 1;
                } else {
                    index = maxIndex - 1;
                }
            }
            // The same step is applied again when the position equals the previous pick; lastIndex
            // is compared as a position in whichever list was chosen this time.
            if (index == lastIndex) {
                if (index > 0){
                    index -= 1;
                } else {
                    index = maxIndex - 1;
                }
            }
            lastIndex = index;
            return apps.get(index);
        }
        // An empty list gives null, so callers must handle the case where there is no ad.
        return null;
    }

    public static void loadStartAppNativeAd(final Context context, final MainAdapter adapter) {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(context);
        AdEventListener listener = new AdEventListener() {
            @Override
                public void onReceiveAd(final Ad ad) {
                final ArrayList<NativeAdDetails> nativeAdsApps = nativeAd.getNativeAds();
                // Only the first ad is used, matching the request for a single ad; an empty result
                // adds nothing.
                if (nativeAdsApps.size() > 0) {
                    final NativeAdDetails details = nativeAdsApps.get(0);
                    App.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The impression is sent just before the row is added, both on App's
                            // handler.
                            details.sendImpression(context);
                            MainAdapter.RowItem item = MainAdapter.RowItem.ofStartAppAd(details);
                            adapter.addItem(item);
                        }
                    });
                }
            }

            // Failures are ignored, so no row is added and no retry is made.
            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        };

        nativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)    // Retrieve image bitmaps
                .setPrimaryImageSize(2),
                listener);
    }

    public static void loadAppodealNativeAd(final MainAdapter adapter){
        // These static Appodeal settings turn off icon and media caching and exclude video before
        // the fetch.
        Appodeal.setAutoCacheNativeIcons(false);
        Appodeal.setAutoCacheNativeMedia(false);
        Appodeal.setNativeAdType(Native.NativeAdType.NoVideo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fetch runs on its own thread, and the result is handed back through App's
                // handler before the adapter is touched.
                final List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
                if (nativeAds != null && nativeAds.size() > 0) {
                    App.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            addNativeAd(adapter, nativeAds);
                        }
                    });
                }
            }
        }).start();
    }

    private static void addNativeAd(MainAdapter adapter, List<NativeAd> nativeAds) {
        if (nativeAds.size() > 0){
            MainAdapter.RowItem appodealAd = MainAdapter.RowItem.ofAppodealAd(nativeAds.get(0));
            adapter.addItem(appodealAd);
        }
    }
}
