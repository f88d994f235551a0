// Stand-in for the Crashlytics crash-report kit (the service is not rebuilt here).
package com.crashlytics.android;

public class Crashlytics {
}
