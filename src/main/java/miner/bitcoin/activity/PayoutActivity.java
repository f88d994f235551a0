package miner.bitcoin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import miner.bitcoin.App;
import miner.bitcoin.R;
import miner.bitcoin.model.AdConfig;
import miner.bitcoin.model.MinerState;
import miner.bitcoin.model.Rate;
import miner.bitcoin.prefs.AppSettings;
import miner.bitcoin.utils.AppUtils;
import miner.bitcoin.utils.BannerAdLoader;
import miner.bitcoin.utils.MiningConstants;
import miner.bitcoin.utils.RandomCodeGenerator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayoutActivity extends BaseActivity {

    @BindView(R.id.etWallet)
    protected EditText etWallet;

    @BindView(R.id.ivIcon)
    protected ImageView ivIcon;

    @BindView(R.id.llWallet)
    public LinearLayout llWallet;

    @BindView(R.id.llWithdrawals)
    public LinearLayout llWithdrawals;

    @BindView(R.id.ivWarning)
    protected ImageView ivWarning;

    @BindView(R.id.tvBalance)
    protected TextView tvBalance;

    @BindView(R.id.tvExplanation)
    protected TextView tvExplanation;

    @BindView(R.id.btnGetBtc)
    protected Button btnGetBtc;

    @BindView(R.id.llExplanations)
    protected LinearLayout llExplanations;

    @BindView(R.id.adView)
    public AdView adView;

    @Override
    protected void initLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.payout_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        AppUtils.tintImage(ivIcon, App.getContext().getResources().getColor(R.color.white));
        AppUtils.tintImage(ivWarning, App.getContext().getResources().getColor(R.color.white));

        etWallet.setText(App.getMiner().wallet);

        updateBalance();
        showExplanation();

        BannerAdLoader.loadBanner(adView);

        showWithdrawals();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Rate rate) {
        updateBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MinerState state) {
        updateBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdConfig config) {
        updateBalance();
    }

    private void updateBalance() {
        AppSettings settings = App.getMiner();
        tvBalance.setText(AppUtils.formatDecimal(settings.balance) + " BTC");

        if (settings.balance < MiningConstants.minPayout) {
            btnGetBtc.setEnabled(false);
            llExplanations.setVisibility(View.VISIBLE);
        } else {
            btnGetBtc.setEnabled(true);
            llExplanations.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        AppSettings settings = App.getMiner();
        settings.wallet = etWallet.getText().toString();
        App.saveMiner(settings);
    }

    private void showExplanation() {
        final String first = App.getContext().getResources().getString(R.string.why_cannot_payout);
        final String last = App.getContext().getResources().getString(R.string.why_cannot_payout_suffix, MiningConstants.minPayout);

        ForegroundColorSpan foregroundSpan1 = new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.white));
        ForegroundColorSpan foregroundSpan2 = new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.fabcolor));

        int pos = first.length();
        String allTextAllSpans = first + " " + last;
        Spannable spannable = new SpannableString(allTextAllSpans);
        spannable.setSpan(foregroundSpan1, 0, pos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(foregroundSpan2, pos, allTextAllSpans.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvExplanation.setText(spannable);
    }

    @OnClick(R.id.btnGetBtc)
    public void clickPayout() {
        if (App.getMiner().balance >= MiningConstants.minPayout) {
            if (etWallet.getText() == null || etWallet.getText().length() == 0) {
                Toast.makeText(this, "Enter wallet address", Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(this, R.string.money_send, Toast.LENGTH_LONG).show();

            AppSettings settings = App.getMiner();
            settings.unrealBalance = settings.balance;
            settings.unrealBalanceTime = AppUtils.now();

            settings.balance = 0;
            App.saveMiner(settings);
            showWithdrawals();
            updateBalance();
        }
    }

    private void showWithdrawals() {
        AppSettings settings = App.getMiner();
        llWithdrawals.removeAllViews();

        if (settings.unrealBalance > 0) {
            TextView tv = new TextView(this);
            tv.setTextColor(Color.WHITE);

            long elapsed = System.currentTimeMillis() - settings.unrealBalanceTime;
            if (elapsed < DateUtils.DAY_IN_MILLIS * 5) {
                tv.setText(AppUtils.formatDate(settings.unrealBalanceTime) + "  Pending: " + AppUtils.formatDecimal(settings.unrealBalance));
            } else if (elapsed < DateUtils.DAY_IN_MILLIS * 10) {
                tv.setText(AppUtils.formatDate(settings.unrealBalanceTime) + "  Approved: " + AppUtils.formatDecimal(settings.unrealBalance));
            } else if (elapsed < DateUtils.DAY_IN_MILLIS * 15) {
                tv.setText(AppUtils.formatDate(settings.unrealBalanceTime) + "  In Processing: " + AppUtils.formatDecimal(settings.unrealBalance));
            } else {
                tv.setText(AppUtils.formatDate(settings.unrealBalanceTime) + "  Sent: " + AppUtils.formatDecimal(settings.unrealBalance) + "\n" +
                        "Trans id: " + RandomCodeGenerator.randomLongCode() + "..");
            }

            llWithdrawals.addView(tv);
        } else {
            TextView tv = new TextView(this);
            tv.setTextColor(Color.WHITE);
            tv.setText(R.string.payout_will_be_here);
            llWithdrawals.addView(tv);
        }
    }
}
