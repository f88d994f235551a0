package miner.bitcoin.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import miner.bitcoin.App;
import miner.bitcoin.R;
import miner.bitcoin.ads.AdManager;
import miner.bitcoin.ads.AppodealInitializer;
import miner.bitcoin.adapter.MainAdapter;
import miner.bitcoin.model.AdConfig;
import miner.bitcoin.model.MinerState;
import miner.bitcoin.model.Rate;
import miner.bitcoin.receiver.NetworkStateReceiver;
import miner.bitcoin.service.ForegroundService;
import miner.bitcoin.utils.AppUtils;
import miner.bitcoin.utils.BannerAdLoader;
import miner.bitcoin.utils.NativeAdLoader;
import miner.bitcoin.utils.RateUsDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import serverconfig.great.app.serverconfig.geo.ConfigUpdater;
import serverconfig.great.app.serverconfig.geo.VersionChecker;
import serverconfig.great.app.serverconfig.model.PromoApp;

public class MainActivity extends BaseActivity implements MainAdapter.AdActionListener, NetworkStateReceiver.StateListener {
    @BindView(R.id.rvItems)
    public RecyclerView rvItems;
    @BindView(R.id.ivStartStop)
    public ImageView ivStartStop;
    @BindView(R.id.adView)
    public AdView adView;

    @BindView(R.id.tvMiningLeftTime)
    protected TextView tvMiningLeftTime;

    @BindView(R.id.tvBalance)
    protected TextView tvBalance;

    @BindView(R.id.llNoInet)
    protected ViewGroup llNoInet;

    private MainAdapter adapter;
    private Drawable playIcon;
    private Drawable pauseIcon;

    // Define a variable to reference the Service
    private ForegroundService service;
    private boolean serviceBound = false;
    private NetworkStateReceiver networkReceiver;

    // Monitor the state of the connection to the Service
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ForegroundService.LocalBinder binderBridge = (ForegroundService.LocalBinder) binder;
            service = binderBridge.getService();
            serviceBound = true;
            updateMiningStatus(service.isRunning());
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        AppodealInitializer.initialize(this);

        initialize();
        VersionChecker.check(this, "2", getString(R.string.app_name));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Rate rate) {
        updateBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MinerState state) {
        updateMiningStatus(true);
        updateBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdConfig config) {
        updateMiningStatus(false);
        updateBalance();
    }

    @Override
    public void onUpgradeRequested() {
        Intent intent = new Intent(this, PlanActivity.class);

        startActivityForResult(intent, 324);
        overridePendingTransition(R.anim.fade_in_at_once, R.anim.fade_out_at_once);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // Bind to the mining service
        Intent intent = new Intent(this, ForegroundService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (service != null) {
            updateMiningStatus(service.isRunning());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Unbind from the service
        unbindService(serviceConnection);
        serviceBound = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 324) {
            if (resultCode == RESULT_OK) {
                refreshAdapter();
            }
        }
    }

    private void updateMiningStatus(boolean isRunning) {
        if (isRunning) {
            tvMiningLeftTime.setText(R.string.miner_is_running);
            ivStartStop.setImageDrawable(pauseIcon);
        } else {
            tvMiningLeftTime.setText(R.string.miner_is_stopped);
            ivStartStop.setImageDrawable(playIcon);
        }
        updateBalance();
    }

    private void updateBalance() {
        tvBalance.setText(AppUtils.formatDecimal(App.getMiner().balance) + " BTC");
    }

    private void refreshAdapter() {
        adapter.refreshPlan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    private void initialize() {
        setupRecyclerView();

        // Load the banner ad
        BannerAdLoader.loadBanner(adView);

        ConfigUpdater.checkUpdate();

        if (!App.getMiner().demoPremium) {
            RateUsDialogHelper.showRateDialog(this);
        }

        playIcon = getResources().getDrawable(R.drawable.baseline_play_arrow_white_36);
        pauseIcon = getResources().getDrawable(R.drawable.baseline_pause_white_36);

        // Register BroadcastReceiver to track connection changes.
        networkReceiver = new NetworkStateReceiver();
        networkReceiver.addListener(this);
        this.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        setNoInternetVisible(!AppUtils.isNetworkAvailable(this));
    }

    private void setupRecyclerView() {
        adapter = new MainAdapter(this);
        adapter.setItems(buildItems());

        // Native ads
        NativeAdLoader.loadStartAppNativeAd(this, adapter);
        NativeAdLoader.loadAppodealNativeAd(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rvItems.getContext(), LinearLayoutManager.VERTICAL, false);
        rvItems.setLayoutManager(linearLayoutManager);
        rvItems.setHasFixedSize(true);
        rvItems.setAdapter(adapter);
    }

    private List<MainAdapter.RowItem> buildItems() {
        List<MainAdapter.RowItem> rowItems = new ArrayList<>();

        rowItems.add(MainAdapter.RowItem.ofPlan());

        PromoApp app1 = NativeAdLoader.pickServerAd();
        if (app1 != null) {
            rowItems.add(MainAdapter.RowItem.ofPromoApp(app1));
        }

        PromoApp app2 = NativeAdLoader.pickServerAd();
        if (app2 != null) {
            rowItems.add(MainAdapter.RowItem.ofPromoApp(app2));
        }

        return rowItems;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.abShare)
    public void onShareClicked() {
        AppUtils.shareApp(this, true);
    }

    @OnClick(R.id.abSettings)
    public void onSettingsClicked() {
        Intent intent = new Intent(this, SettingsActivity.class);
        overridePendingTransition(R.anim.fade_in_at_once, R.anim.fade_out_at_once);

        startActivity(intent);
    }

    @Override
    public void onAdClicked(String pkgName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
            startActivity(intent);
        }
    }

    @OnClick(R.id.ivStartStop)
    public void onStartStopClicked() {
        AdManager.showAdMobAd();

        if (service != null) {
            if (service.isRunning()) {
                Intent intent = ForegroundService.newStartIntent(ForegroundService.ACTION_STOP);
                App.getContext().startService(intent);
            } else {
                Log.d("MainActivity", "save time : " + AppUtils.now());
                App.getMiner().lastRestartTime = AppUtils.now();
                App.saveMiner(App.getMiner());

                Intent intent = ForegroundService.newStartIntent(ForegroundService.ACTION_START);
                App.getContext().startService(intent);
            }
        } else {
            Toast.makeText(this, "Please, try again later, internal error", Toast.LENGTH_LONG).show();
        }
    }

    private void setNoInternetVisible(boolean visible) {
        if (visible) {
            llNoInet.setVisibility(View.VISIBLE);
        } else {
            llNoInet.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnected() {
        setNoInternetVisible(false);
    }

    @Override
    public void onDisconnected() {
        setNoInternetVisible(true);
    }
}
