// Stand-in for the StartApp SDK's NativeAdDetails: what a native ad row reads.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

public interface NativeAdDetails {
    String getTitle();

    String getDescription();

    String getSecondaryImageUrl();

    void sendClick(Context context);

    void sendImpression(Context context);
}
