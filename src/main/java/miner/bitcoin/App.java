/*
 * Sets up process-wide state when the app starts: crash reporting, a stored application context, a
 * main-thread Handler, remote server config, a one-time ad alarm, three ad SDKs and the stored
 * GDPR consent flag. These static fields are filled only in onCreate, so getContext, getHandler
 * and getAppString give null or throw if called earlier. Separately, it holds one shared
 * AppSettings object that getMiner loads lazily and saveMiner replaces and persists.
 */
package miner.bitcoin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import io.fabric.sdk.android.Fabric;

import miner.bitcoin.ads.AdAlarmScheduler;
import miner.bitcoin.utils.AdConsentUpdater;
import miner.bitcoin.utils.DisplayUtils;
import miner.bitcoin.utils.GdprConsentManager;
import miner.bitcoin.prefs.AppSettings;
import miner.bitcoin.receiver.AdReceiver;

import rateusdialoghelper.RateDialogHelper;

import serverconfig.great.app.serverconfig.ConfigOptions;
import serverconfig.great.app.serverconfig.ServerConfig;
import serverconfig.great.app.serverconfig.geo.DebugLog;

public class App extends MultiDexApplication {

    private static AppSettings miner;
    private static Context appContext;
    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        // Make sure the application context is available
        appContext = getApplicationContext();

        // The no-argument Handler binds to the calling thread's Looper, and Application.onCreate
        // runs on the main thread, so work posted through getHandler runs on the UI thread.
        handler = new Handler();

        DisplayUtils.init(appContext);

        initServerConfig();
        startAdsIfNeeded();

        RateDialogHelper.init(appContext);

        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);

        AppLovinSdk.initializeSdk(appContext);

        // Reads the stored GDPR consent answer and forwards it as a boolean after the ad SDKs
        // above are initialized.
        AdConsentUpdater.setUserConsent(GdprConsentManager.getInstance().hasGdprConsent());

    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating a PendingIntent. The
     * lookup matches only request code 1 with an intent for AdReceiver, so a PendingIntent made
     * with other values is not detected here.
     */
    private void startAdsIfNeeded() {
        // Schedule the ad alarm only when no matching broadcast is pending yet
        boolean alarmUp = (PendingIntent.getBroadcast(this, 1,
                new Intent(this, AdReceiver.class),
                PendingIntent.FLAG_NO_CREATE) != null);

        if (!alarmUp) {
            AdAlarmScheduler.scheduleAdAlarm(this);
        }
    }

    private void initServerConfig() {
        ConfigOptions options = new ConfigOptions.Builder()
                .setConfigPath("/BTC-miner-config.json")
                .setBaseUrl("https://config-server.example")
                .setLoggingEnabled(true)
                .setAdsEnabled(true)
                .setKey("CONFIG_KEY_PLACEHOLDER")
                .setTag("ApiTag")
                .setTestMode(false)
                .setDebugListener(new DebugLog.DebugListener() {
                    // Empty body: every debug message from the config library is discarded here,
                    // even though logging is enabled above.
                    @Override public void onMessage(String msg) {
                    }
                }).build();
        ServerConfig.init(getApplicationContext(), options);
    }

    /**
     * The first call creates and loads the settings. Later calls return that same instance until
     * saveMiner replaces it.
     */
    public static AppSettings getMiner() {
        if (miner == null) {
            miner = new AppSettings();
            miner.load();
        }
        return miner;
    }

    /**
     * Replaces the shared instance before saving it, so later getMiner calls return this object;
     * passing null fails with a NullPointerException at save.
     */
    public static void saveMiner(AppSettings miner) {
        App.miner = miner;
        App.miner.save();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Throws a NullPointerException before onCreate has set appContext, and
     * Resources.NotFoundException for an unknown id.
     */
    public static String getAppString(int resId) { return appContext.getResources().getString(resId); }

    public static Handler getHandler() {
        return handler;
    }
}
