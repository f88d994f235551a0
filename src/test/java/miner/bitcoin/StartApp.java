/*
 * Runs the real app under Robolectric as a command-line session: it opens the launcher activity,
 * applies the steps from a system property one at a time, and after each step settles the app and
 * prints what is shown. The screens list is a back stack of activity controllers kept in step with
 * forResult; open pushes onto it, and settle pops finished screens, moving lifecycles and
 * delivering results in Android's order. The last screen is drawn into a PNG.
 */
package miner.bitcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import serverconfig.great.app.serverconfig.ServerConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as the host: it creates App from the manifest, opens the
 * launcher activity, runs the main looper and prints what the screen shows; target/screen.png is
 * a screenshot of the last screen.
 *
 * mvn -B test -Dtest=StartApp [-Dconfig.server=URL] [-Dsteps=step,step,...]
 *
 * A step is a view id to tap (ivStartStop, llWithdraw, ...), text=ID:TEXT to type into a field,
 * back, offline, online, minutes=N to let time pass, or relaunch to close the app and launch it
 * again. Screens the app opens become the current
 * screen; intents that leave the app are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Back stack of open screens, oldest first; settle never removes the root at index 0.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Same index as screens: whether that screen was started for a result and must hand one back
     * when it finishes.
     */
    private final List<Boolean> forResult = new ArrayList<>();
    private Host host;
    private Intent launch;
    /**
     * The toast already printed, so each toast is reported once across steps.
     */
    private CharSequence lastToast;

    @Test
    public void start() throws Exception {
        host = new Host();
        String server = System.getProperty("config.server", "");
        if (!server.isEmpty()) {
            ServerConfig.getConfig().setServerUrl(server);
        }
        // Requests may reach only the config server's host, when one is given.
        Host.allowOnlyHost(server.isEmpty() ? "" : Uri.parse(server).getHost());

        launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
        open(launch, false);
        settle();
        // Steps are comma-separated and trimmed; empty entries, including the one an unset
        // property yields, are skipped.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.isEmpty()) {
                System.out.println("== step: " + step);
                perform(step.trim());
                settle();
            }
        }
        View decor = top().getWindow().getDecorView();
        // The decor view has its laid-out size, and NATIVE graphics mode makes draw render real
        // pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    private void perform(String step) {
        if (step.equals("back")) {
            top().onBackPressed();
        } else if (step.equals("relaunch")) {
            // Only the top screen is running, so it alone is paused and stopped before every
            // screen is destroyed.
            screens.get(screens.size() - 1).pause().stop();
            for (ActivityController<? extends Activity> screen : screens) {
                screen.destroy();
            }
            screens.clear();
            forResult.clear();
            host.app.onCreate();
            open(launch, false);
        } else if (step.equals("offline") || step.equals("online")) {
            Host.setOnline(step.equals("online"));
        } else if (step.startsWith("minutes=")) {
            // "minutes=" is 8 characters, so "minutes=30" lets 30 minutes of looper time pass.
            Host.idle(Duration.ofMinutes(Long.parseLong(step.substring(8))));
        } else if (step.startsWith("text=")) {
            // The limit of 2 keeps colons in the text: "text=etWallet:a:b" types "a:b" into
            // etWallet.
            String[] parts = step.substring(5).split(":", 2);
            ((EditText) top().findViewById(id(parts[0]))).setText(parts[1]);
        } else {
            View view = top().findViewById(id(step));
            // An unknown name, or a view not on the top screen, stops the run with the screen's
            // name.
            if (view == null) {
                throw new IllegalArgumentException("no view " + step + " on " + top().getClass().getSimpleName());
            }
            view.performClick();
        }
    }

    private int id(String name) {
        return host.app.getResources().getIdentifier(name, "id", host.app.getPackageName());
    }

    /**
     * Does what Android would after a step: runs the looper, starts services and screens, closes
     * finished screens wherever they stand, then prints the current screen.
     */
    private void settle() {
        // Five rounds let chains of starts settle, such as a step whose screen starts a service or
        // another screen.
        for (int round = 0; round < 5; round++) {
            Host.idle(Duration.ofSeconds(1));
            host.deliverStartedServices();
            Intent intent;
            while ((intent = shadowOf(host.app).getNextStartedActivity()) != null) {
                boolean isForResult = shadowOf(top()).getNextStartedActivityForResult() != null;
                // Only intents naming this app's package become screens; implicit intents,
                // choosers and other apps are printed.
                if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(host.app.getPackageName())) {
                    open(intent, isForResult);
                } else {
                    System.out.println("-> leaves the app: " + describe(intent));
                }
            }
            // Walking down from the top keeps lower indices valid after each remove.
            for (int i = screens.size() - 1; i > 0; i--) {
                if (!screens.get(i).get().isFinishing()) {
                    continue;
                }
                boolean wasTop = i == screens.size() - 1;
                ActivityController<? extends Activity> closed = screens.remove(i);
                boolean resultWanted = forResult.remove(i);
                ActivityController<? extends Activity> previous = screens.get(i - 1);
                // As on a device, a closing top screen pauses and stops, the one below restarts,
                // gets its result, then resumes; a finished screen below the top is only removed
                // and destroyed.
                if (wasTop) {
                    closed.pause().stop();
                    previous.restart();
                }
                if (resultWanted) {
                    shadowOf(previous.get()).receiveResult(closed.getIntent(),
                            shadowOf(closed.get()).getResultCode(), shadowOf(closed.get()).getResultIntent());
                }
                if (wasTop) {
                    previous.resume();
                }
                closed.destroy();
            }
        }
        printScreen();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, boolean isForResult) {
        if (!screens.isEmpty()) {
            // The covered screen is paused and stopped before setup creates and resumes the new
            // one.
            screens.get(screens.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.add(Robolectric.buildActivity(screen, intent).setup());
            forResult.add(isForResult);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(Intent intent) {
        // A chooser prints its title then the wrapped intent: chooser "Share" for
        // android.intent.action.SEND text="...".
        Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (target != null) {
            return "chooser \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\" for " + describe(target);
        }
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (text != null ? " text=\"" + text + "\"" : "");
    }

    private void printScreen() {
        System.out.println("-- screen: " + top().getClass().getSimpleName());
        printTexts(top().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("-- toast: " + toast);
        }
        lastToast = toast;
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            // Ids from the app's own resources carry package byte 0x7f, so only those get a name;
            // framework and generated ids print without one.
            String name = (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
            if (!text.isEmpty()) {
                System.out.println("  " + (name.isEmpty() ? "" : name + ": ") + text.replace("\n", " / ")
                        + (view.isEnabled() ? "" : " (disabled)"));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
