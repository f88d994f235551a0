package miner.bitcoin.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import miner.bitcoin.App;
import miner.bitcoin.R;
import miner.bitcoin.adapter.OfferAdapter;
import miner.bitcoin.model.AdConfig;
import miner.bitcoin.model.MinerState;
import miner.bitcoin.model.Rate;
import miner.bitcoin.prefs.AppSettings;
import miner.bitcoin.receiver.NetworkStateReceiver;
import miner.bitcoin.utils.AppUtils;
import miner.bitcoin.utils.BannerAdLoader;
import miner.bitcoin.utils.MiningConstants;
import miner.bitcoin.view.AppRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.service.OfferService;

public class OffersActivity extends BaseActivity implements OfferAdapter.OfferListener, NetworkStateReceiver.StateListener {
    @BindView(R.id.emptyView)
    protected LinearLayout emptyView;

    @BindView(R.id.tvBalance)
    protected TextView tvBalance;

    @BindView(R.id.abBack)
    protected ImageView abBack;

    @BindView(R.id.llNoInet)
    protected ViewGroup llNoInet;

    @BindView(R.id.rvItems)
    public AppRecyclerView rvItems;

    @BindView(R.id.adView)
    public AdView adView;

    private NetworkStateReceiver networkReceiver;

    private OfferAdapter adapter;
    private long lastOfferClickTime = -1;
    private int waitSeconds = 5;
    private boolean balanceAnimating = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.offrers_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        // Register BroadcastReceiver to track connection changes.
        networkReceiver = new NetworkStateReceiver();
        networkReceiver.addListener(this);
        this.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(networkReceiver);

        App.getHandler().removeCallbacks(updateBalanceTask);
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
        if (balanceAnimating) {
            return;
        }
        updateBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MinerState state) {
        if (balanceAnimating) {
            return;
        }
        updateBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdConfig config) {
        if (balanceAnimating) {
            return;
        }
        updateBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reward the user when returning from an offer that was open long enough
        if (lastOfferClickTime != -1) {
            if (System.currentTimeMillis() - lastOfferClickTime > waitSeconds * 1000) {
                double extraMultiplier = MiningConstants.randomHashRate();
                double addedAmount = MiningConstants.satoshi * extraMultiplier;

                AppSettings settings = App.getMiner();
                float prevBalance = settings.balance;
                settings.addBalance(addedAmount);
                App.saveMiner(settings);

                showRewardBalance(prevBalance, (int) extraMultiplier);
            }
            lastOfferClickTime = -1;
        }
    }

    private void setupViews() {
        AppUtils.tintImage(abBack, getResources().getColor(R.color.white));

        updateBalance();

        adapter = new OfferAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rvItems.getContext(), LinearLayoutManager.VERTICAL, false);

        rvItems.setLayoutManager(linearLayoutManager);

        rvItems.setHasFixedSize(true);
        rvItems.setAdapter(adapter);

        adapter.setInstallEnabled(AppUtils.isNetworkAvailable(this));
        setNoInternetVisible(!AppUtils.isNetworkAvailable(this));

        rvItems.setEmptyView(emptyView);

        BannerAdLoader.loadBanner(adView);
    }

    private void setNoInternetVisible(boolean visible) {
        if (visible) {
            llNoInet.setVisibility(View.VISIBLE);
        } else {
            llNoInet.setVisibility(View.GONE);
        }
    }

    private void updateBalance() {
        tvBalance.setText(AppUtils.formatDecimal(App.getMiner().balance) + " BTC");
    }

    private Runnable updateBalanceTask = new Runnable() {
        @Override
        public void run() {
            balanceAnimating = false;
            updateBalance();
        }
    };

    private void showRewardBalance(float prevBalance, int addedSatoshi) {
        tvBalance.setText(AppUtils.formatDecimal(prevBalance) + " + " + addedSatoshi + " satoshi");
        balanceAnimating = true;
        App.getHandler().postDelayed(updateBalanceTask, 3000);
    }

    @Override
    public void onConnected() {
        adapter.setInstallEnabled(true);
        setNoInternetVisible(false);
    }

    @Override
    public void onDisconnected() {
        adapter.setInstallEnabled(false);
        setNoInternetVisible(true);
    }

    @OnClick(R.id.abBack)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onOfferClicked(Offer offer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse(offer.url));
            startActivity(intent);
        } catch (RuntimeException e) {
            // no app opens the offer's link, or it has none: nothing was opened
            return;
        }

        try {
            offer.setActive(true);

            OfferService.saveOffer(offer);
        } catch (Throwable e) {
        }

        waitSeconds = 5;
        lastOfferClickTime = System.currentTimeMillis();
    }
}
