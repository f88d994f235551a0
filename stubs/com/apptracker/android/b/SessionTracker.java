// Stand-in for the AppTracker SDK's session tracker: only its type is used here.
package com.apptracker.android.b;

public class SessionTracker {
}
