package miner.bitcoin.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import miner.bitcoin.receiver.AdReceiver;
import miner.bitcoin.utils.AppUtils;

import serverconfig.great.app.serverconfig.ServerConfig;

public class AdAlarmScheduler {
    /**
     * Request code 1 and the AdReceiver intent are what App.startAdsIfNeeded looks for. The delay
     * comes from the stored server config and is shorter while offline.
     */
    public static void scheduleAdAlarm(Context context) {
        serverconfig.great.app.serverconfig.model.ServerConfig config = ServerConfig.getServerConfig();
        // The delay is in milliseconds, since it is added to the current wall-clock time.
        long delay = AppUtils.isNetworkAvailable(context)
                ? config.getScheduleAdTimeHaveInternet()
                : config.getScheduleAdTimeNoInternet();

        // The request code and intent are the same each time, so FLAG_UPDATE_CURRENT and set
        // replace a pending alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
                new Intent(context, AdReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device when the alarm is due.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
    }
}
