// Stand-in for the Appodeal SDK's Native settings.
package com.appodeal.ads;

public class Native {
    public enum NativeAdType {
        NoVideo
    }
}
