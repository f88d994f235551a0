/*
 * Exercises the ad code through Robolectric's shadow alarm manager: an alarm that shows an
 * interstitial and reschedules itself, alarm delays that follow connectivity, the config switches
 * that gate interstitials, and banner retries. InterstitialAd.fillForTest makes loads succeed and
 * shownCount counts shows; AppTestCase resets both after each test.
 */
package miner.bitcoin;

import android.app.AlarmManager;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import miner.bitcoin.ads.AdAlarmScheduler;
import miner.bitcoin.ads.AdManager;
import miner.bitcoin.utils.BannerAdLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import serverconfig.great.app.serverconfig.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTestCase {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void adAlarmShowsALoadedInterstitialAndSchedulesTheNextAlarm() throws Exception {
        InterstitialAd.fillForTest = true;
        // Zero removes the no-ads window, so only the loaded ad decides whether the alarm shows
        // one.
        ServerConfig.getServerConfig().timeNoAdsInterstitials = 0;
        AdManager.showAdMobAd();
        ShadowAlarmManager.ScheduledAlarm first = alarms().getNextScheduledAlarm();

        // Trigger times come from the clock, so this pause makes the next alarm's time strictly
        // later than the first's, as the last assertion needs.
        Thread.sleep(20);
        first.operation.send();
        // Lets the work queued by the fired alarm run before the counts are read.
        Host.idle(Duration.ZERO);

        assertEquals(1, InterstitialAd.shownCount);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertTrue(alarms().getNextScheduledAlarm().getTriggerAtMs() > first.getTriggerAtMs());
    }

    @Test
    public void alarmDelayIsShorterOffline() {
        serverconfig.great.app.serverconfig.model.ServerConfig config = ServerConfig.getServerConfig();

        long before = System.currentTimeMillis();
        AdAlarmScheduler.scheduleAdAlarm(host.app);
        long delay = alarms().getNextScheduledAlarm().getTriggerAtMs() - before;
        // The 1000 ms margin covers the time between reading the clock and scheduling.
        assertTrue(delay >= config.scheduleAdTimeHaveInternet && delay < config.scheduleAdTimeHaveInternet + 1000);

        // Offline, the delay must match scheduleAdTimeNoInternet instead.
        Host.setOnline(false);
        before = System.currentTimeMillis();
        AdAlarmScheduler.scheduleAdAlarm(host.app);
        delay = alarms().getNextScheduledAlarm().getTriggerAtMs() - before;
        assertTrue(delay >= config.scheduleAdTimeNoInternet && delay < config.scheduleAdTimeNoInternet + 1000);
    }

    @Test
    public void interstitialShowsOnlyWhenAllowedAndPastTheNoAdsTime() {
        InterstitialAd.fillForTest = true;
        serverconfig.great.app.serverconfig.model.ServerConfig config = ServerConfig.getServerConfig();
        AdManager.showAdMobAd();

        config.showInterstitialAds = false;
        config.timeNoAdsInterstitials = 0;
        AdManager.showAdMobAd();
        // The count covers both calls so far, so neither the default config nor the switched-off
        // flag showed an ad.
        assertEquals(0, InterstitialAd.shownCount);

        config.showInterstitialAds = true;
        // A one-day no-ads window still blocks the show with the flag on.
        config.timeNoAdsInterstitials = Duration.ofDays(1).toMillis();
        AdManager.showAdMobAd();
        assertEquals(0, InterstitialAd.shownCount);

        config.timeNoAdsInterstitials = 0;
        AdManager.showAdMobAd();
        assertEquals(1, InterstitialAd.shownCount);
    }

    @Test
    public void bannerRetriesANoFillTwice() {
        // One-element array so the anonymous AdView can bump the counter.
        final int[] loads = {0};
        AdView adView = new AdView(host.app) {
            @Override
            public void loadAd(AdRequest request) {
                loads[0]++;
                super.loadAd(request);
            }
        };

        BannerAdLoader.loadBanner(adView);
        Host.idle(Duration.ofSeconds(1));

        // Three loads: the first plus two retries after no fill, all within the second of clock
        // that idle advanced.
        assertEquals(3, loads[0]);
    }
}
