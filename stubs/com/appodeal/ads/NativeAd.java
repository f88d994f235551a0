// Stand-in for the Appodeal SDK's NativeAd: what a native ad row reads.
package com.appodeal.ads;

import android.view.View;

public interface NativeAd {
    String getTitle();

    String getDescription();

    String getIconUrl();

    String getCallToAction();

    void registerViewForInteraction(View view);
}
