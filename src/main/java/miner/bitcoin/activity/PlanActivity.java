/*
 * Shows which of the four plans is stored and lets the user change it. Opening the screen reads
 * the stored plan to mark one row. Tapping basic or the demo writes the new plan through
 * App.saveMiner and closes with RESULT_OK. Tapping a bought plan only shows a toast and leaves
 * everything as it is.
 */
package miner.bitcoin.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import miner.bitcoin.App;
import miner.bitcoin.R;
import miner.bitcoin.prefs.AppSettings;
import miner.bitcoin.utils.AppUtils;

/**
 * The four plans with their earn rates, the current one marked. Basic and the premium demo can be
 * chosen here; premium and platinum are bought plans, which this app cannot sell.
 */
public class PlanActivity extends AppCompatActivity {

    @BindView(R.id.abBack) public ImageView abBack;
    @BindView(R.id.llBasic) public LinearLayout llBasic;
    @BindView(R.id.llPremium) public LinearLayout llPremium;
    @BindView(R.id.llPlatinum) public LinearLayout llPlatinum;
    @BindView(R.id.llPremiumDemo) public LinearLayout llPremiumDemo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_activity);
        ButterKnife.bind(this);

        AppUtils.tintImage(abBack, getResources().getColor(R.color.white));
        // Plan numbers run 1 basic, 2 premium, 3 platinum, 4 demo; any other stored value leaves
        // every row unselected.
        int plan = App.getMiner().plan;
        llBasic.setSelected(plan == 1);
        llPremium.setSelected(plan == 2);
        llPlatinum.setSelected(plan == 3);
        llPremiumDemo.setSelected(plan == 4);
    }

    @OnClick(R.id.abBack) public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.llBasic) public void onBasicClicked() {
        choosePlan(1);
    }

    @OnClick(R.id.llPremiumDemo) public void onPremiumDemoClicked() {
        App.getMiner().demoPremium = true;
        choosePlan(4);
    }

    @OnClick({R.id.llPremium, R.id.llPlatinum}) public void onBoughtPlanClicked() {
        Toast.makeText(this, R.string.plan_not_available, Toast.LENGTH_LONG).show();
    }

    /**
     * RESULT_OK lets a caller that started this screen for a result tell a choice from a back
     * press, which leaves the default canceled result. The stored plan is the one
     * ForegroundService reads for its rate.
     */
    private void choosePlan(int plan) {
        AppSettings settings = App.getMiner();
        settings.plan = plan;
        App.saveMiner(settings);
        setResult(RESULT_OK);
        finish();
    }
}
