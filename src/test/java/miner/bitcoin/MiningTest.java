/*
 * Drives mining through the main screen and the bound ForegroundService, checks the service's plan
 * rates, and checks that AppSettings survive a reload. Each tap goes through tapStartStop, which
 * hands queued service starts to the Host-bound service before letting looper time pass.
 */
package miner.bitcoin;

import android.content.ComponentName;
import android.widget.ImageView;

import java.time.Duration;

import miner.bitcoin.activity.MainActivity;
import miner.bitcoin.prefs.AppSettings;
import miner.bitcoin.service.ForegroundService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MiningTest extends AppTestCase {

    /**
     * Robolectric runs no services, so the start intent the tap queues is handed to the bound
     * service by hand, then a second of looper time lets posted UI updates run.
     */
    private void tapStartStop(MainActivity main) {
        main.findViewById(R.id.ivStartStop).performClick();
        host.deliverStartedServices();
        Host.idle(Duration.ofSeconds(1));
    }

    /**
     * Reads which drawable resource the start/stop icon was built from.
     */
    private static int iconOf(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.ivStartStop)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startingMinesEveryMinuteAndStoppingEndsIt() {
        App.getMiner().balance = 0.00000219f;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0.00000219 BTC", text(main, R.id.tvBalance));

        tapStartStop(main);
        assertTrue(host.service.isRunning());
        assertEquals("Miner is running", text(main, R.id.tvMiningLeftTime));
        assertEquals(R.drawable.baseline_pause_white_36, iconOf(main));
        assertTrue(App.getMiner().lastRestartTime > 0);

        Host.idle(Duration.ofMinutes(3));
        float mined = App.getMiner().balance;
        // Three minutes must add between 50 and 109 satoshi per minute to the starting 219, so
        // between 369 and 546 satoshi in all.
        assertTrue(mined >= (219 + 3 * 50) * 1e-8f && mined <= (219 + 3 * 109) * 1e-8f);
        // The balance prints with eight decimals, so a three-digit satoshi count such as 400 shows
        // as 0.00000400 BTC.
        assertEquals("0.00000" + Math.round(mined * 1e8) + " BTC", text(main, R.id.tvBalance));

        tapStartStop(main);
        assertEquals("Miner is stopped", text(main, R.id.tvMiningLeftTime));
        assertEquals(R.drawable.baseline_play_arrow_white_36, iconOf(main));
        Host.idle(Duration.ofMinutes(3));
        assertEquals(mined, App.getMiner().balance, 0f);
    }

    @Test
    public void tapWithoutABoundServiceAsksToTryAgain() {
        // Makes binding to ForegroundService fail, so the tap finds no bound service.
        shadowOf(host.app).declareComponentUnbindable(new ComponentName(host.app, ForegroundService.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        tapStartStop(main);

        assertEquals("Please, try again later, internal error", ShadowToast.getTextOfLatestToast());
        assertTrue(!host.service.isRunning());
    }

    @Test
    public void planRatesWithTheDemoEarningAsPremium() {
        assertEquals(1, ForegroundService.planRate(1));
        assertEquals(2, ForegroundService.planRate(2));
        assertEquals(3, ForegroundService.planRate(3));
        // Plan 4 earns at the same rate as plan 2.
        assertEquals(2, ForegroundService.planRate(4));
    }

    @Test
    public void settingsSurviveARestartWithOneReferralCode() {
        AppSettings settings = App.getMiner();
        String code = settings.referralCode;
        assertEquals(6, code.length());
        assertEquals(1, settings.plan);
        settings.balance = 0.25f;
        settings.plan = 3;
        settings.wallet = "wallet-1";
        App.saveMiner(settings);

        // A fresh AppSettings loaded from storage acts as the app after a restart, so the same
        // six-character referral code must come back rather than a new one.
        AppSettings restarted = new AppSettings();
        restarted.load();
        assertEquals(code, restarted.referralCode);
        assertEquals(0.25f, restarted.balance, 0f);
        assertEquals(3, restarted.plan);
        assertEquals("wallet-1", restarted.wallet);
    }
}
