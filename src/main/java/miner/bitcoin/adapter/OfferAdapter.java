/*
 * Shows up to four offers picked from the server config and reports a tapped offer to an
 * OfferListener. The offers are picked once in the constructor, so later config changes do not
 * reach an existing adapter. Tapping an offer removes its row before the listener is told, and
 * setInstallEnabled toggles every row's button by rebinding all rows.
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import miner.bitcoin.R;

import serverconfig.great.app.serverconfig.ServerConfig;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.service.OfferService;

public class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_OFFER = 12;

    private OfferListener listener;
    /**
     * Picked offers; the list shrinks as offers are tapped and is never refilled.
     */
    private List<Offer> offers;
    /**
     * Read by each holder when it binds; it starts false, so buttons stay disabled until
     * setInstallEnabled(true) is called.
     */
    private boolean installEnabled;

    public OfferAdapter(OfferListener listener) {
        this.listener = listener;
        this.offers = pickOffers();
    }

    // Shuffles the configured offers and takes at most four that pass the view count and active checks.
    private List<Offer> pickOffers() {
        List<Offer> allOffers = ServerConfig.getOffers();
        if (allOffers != null) {
            // Shuffling gives a random pick for each new adapter, and Collections.shuffle reorders
            // the returned list itself.
            Collections.shuffle(allOffers);
        }

        List<Offer> picked = new ArrayList<>();
        if (allOffers != null && allOffers.size() > 0) {
            for (Offer offer : allOffers) {
                // An offer qualifies only with a view count under five and isActive false, and
                // each picked offer is counted, so being shown counts toward that limit. For
                // example, with six qualifying offers after the shuffle, the first four are
                // counted and taken, and the loop breaks at the fifth.
                if (offer.getViewCount() < 5 && !offer.isActive()) {
                    if (picked.size() < 4) {
                        OfferService.countView(offer);
                        picked.add(offer);
                    } else {
                        break;
                    }
                }
            }
        }
        return picked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case VIEW_TYPE_OFFER:
                return new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_item, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is constant, so every row binds as an offer.
        switch (getItemViewType(position)){
            case VIEW_TYPE_OFFER:
                ((OfferViewHolder) holder).bind(offers.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_OFFER;
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    /**
     * Stores the flag and rebinds every row, so each holder applies it to its button in bind.
     */
    public void setInstallEnabled(boolean installEnabled) {
        this.installEnabled = installEnabled;
        notifyDataSetChanged();
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent) protected ViewGroup parent;
        @BindView(R.id.ivIcon) protected ImageView ivIcon;
        @BindView(R.id.tvTitle) protected TextView title;
        @BindView(R.id.tvSponsored) protected TextView sponsorred;
        @BindView(R.id.tvDescr) protected TextView tvDescr;
        @BindView(R.id.btn_install) protected Button installButton;
        @BindView(R.id.flContainerInteraction) protected FrameLayout flContainerInteraction;

        public OfferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Offer offer) {
            // Offers hide the sponsored label that the shared offer_item layout includes.
            sponsorred.setVisibility(View.GONE);
            title.setText(offer.getTitle());
            tvDescr.setText(offer.getDescription());
            Picasso.with(ivIcon.getContext()).cancelRequest(ivIcon);
            Picasso.with(ivIcon.getContext()).load(ServerConfig.getConfig().getIconBaseUrl() + offer.getIcon()).into(ivIcon);
            installButton.setText(offer.getButtonText());
            installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The offer leaves the list and its removal is announced at the holder's
                    // current position before the listener runs.
                    offers.remove(offer);
                    notifyItemRemoved(getAdapterPosition());
                    listener.onOfferClicked(offer);
                }
            });
            // This must run after setOnClickListener, because setting a click listener makes a
            // view clickable again and would undo setClickable(false).
            setInstallEnabled(installEnabled);
        }

        /**
         * The enabled, selected and clickable flags always change together, and the disabled state
         * is the one marked selected.
         */
        public void setInstallEnabled(boolean installEnabled) {
            if (installEnabled){
                installButton.setEnabled(true);
                installButton.setSelected(false);
                installButton.setClickable(true);
            } else {
                installButton.setEnabled(false);
                installButton.setSelected(true);
                installButton.setClickable(false);
            }
        }
    }

    public interface OfferListener {
        void onOfferClicked(Offer offer);
    }
}
