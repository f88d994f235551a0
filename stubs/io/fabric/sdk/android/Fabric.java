// Stand-in for Fabric, which starts crash-report kits (the service is not rebuilt here): starting
// does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
