// Stand-in for the AppTracker SDK's event queue: only its type is used here.
package com.apptracker.android.a;

public class EventQueue {
}
