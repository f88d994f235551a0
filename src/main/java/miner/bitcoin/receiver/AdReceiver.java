package miner.bitcoin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import miner.bitcoin.ads.AdAlarmScheduler;
import miner.bitcoin.ads.AdManager;

/**
 * Receives the ad alarm: offers an interstitial and schedules the next alarm.
 */
public class AdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdManager.showAdMobAd();
        // The alarm is rescheduled every time it fires, so each alarm leads to the next and the
        // chain continues.
        AdAlarmScheduler.scheduleAdAlarm(context);
    }
}
