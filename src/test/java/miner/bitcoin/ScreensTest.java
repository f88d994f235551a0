/*
 * Exercises the app's screens under Robolectric: tabs and sharing from the main screen, payout and
 * withdrawal states, the offer list with its pick and reward, the FAQ, settings, plan choice,
 * promo rows and the offline notice. Taps let a second of main-looper time pass so posted work
 * runs. Started activities are read back from the app's shadow rather than launched; where a test
 * needs the next screen, it builds that screen from the captured intent. Offers and config are fed
 * in by parsing JSON text and saving or applying the result.
 */
package miner.bitcoin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import miner.bitcoin.activity.FaqActivity;
import miner.bitcoin.activity.MainActivity;
import miner.bitcoin.activity.OffersActivity;
import miner.bitcoin.activity.PayoutActivity;
import miner.bitcoin.activity.PlanActivity;
import miner.bitcoin.activity.SettingsActivity;
import miner.bitcoin.adapter.OfferAdapter;
import miner.bitcoin.prefs.AppSettings;
import miner.bitcoin.utils.GdprConsentManager;
import miner.bitcoin.view.AppRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import serverconfig.great.app.serverconfig.model.ConfigResponse;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.OfferResponse;
import serverconfig.great.app.serverconfig.model.service.OfferService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestCase {

    /**
     * Pops the oldest activity start the app recorded and not yet read; null when there is none.
     */
    private Intent nextStarted() {
        return shadowOf(host.app).getNextStartedActivity();
    }

    /**
     * The second of looper time after the click lets posted handlers and lifecycle work run before
     * the assertions.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(Duration.ofSeconds(1));
    }

    /**
     * Builds {"offer":[...]} with one entry per url. The prefix is 10 characters, so the first
     * entry is appended with no comma and every later one, with the builder now longer than 10,
     * gets one: storeOffers("a","b") gives {"offer":[{..."a"...},{..."b"...}]}.
     */
    private static void storeOffers(String... urls) {
        StringBuilder json = new StringBuilder("{\"offer\":[");
        for (String url : urls) {
            json.append(json.length() > 10 ? "," : "").append("{\"url\":\"").append(url)
                    .append("\",\"title\":\"Offer ").append(url).append("\",\"btnText\":\"Install\"}");
        }
        OfferResponse.parse(json.append("]}").toString()).save();
    }

    /**
     * Reads the color of the PorterDuff filter set on the icon's drawable, which is how the tabs
     * tint their icons.
     */
    private static int tint(ImageView icon) {
        return ((PorterDuffColorFilter) icon.getDrawable().getColorFilter()).getColor();
    }

    @Test
    public void tabsOpenTheirScreensAndReferralShares() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the main screen the home icon carries the accent color while the other tabs stay
        // white.
        assertEquals(host.app.getColor(R.color.fabcolor), tint(main.ivHome));
        assertEquals(host.app.getColor(R.color.white), tint(main.ivOffers));

        // Home is already showing, so tapping it starts nothing.
        tap(main, R.id.llHome);
        assertNull(nextStarted());
        tap(main, R.id.llWithdraw);
        assertEquals(PayoutActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(main, R.id.llOffers);
        assertEquals(OffersActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(main, R.id.llReferal);
        // The referral tab starts a chooser; the share text sits in the intent it wraps under
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(App.getMiner().referralCode));

        PayoutActivity payout = Robolectric.buildActivity(PayoutActivity.class).setup().get();
        assertEquals(host.app.getColor(R.color.fabcolor), tint(payout.ivWithdraw));
        assertEquals("0.00000000 BTC", text(payout, R.id.tvBalance));
        tap(payout, R.id.llOffers);
        assertEquals(OffersActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Switching tabs from the payout screen opens the other screen and finishes this one.
        assertTrue(payout.isFinishing());
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class).setup().get();
        tap(offers, R.id.llHome);
        assertNull(nextStarted());
        // From a secondary screen, home only finishes it and starts nothing.
        assertTrue(offers.isFinishing());

        App.getMiner().balance = 0.01f;
        tap(main, R.id.llWithdraw);
        // The payout screen is built from the intent main started, after the balance was set to
        // 0.01 BTC, so it shows eight decimals and enables the withdraw button.
        payout = Robolectric.buildActivity(PayoutActivity.class, nextStarted()).setup().get();
        assertEquals("0.01000000 BTC", text(payout, R.id.tvBalance));
        assertTrue(payout.findViewById(R.id.btnGetBtc).isEnabled());
    }

    @Test
    public void shareButtonSharesTheReferralCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.abShare);
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(App.getMiner().referralCode));
    }

    @Test
    public void payoutKeepsTheWalletAndMovesTheBalanceToAPendingWithdrawal() {
        ActivityController<PayoutActivity> controller = Robolectric.buildActivity(PayoutActivity.class).setup();
        PayoutActivity payout = controller.get();
        // With a zero balance the withdraw button is off and the explanations block shows.
        assertFalse(payout.findViewById(R.id.btnGetBtc).isEnabled());
        assertEquals(View.VISIBLE, payout.findViewById(R.id.llExplanations).getVisibility());
        ((EditText) payout.findViewById(R.id.etWallet)).setText("wallet-1");
        // Tearing the screen down writes the typed wallet into the saved settings.
        controller.pause().stop().destroy();
        assertEquals("wallet-1", App.getMiner().wallet);

        AppSettings settings = App.getMiner();
        settings.balance = 0.01f;
        settings.wallet = "";
        // Positive balance but empty wallet: the button is enabled and the explanations hide, yet
        // tapping it only toasts and keeps the balance.
        App.saveMiner(settings);
        payout = Robolectric.buildActivity(PayoutActivity.class).setup().get();
        assertTrue(payout.findViewById(R.id.btnGetBtc).isEnabled());
        assertEquals(View.GONE, payout.findViewById(R.id.llExplanations).getVisibility());
        tap(payout, R.id.btnGetBtc);
        assertEquals("Enter wallet address", ShadowToast.getTextOfLatestToast());
        assertEquals(0.01f, App.getMiner().balance, 0f);

        ((EditText) payout.findViewById(R.id.etWallet)).setText("wallet-2");
        // With a wallet set, the whole balance moves to unrealBalance as one pending withdrawal,
        // listed as a line ending in the amount with eight decimals.
        tap(payout, R.id.btnGetBtc);
        assertEquals(0f, App.getMiner().balance, 0f);
        assertEquals(0.01f, App.getMiner().unrealBalance, 0f);
        LinearLayout withdrawals = payout.findViewById(R.id.llWithdrawals);
        assertEquals(1, withdrawals.getChildCount());
        String line = ((TextView) withdrawals.getChildAt(0)).getText().toString();
        assertTrue(line, line.endsWith("  Pending: 0.01000000"));
    }

    @Test
    public void withdrawalLineFollowsItsAge() {
        // Each age in days is paired with the state its line must show: 1 day Pending, 6 Approved,
        // 11 In Processing, 16 Sent.
        String[] expected = {"Pending: ", "Approved: ", "In Processing: ", "Sent: "};
        int[] days = {1, 6, 11, 16};
        for (int i = 0; i < days.length; i++) {
            AppSettings settings = App.getMiner();
            settings.unrealBalance = 0.01f;
            // The withdrawal time is set that many days back on the wall clock, and a fresh payout
            // screen is built each round so it reads the saved value.
            settings.unrealBalanceTime = System.currentTimeMillis() - Duration.ofDays(days[i]).toMillis();
            App.saveMiner(settings);
            LinearLayout withdrawals = Robolectric.buildActivity(PayoutActivity.class).setup().get().findViewById(R.id.llWithdrawals);
            String line = ((TextView) withdrawals.getChildAt(0)).getText().toString();
            assertTrue(line, line.contains(expected[i]));
        }
    }

    @Test
    public void offersShowOnceOpenOnInstallAndRewardTheReturn() throws InterruptedException {
        storeOffers("http://offer.test/1");
        ActivityController<OffersActivity> controller = Robolectric.buildActivity(OffersActivity.class).setup();
        OffersActivity offers = controller.get();
        AppRecyclerView list = offers.findViewById(R.id.rvItems);
        assertEquals(1, list.getAdapter().getItemCount());
        // Showing the offer in the list counts one view, and that count is saved.
        assertEquals(1, OfferService.loadOffers().get(0).getViewCount());
        assertEquals(View.GONE, offers.findViewById(R.id.emptyView).getVisibility());

        // Install opens the offer URL and marks the offer active; the list then has no rows and
        // the empty view shows.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_install).performClick();
        assertEquals(Uri.parse("http://offer.test/1"), nextStarted().getData());
        assertTrue(OfferService.loadOffers().get(0).isActive());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, offers.findViewById(R.id.emptyView).getVisibility());

        controller.pause().stop();
        // Thread.sleep passes real time, which Host.idle does not move; the test waits just over
        // five seconds with the screen stopped before bringing it back.
        Thread.sleep(5100);
        float before = App.getMiner().balance;
        // Coming back shows the reward in satoshi and raises the saved balance.
        controller.restart().resume();
        assertTrue(text(offers, R.id.tvBalance).contains(" satoshi"));
        assertTrue(App.getMiner().balance > before);
    }

    @Test
    public void offersOfflineDisableInstallAndShowTheNotice() {
        storeOffers("http://offer.test/1");
        // The device goes offline before the screen is built, so the install button starts
        // disabled and the no-connection notice shows.
        Host.setOnline(false);
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class).setup().get();
        RecyclerView list = offers.findViewById(R.id.rvItems);
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_install).isEnabled());
        assertEquals(View.VISIBLE, offers.findViewById(R.id.llNoInet).getVisibility());
    }

    @Test
    public void offerPickTakesAtMostFourUnopenedOffersWithFewViews() {
        // Seven offers: five unopened with no views, one active, and one already shown five times.
        storeOffers("u1", "u2", "u3", "u4", "u5", "active", "seen");
        for (Offer offer : OfferService.loadOffers()) {
            offer.active = offer.url.equals("active");
            offer.viewCount = offer.url.equals("seen") ? 5 : 0;
            OfferService.saveOffer(offer);
        }
        // Building the adapter, here without a context, picks the offers to show and counts a view
        // for each one picked.
        assertEquals(4, new OfferAdapter(null).getItemCount());
        int shown = 0;
        for (Offer offer : OfferService.loadOffers()) {
            if (offer.url.startsWith("u")) {
                shown += offer.viewCount;
            } else {
                assertEquals(offer.url.equals("seen") ? 5 : 0, offer.viewCount);
            }
        }
        // Four views spread over u1..u5 while active and seen stay untouched means the pick
        // skipped both the opened offer and the often-shown one.
        assertEquals(4, shown);
    }

    @Test
    public void emptyViewFollowsAdapterChanges() {
        // The row count lives in an array so the anonymous adapter reads changes made after it is
        // created.
        final int[] rows = {0};
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows[0];
            }
        };
        AppRecyclerView list = new AppRecyclerView(host.app);
        View empty = new View(host.app);
        list.setAdapter(adapter);
        // The checks right after each notify call, with no idle between, show the empty view
        // tracks inserts, removals and full data changes as they are signalled.
        list.setEmptyView(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        rows[0] = 2;
        adapter.notifyItemRangeInserted(0, 2);
        assertEquals(View.GONE, empty.getVisibility());
        rows[0] = 0;
        adapter.notifyItemRangeRemoved(0, 2);
        assertEquals(View.VISIBLE, empty.getVisibility());
        rows[0] = 1;
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void faqListsEachItemAndOpensTheWalletPage() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        LinearLayout content = faq.findViewById(R.id.llContent);
        String[] questions = host.app.getResources().getStringArray(R.array.faq_questions);
        assertEquals(questions.length, content.getChildCount());
        assertEquals(questions[0], ((TextView) content.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        tap(faq, R.id.btnInstall);
        assertEquals(Uri.parse("market://details?id=portable.bitcoin.wallet"), nextStarted().getData());
        tap(faq, R.id.abBack);
        assertTrue(faq.isFinishing());
    }

    @Test
    public void settingsStoreTheConsentAndOpenTheFaq() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox consent = settings.findViewById(R.id.cbPersonalAds);
        // Personalised-ads consent starts granted; one tap revokes it in GdprConsentManager.
        assertTrue(consent.isChecked());

        tap(settings, R.id.cbPersonalAds);
        assertFalse(consent.isChecked());
        assertFalse(GdprConsentManager.getInstance().hasGdprConsent());

        tap(settings, R.id.llFaq);
        assertEquals(FaqActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void choosingThePremiumDemoRedrawsThePlanCard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView items = main.findViewById(R.id.rvItems);
        // Row 0 of the main list is the plan card; its upgrade link starts PlanActivity for a
        // result.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpgrade).performClick();
        Host.idle(Duration.ofSeconds(1));
        Intent planIntent = shadowOf(main).getNextStartedActivityForResult().intent;

        // The plan screen is built from the captured intent, since Robolectric does not perform
        // the start.
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class, planIntent).setup().get();
        assertTrue(plan.llBasic.isSelected());
        tap(plan, R.id.llPremium);
        // Premium and then platinum leave the saved plan at 1, and platinum toasts that it is not
        // available.
        tap(plan, R.id.llPlatinum);
        assertEquals("This plan is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.getMiner().plan);
        // The premium demo saves plan 4 with the demo flag and closes the screen.
        tap(plan, R.id.llPremiumDemo);
        assertTrue(plan.isFinishing());
        assertEquals(4, App.getMiner().plan);
        assertTrue(App.getMiner().demoPremium);

        // The result is handed back by hand; the main screen then redraws its plan card, and plan
        // 4 shows the doubled rate.
        shadowOf(main).receiveResult(planIntent, Activity.RESULT_OK, null);
        assertEquals("Premium demo", text(main, R.id.tvCurPlanValue));
        assertEquals("x2 speed", text(main, R.id.tvEarnRateValue));
    }

    @Test
    public void promoRowOpensTheStorePageOrTheWebPageWithoutAMarket() {
        // A config with one custom ad puts a promo row at position 1 of the main list.
        ConfigResponse.parse("{\"version\":1,\"customAds\":[{\"id\":1,\"title\":\"Wallet Pro\",\"descr\":\"Safe coins\","
                + "\"package\":\"com.example.wallet\",\"category\":\"crypto\"}]}").apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView items = main.findViewById(R.id.rvItems);
        // Scrolling plus a second of looper time lays out row 1 so its view holder exists.
        items.scrollToPosition(1);
        Host.idle(Duration.ofSeconds(1));
        View row = items.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Wallet Pro", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Safe coins", ((TextView) row.findViewById(R.id.tvDescr)).getText().toString());

        row.findViewById(R.id.btn_install).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.wallet"), nextStarted().getData());

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallet");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "device.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, Robolectric throws for intents no activity resolves; only a
        // browser for the web URL is registered, so the market URI fails and the app opens the web
        // page instead.
        shadowOf(host.app).checkActivities(true);
        row.findViewById(R.id.btn_install).performClick();
        assertEquals(web, nextStarted().getData());
    }

    @Test
    public void losingTheConnectionShowsTheNoticeUntilItComesBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View notice = main.findViewById(R.id.llNoInet);
        assertEquals(View.GONE, notice.getVisibility());
        // setOnline sends the connectivity broadcast and idles, so the notice changes with no
        // further waiting.
        Host.setOnline(false);
        assertEquals(View.VISIBLE, notice.getVisibility());
        Host.setOnline(true);
        assertEquals(View.GONE, notice.getVisibility());
    }
}
