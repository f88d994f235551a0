package miner.bitcoin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.time.Duration;

import miner.bitcoin.service.ForegroundService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import serverconfig.great.app.serverconfig.geo.HttpClientHolder;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric as the app's host: the parts Android itself plays for the app, used by the start and
 * the tests. Robolectric runs no services, so the host binds the app to a real ForegroundService
 * and hands it what the app passes to startService.
 */
public class Host {
    /**
     * The same instance that the app's bindService returns a binder for, so tests can inspect the
     * service the app talks to.
     */
    public final App app;
    public final ForegroundService service;

    public Host() {
        app = (App) RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(ForegroundService.class);
        // Robolectric's bindService hands back this binder only for the component registered here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ForegroundService.class), service.onBind(null));
        // The device has an app to share text with.
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = "device.share";
        share.activityInfo.name = "Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
    }

    /**
     * Robolectric only records startService calls. This drains that queue in call order into
     * onStartCommand, always with flags 0 and start id 1.
     */
    public void deliverStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * This machine reaches no outside host: the app's requests to any other host fail as they
     * would offline.
     */
    public static void allowOnlyHost(final String host) {
        // Each call adds one more interceptor to the shared client for the rest of the run, and
        // every request must pass all of them. After two calls with different hosts, every request
        // fails.
        HttpClientHolder.getInstance().client.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (!chain.request().httpUrl().host().equals(host)) {
                    throw new IOException("no route to " + chain.request().httpUrl().host());
                }
                return chain.proceed(chain.request());
            }
        });
    }

    /**
     * Switches the device's connection and sends the connectivity broadcast.
     */
    public static void setOnline(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how "offline" looks to the app.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Running the looper delivers the broadcast now, so callers can check the screen right
        // after.
        idle(Duration.ZERO);
    }
}
