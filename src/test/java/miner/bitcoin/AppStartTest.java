package miner.bitcoin;

import android.app.AlarmManager;
import android.content.Context;

import miner.bitcoin.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTestCase {

    @Test
    public void appStartsIntoTheHomeScreenAndSchedulesOneAdAlarm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Miner is stopped", text(main, R.id.tvMiningLeftTime));
        assertTrue(text(main, R.id.tvBalance).endsWith(" BTC"));
        assertEquals("Basic", text(main, R.id.tvCurPlanValue));
        AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        host.app.onCreate();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }
}
