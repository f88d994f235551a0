// Stand-in for the Appodeal SDK (the ad service is not rebuilt here): settings are accepted and
// native ads answer "no fill" with an empty list.
package com.appodeal.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {
    public static final int NATIVE = 512;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static void setAutoCacheNativeIcons(boolean autoCache) {
    }

    public static void setAutoCacheNativeMedia(boolean autoCache) {
    }

    public static void setNativeAdType(Native.NativeAdType type) {
    }

    /**
     * Always empty, unlike Appodeal's cached ads.
     */
    public static List<NativeAd> getNativeAds(int count) {
        return new ArrayList<>();
    }
}
