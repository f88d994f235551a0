/*
 * Base for the app's Robolectric tests: before each test it builds a Host and limits network
 * access to localhost; after each it closes the database, nulls static singleton fields by
 * reflection and resets the InterstitialAd test switches and ConfigUpdater's flags. Subclasses get
 * host and a helper that reads a TextView's text.
 */
package miner.bitcoin;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverconfig.great.app.serverconfig.ServerConfigManager;

/**
 * Runs each test on the app as Robolectric starts it, with the host in place and no outside
 * network. Robolectric keeps static fields between tests, so the app's singletons are dropped
 * after each test, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Host host;

    @Before
    public void setUpHost() {
        host = new Host();
        Host.allowOnlyHost("localhost");
    }

    @After
    public void dropSingletons() throws Exception {
        // Closed so no open handle on the database file carries into the next test.
        ServerConfigManager.getDaoSession().getDatabase().close();
        clear("miner.bitcoin.App", "miner");
        clear("miner.bitcoin.utils.GdprConsentManager", "instance");
        clear("miner.bitcoin.ads.AdManager", "interstitialAd");
        clear("serverconfig.great.app.serverconfig.geo.TimeStore", "instance");
        clear("serverconfig.great.app.serverconfig.geo.HttpClientHolder", "instance");
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
        InterstitialAd.fillForTest = false;
        InterstitialAd.shownCount = 0;
        // These four static booleans are set back to false, so a value set by one test's sync
        // cannot reach the next.
        for (String flag : new String[] {"configUpdating", "customAdsUpdating", "offersUpdating", "webViewOffersUpdating"}) {
            Field field = Class.forName("serverconfig.great.app.serverconfig.geo.ConfigUpdater").getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
    }

    /**
     * Fails the teardown if the class or field does not exist; setAccessible lets it null private
     * static fields.
     */
    private static void clear(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
