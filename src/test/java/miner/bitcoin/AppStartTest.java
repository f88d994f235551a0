/*
 * Starts MainActivity under Robolectric and checks the home screen, that app start keeps exactly
 * one ad alarm, and when the rate dialog appears. Calling host.app.onCreate again stands in for a
 * later launch of the app.
 */
package miner.bitcoin;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import java.time.Duration;

import miner.bitcoin.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

        // A second app start must not add an alarm: the count stays at one.
        host.app.onCreate();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    private static Dialog rateDialogOnNextStart() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier start, so only one still showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void rateDialogShowsFromTheSecondLaunchUntilAnswered() {
        assertNull(rateDialogOnNextStart());

        host.app.onCreate();
        AlertDialog dialog = (AlertDialog) rateDialogOnNextStart();
        // Agreeing opens the app's store page; idling lets the click's work run before the started
        // intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(Duration.ZERO);
        assertEquals(Uri.parse("market://details?id=miner.bitcoin"), shadowOf(host.app).getNextStartedActivity().getData());

        // Once answered, later launches show no dialog, even after another onCreate.
        dialog.dismiss();
        host.app.onCreate();
        assertNull(rateDialogOnNextStart());
    }

    @Test
    public void rateDialogIsNotShownToPremiumDemoUsers() {
        // Demo premium users get no dialog even on a second launch.
        App.getMiner().demoPremium = true;
        host.app.onCreate();
        assertNull(rateDialogOnNextStart());
    }
}
