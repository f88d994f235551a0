/*
 * Lets the user see and change the personalised-ads consent, and opens the FAQ. The box starts
 * from the value stored in GdprConsentManager. Each tap writes the new value there before passing
 * it to the ad SDKs through AdConsentUpdater.
 */
package miner.bitcoin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import miner.bitcoin.R;
import miner.bitcoin.utils.AdConsentUpdater;
import miner.bitcoin.utils.AppUtils;
import miner.bitcoin.utils.GdprConsentManager;

/**
 * The personalised-ads consent and a way to the FAQ.
 */
public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.abBack) public ImageView abBack;
    @BindView(R.id.cbPersonalAds) public CheckBox cbPersonalAds;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        ButterKnife.bind(this);

        AppUtils.tintImage(abBack, getResources().getColor(R.color.white));
        // Replaces the default check mark with the app's own selector drawable.
        cbPersonalAds.setButtonDrawable(AppUtils.getCheckboxSelector());
        // Setting the state from code is not a click, so opening the screen stores nothing and
        // calls no SDK.
        cbPersonalAds.setChecked(GdprConsentManager.getInstance().hasGdprConsent());
    }

    @OnClick(R.id.abBack) public void onBackClicked() {
        onBackPressed();
    }

    /**
     * The tap has already toggled the box: store the new choice and pass it to the ad SDKs.
     */
    @OnClick(R.id.cbPersonalAds) public void onConsentClicked() {
        boolean consent = cbPersonalAds.isChecked();
        GdprConsentManager.getInstance().setGdprConsent(consent);
        AdConsentUpdater.setUserConsent(consent);
    }

    @OnClick(R.id.llFaq) public void onFaqClicked() {
        // Starts the FAQ without finishing, so back returns here.
        startActivity(new Intent(this, FaqActivity.class));
    }
}
