/*
 * Shows a scrolling-free list of FAQ entries. After ButterKnife binds the views, it tints the back
 * icon white and inflates one faq_item row per FaqItems entry, in the order returned, appending
 * each to llContent. The back icon and every finish play a custom exit transition, and the install
 * button opens a store page through a market URI.
 */
package miner.bitcoin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import miner.bitcoin.App;
import miner.bitcoin.R;
import miner.bitcoin.utils.AppUtils;
import miner.bitcoin.faq.FaqItems;

public class FaqActivity extends AppCompatActivity {

    @BindView(R.id.abBack) public ImageView abBack;
    @BindView(R.id.llContent) public LinearLayout llContent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_activity);
        ButterKnife.bind(this);
        populateItems();
    }

    private void populateItems() {
        AppUtils.tintImage(abBack, App.getContext().getResources().getColor(R.color.white));

        for (FaqItems.FaqItem item : FaqItems.getItems()) {
            // Inflating with a null parent drops any layout_ attributes on the item's root, so
            // llContent supplies default layout params when the row is added.
            FaqHolder holder = new FaqHolder(LayoutInflater.from(this).inflate(R.layout.faq_item, null));
            holder.bind(item);
            llContent.addView(holder.itemView);
        }
    }

    @OnClick (R.id.abBack) public void onBackClicked() {
        onBackPressed();
    }

    @Override public void finish() {
        super.finish();
        // Set right after super.finish, so every close of this screen, including the back icon
        // path through onBackPressed, uses these animations.
        overridePendingTransition(R.anim.tab_activity_transition_in, R.anim.tab_activity_transition_out);
    }

    @OnClick(R.id.btnInstall) public void onBtnInstallClick() {
        // If no installed app handles the market scheme, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=portable.bitcoin.wallet")));
    }

    /**
     * Wraps one inflated row; the constructor binds tvTitle and tvDescr, so bind must only be
     * called after construction.
     */
    protected static class FaqHolder {

        protected View itemView;

        @BindView(R.id.tvTitle) public TextView tvTitle;
        @BindView(R.id.tvDescr) public TextView tvDescr;

        public FaqHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(FaqItems.FaqItem item) {
            tvTitle.setText(item.question);
            tvDescr.setText(item.answer);
        }

    }
}
