/*
 * Runs the miner as a foreground service driven by start and stop intents. Starting shows an
 * ongoing notification and posts mineTask on the app handler. Each run credits the stored balance,
 * publishes the amount as a Rate event and reposts itself a minute later, until stopping or
 * destruction removes it. MinerState and AdConfig events on EventBus mark start and stop.
 */
package miner.bitcoin.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;

import miner.bitcoin.App;
import miner.bitcoin.R;
import miner.bitcoin.model.AdConfig;
import miner.bitcoin.model.MinerState;
import miner.bitcoin.model.Rate;
import miner.bitcoin.prefs.AppSettings;
import miner.bitcoin.utils.MiningConstants;

/**
 * Mines in the foreground: once a minute it adds the plan's share to the balance. Start and stop
 * come as intents from newStartIntent; MainActivity binds to read isRunning.
 */
public class ForegroundService extends Service {
    public static final String ACTION_START = "lsd_start_mining";
    public static final String ACTION_STOP = "lsd_stop_mining";
    private static final String CHANNEL_ID = "mining";
    private static final int NOTIFICATION_ID = 1;

    private final IBinder binder = new LocalBinder();
    /**
     * Guards onStartCommand so that repeated start intents cannot post a second mineTask chain,
     * which would credit twice a minute.
     */
    private boolean running;

    private final Runnable mineTask = new Runnable() {
        @Override
        public void run() {
            AppSettings settings = App.getMiner();
            // For the same hash rate, plan 3 credits three times what plan 1 credits.
            double amount = MiningConstants.satoshi * MiningConstants.randomHashRate() * planRate(settings.plan);
            settings.addBalance(amount);
            App.saveMiner(settings);
            // The event carries the amount narrowed to float, the same type the balance keeps.
            EventBus.getDefault().post(new Rate((float) amount));
            App.getHandler().postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
        }
    };

    public static Intent newStartIntent(String action) {
        return new Intent(App.getContext(), ForegroundService.class).setAction(action);
    }

    /**
     * Basic earns once, premium twice, platinum three times; the premium demo earns as premium.
     */
    public static int planRate(int plan) {
        switch (plan) {
            case 2:
            case 4:
                return 2;
            case 3:
                return 3;
            default:
                return 1;
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action matches neither branch and changes nothing.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_START.equals(action) && !running) {
            startMining();
        } else if (ACTION_STOP.equals(action) && running) {
            stopMining();
        }
        // With START_NOT_STICKY the system does not recreate the service after killing the
        // process, so mining stays off until another start intent arrives.
        return START_NOT_STICKY;
    }

    private void startMining() {
        running = true;
        startForeground(NOTIFICATION_ID, buildNotification());
        // The first credit comes one minute after start, not at once.
        App.getHandler().postDelayed(mineTask, DateUtils.MINUTE_IN_MILLIS);
        EventBus.getDefault().post(new MinerState());
    }

    private void stopMining() {
        running = false;
        // Removing the callback ends the chain; without this, mineTask would keep reposting after
        // the service stops.
        App.getHandler().removeCallbacks(mineTask);
        stopForeground(true);
        stopSelf();
        EventBus.getDefault().post(new AdConfig());
    }

    private android.app.Notification buildNotification() {
        // Android 8.0 and later need the channel before the notification can show; creating it
        // again on each start is allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.mining_channel), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.miner_is_running))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        // Also removes the task when the system destroys the service without a stop intent.
        App.getHandler().removeCallbacks(mineTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Lets a client bound in the same process call isRunning on this very instance.
     */
    public class LocalBinder extends Binder {
        public ForegroundService getService() {
            return ForegroundService.this;
        }
    }
}
