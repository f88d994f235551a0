// Stand-in for the AppTracker SDK's native ad: only its type is used here.
package com.apptracker.android.nativead;

public class NativeAd {
}
