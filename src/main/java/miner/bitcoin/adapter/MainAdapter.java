/*
 * Renders one RecyclerView list that mixes a plan row with ad rows from three sources: server
 * promo apps, StartApp native ads and Appodeal native ads. Each RowItem carries one payload,
 * getItemViewType derives the row type from which payload is set, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills that holder from the same row. The plan row reads
 * the current plan from App.getMiner(), while upgrade taps and promo-app clicks go to the
 * AdActionListener given at construction. Rows come from setItems, and addItem relies on them
 * already being set.
 */
package miner.bitcoin.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import java.util.List;

import miner.bitcoin.App;
import miner.bitcoin.R;

import serverconfig.great.app.serverconfig.ServerConfig;
import serverconfig.great.app.serverconfig.model.PromoApp;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and switched on when creating and binding
     * holders; each code maps to exactly one holder class.
     */
    public static final int VIEW_TYPE_PLAN = 12;
    public static final int VIEW_TYPE_AD = 13;
    public static final int VIEW_TYPE_STARTAPP_AD = 14;
    public static final int VIEW_TYPE_APPODEAL_AD = 15;

    /**
     * The most recently created plan holder, kept so refreshPlan can redraw the plan text in
     * place; null until a plan row has been created.
     */
    private PlanViewHolder planHolder;
    /**
     * The caller's list is kept as given, so addItem also inserts into the caller's list.
     */
    private List<RowItem> items;
    private AdActionListener listener;

    public MainAdapter(AdActionListener adActionListener){
        this.listener = adActionListener;
    }

    /**
     * Replaces every row and redraws the whole list; a null list shows as empty because
     * getItemCount returns 0.
     */
    public void setItems(List<RowItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Inserts directly below position 0, so the first row, such as the plan row, stays on top.
     * This requires setItems to have supplied a modifiable list holding at least one row, since
     * add(1, ...) on an empty list throws IndexOutOfBoundsException.
     */
    public void addItem(RowItem item){
        items.add(1, item);
        notifyItemInserted(1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three ad types inflate the same offer_item layout, so only the holder class, and
        // with it the bind logic, differs.
        switch (viewType){
            case VIEW_TYPE_PLAN:
                planHolder = new PlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_item, parent, false));
                return planHolder;
            case VIEW_TYPE_AD:
                return new CustomAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_item, parent, false));
            case VIEW_TYPE_STARTAPP_AD:
                return new StartAppAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_item, parent, false));
            case VIEW_TYPE_APPODEAL_AD:
                return new AppodealAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_item, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the row, so each cast matches the holder that
        // onCreateViewHolder built for the same code.
        switch (getItemViewType(position)){
            case VIEW_TYPE_PLAN:
                ((PlanViewHolder) holder).showPlan();
                break;
            case VIEW_TYPE_AD:
                ((CustomAdViewHolder) holder).bind(items.get(position).adInfo);
                break;
            case VIEW_TYPE_STARTAPP_AD:
                ((StartAppAdViewHolder) holder).bind(items.get(position).startAppAd);
                break;
            case VIEW_TYPE_APPODEAL_AD:
                ((AppodealAdViewHolder) holder).bind(items.get(position).appodealAd);
                break;
        }
    }

    /**
     * Call this after the miner's plan changes; it does nothing if no plan row has been created
     * yet.
     */
    public void refreshPlan() {
        if (planHolder != null) {
            planHolder.showPlan();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in priority order: plan first, then StartApp, then Appodeal, with everything
        // else treated as a promo app. For example, a row from ofAppodealAd has isPlan false and
        // startAppAd null, so it gets VIEW_TYPE_APPODEAL_AD (15).
        if (items.get(position).isPlan){
            return VIEW_TYPE_PLAN;
        } else if (items.get(position).startAppAd != null) {
            return VIEW_TYPE_STARTAPP_AD;
        } else if (items.get(position).appodealAd != null) {
            return VIEW_TYPE_APPODEAL_AD;
        } else {
            return VIEW_TYPE_AD;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A single list row. Each factory sets either isPlan or one ad payload and leaves the rest
     * null, which is what getItemViewType depends on.
     */
    public static class RowItem{
        public PromoApp adInfo;
        public NativeAdDetails startAppAd;
        public NativeAd appodealAd;
        public boolean isPlan;

        public RowItem(){
            isPlan = false;
        }

        public static RowItem ofPlan() {
            RowItem result = new RowItem();
            result.adInfo = null;
            result.isPlan = true;
            return result;
        }

        public static RowItem ofPromoApp(PromoApp ai){
            RowItem result = new RowItem();
            result.adInfo = ai;
            result.isPlan = false;
            return result;
        }

        public static RowItem ofStartAppAd(NativeAdDetails nai){
            RowItem result = new RowItem();
            result.startAppAd = nai;
            result.isPlan = false;
            return result;
        }

        public static RowItem ofAppodealAd(NativeAd nai){
            RowItem result = new RowItem();
            result.appodealAd = nai;
            result.isPlan = false;
            return result;
        }
    }

    /**
     * Shows the current plan name and its earn rate. Its binding attaches the three views and
     * routes tvUpgrade taps to onUpgradeClicked.
     */
    public class PlanViewHolder extends RecyclerView.ViewHolder {

        public PlanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tvUpgrade) protected TextView tvUpgrade;
        /**
         * As an inner class, the holder reaches the adapter's listener directly.
         */
        @OnClick public void onUpgradeClicked(){
            listener.onUpgradeRequested();
        }

        @BindView(R.id.tvCurPlanValue) protected TextView tvCurPlanValue;
        @BindView(R.id.tvEarnRateValue) protected TextView tvEarnRateValue;

        public void showPlan(){
            // Plan codes 1 to 4 each pick a name and a rate string, and code 4 pairs the demo name
            // with the premium rate. Any other code leaves both views showing their previous text.
            switch (App.getMiner().plan){
                case 1:
                    tvCurPlanValue.setText(R.string.plan_basic);
                    tvEarnRateValue.setText(R.string.plan_basic_val);
                    break;
                case 2:
                    tvCurPlanValue.setText(R.string.plan_premium);
                    tvEarnRateValue.setText(R.string.plan_premium_val);
                    break;
                case 3:
                    tvCurPlanValue.setText(R.string.plan_platinum);
                    tvEarnRateValue.setText(R.string.plan_platinum_val);
                    break;
                case 4:
                    tvCurPlanValue.setText(R.string.plan_premium_demo);
                    tvEarnRateValue.setText(R.string.plan_premium_val);
                    break;
            }
        }
    }

    public class CustomAdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent) protected ViewGroup parent;
        @BindView(R.id.ivIcon) protected ImageView ivIcon;
        @BindView(R.id.tvTitle) protected TextView title;
        @BindView(R.id.tvSponsored) protected TextView sponsorred;
        @BindView(R.id.tvDescr) protected TextView tvDescr;
        @BindView(R.id.btn_install) protected Button installButton;
        @BindView(R.id.flContainerInteraction) protected FrameLayout flContainerInteraction;

        public CustomAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The icon URL is the config's icon base URL followed directly by the app's icon path,
         * with no separator added between them.
         */
        public void bind(final PromoApp promoApp) {
            title.setText(promoApp.getTitle());
            tvDescr.setText(promoApp.getDescr());
            // Cancels any load still pending on this recycled ImageView, so an icon requested for
            // an earlier row cannot arrive after the new one.
            Picasso.with(ivIcon.getContext()).cancelRequest(ivIcon);
            Picasso.with(ivIcon.getContext()).load(ServerConfig.getConfig().getIconBaseUrl() + promoApp.getIcon()).into(ivIcon);
            installButton.setText(R.string.install);
            // A fresh listener replaces the previous one on every bind, so a click always reports
            // the package name of the app currently shown.
            installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(promoApp.getPackageName());
                }
            });
        }
    }

    public class StartAppAdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent) protected ViewGroup parent;
        @BindView(R.id.ivIcon) protected ImageView ivIcon;
        @BindView(R.id.tvTitle) protected TextView title;
        @BindView(R.id.tvSponsored) protected TextView sponsorred;
        @BindView(R.id.tvDescr) protected TextView tvDescr;
        @BindView(R.id.btn_install) protected Button installButton;
        @BindView(R.id.flContainerInteraction) protected FrameLayout flContainerInteraction;

        public StartAppAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For StartApp rows the icon comes from the ad's secondary image URL, and a click is
         * reported through the ad's own sendClick rather than the adapter listener.
         */
        public void bind(final NativeAdDetails nativeAd) {
            title.setText(nativeAd.getTitle());
            tvDescr.setText(nativeAd.getDescription());
            Picasso.with(ivIcon.getContext()).cancelRequest(ivIcon);
            Picasso.with(ivIcon.getContext()).load(nativeAd.getSecondaryImageUrl()).into(ivIcon);
            installButton.setText(R.string.install);
            installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAd.sendClick(itemView.getContext());
                }
            });
        }
    }

    public class AppodealAdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent) protected ViewGroup parent;
        @BindView(R.id.ivIcon) protected ImageView ivIcon;
        @BindView(R.id.tvTitle) protected TextView title;
        @BindView(R.id.tvSponsored) protected TextView sponsorred;
        @BindView(R.id.tvDescr) protected TextView tvDescr;
        @BindView(R.id.btn_install) protected Button installButton;
        @BindView(R.id.flContainerInteraction) protected FrameLayout flContainerInteraction;

        public AppodealAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The button caption comes from the ad's call to action, and no click listener is set
         * here. Registering flContainerInteraction hands interaction with that container to the
         * Appodeal ad.
         */
        public void bind(final NativeAd nativeAd) {
            title.setText(nativeAd.getTitle());
            tvDescr.setText(nativeAd.getDescription());
            Picasso.with(ivIcon.getContext()).cancelRequest(ivIcon);
            Picasso.with(ivIcon.getContext()).load(nativeAd.getIconUrl()).into(ivIcon);
            installButton.setText(nativeAd.getCallToAction());
            nativeAd.registerViewForInteraction(flContainerInteraction);
        }
    }

    /**
     * Callbacks to the hosting screen: upgrade taps from the plan row, and promo-app clicks with
     * the app's package name.
     */
    public interface AdActionListener {
        void onUpgradeRequested();
        void onAdClicked(String pname);
    }
}
