package miner.bitcoin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import miner.bitcoin.R;
import miner.bitcoin.utils.AppUtils;

/**
 * A screen with the bottom tabs. Subclasses set their layout in initLayout and bind themselves,
 * which also binds the tabs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @BindView(R.id.llHome) public LinearLayout llHome;
    @BindView(R.id.llWithdraw) public LinearLayout llWithdraw;
    @BindView(R.id.llOffers) public LinearLayout llOffers;
    @BindView(R.id.llReferal) public LinearLayout llReferal;

    @BindView(R.id.ivHome) public ImageView ivHome;
    @BindView(R.id.ivWithdraw) public ImageView ivWithdraw;
    @BindView(R.id.ivOffers) public ImageView ivOffers;
    @BindView(R.id.ivReferral) public ImageView ivReferral;

    protected abstract void initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses set their content and bind here. The tab fields stay unset until then, and
        // onPostCreate reads them.
        initLayout();
    }

    /**
     * Runs after the subclass has bound its views: the current screen's tab stands out.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        tintTab(ivHome, MainActivity.class);
        tintTab(ivWithdraw, PayoutActivity.class);
        tintTab(ivOffers, OffersActivity.class);
        // Passing null never matches a screen class, so the referral icon always stays white. Its
        // tab shares the app instead of opening a screen.
        tintTab(ivReferral, null);
    }

    private void tintTab(ImageView icon, Class<? extends BaseActivity> screen) {
        // This is an exact class match, so a subclass of a tab screen does not light that tab.
        int color = getClass() == screen ? R.color.fabcolor : R.color.white;
        AppUtils.tintImage(icon, getResources().getColor(color));
    }

    public void onHomeClicked() {
        openTab(MainActivity.class);
    }

    public void onPayoutClicked() {
        openTab(PayoutActivity.class);
    }

    public void onOffersClicked() {
        openTab(OffersActivity.class);
    }

    public void onReferralClicked() {
        AppUtils.shareApp(this, true);
    }

    /**
     * Opens the tab's screen anew over the home screen, which stays open below the other tabs: a
     * tab screen other than home closes itself. The current screen's own tab does nothing.
     */
    private void openTab(Class<? extends BaseActivity> screen) {
        if (getClass() == screen) {
            return;
        }
        // Home is not started again. It is already open beneath the other tabs, so leaving them
        // reveals it.
        if (screen != MainActivity.class) {
            startActivity(new Intent(this, screen));
        }
        // Example: Payout to Offers starts Offers and closes Payout, while Home to Payout starts
        // Payout and keeps Home below.
        if (getClass() != MainActivity.class) {
            finish();
        }
        // This runs after startActivity and finish so the tab animation replaces the default one.
        overridePendingTransition(R.anim.tab_activity_transition_in, R.anim.tab_activity_transition_out);
    }
}
