/*
 * Binds four navigation LinearLayouts and their four icons from a source view into a BaseActivity.
 * It also wires each layout's click to a target method: offers, referral, home and payout. Views
 * that get listeners are kept in private fields so unbind can detach them and release the target.
 * Any missing id or wrong view type makes construction throw, and the description string is used
 * in that error.
 */
package miner.bitcoin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import miner.bitcoin.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this view's listener; the same applies to the three fields
     * below.
     */
    private View homeView;

    private View withdrawView;

    private View offersView;

    private View referalView;

    public BaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looks up, casts, stores and wires each layout before moving to the next; the "field ...
        // and method ..." text is what appears in the exception if the id is absent.
        view = Utils.findRequiredView(source, R.id.llOffers, "field 'llOffers' and method 'onOffersClicked'");
        // castView throws if the view with this id is not a LinearLayout.
        target.llOffers = Utils.castView(view, R.id.llOffers, "field 'llOffers'", LinearLayout.class);
        offersView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls onOffersClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOffersClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llReferal, "field 'llReferal' and method 'onReferralClicked'");
        target.llReferal = Utils.castView(view, R.id.llReferal, "field 'llReferal'", LinearLayout.class);
        referalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReferralClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llHome, "field 'llHome' and method 'onHomeClicked'");
        target.llHome = Utils.castView(view, R.id.llHome, "field 'llHome'", LinearLayout.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llWithdraw, "field 'llWithdraw' and method 'onPayoutClicked'");
        target.llWithdraw = Utils.castView(view, R.id.llWithdraw, "field 'llWithdraw'", LinearLayout.class);
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayoutClicked();
            }
        });
        // The icons are only assigned to fields with no listener, so no private reference is kept
        // and unbind does not touch them.
        target.ivOffers = Utils.findRequiredViewAsType(source, R.id.ivOffers, "field 'ivOffers'", ImageView.class);
        target.ivReferral = Utils.findRequiredViewAsType(source, R.id.ivReferral, "field 'ivReferral'", ImageView.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
        target.ivWithdraw = Utils.findRequiredViewAsType(source, R.id.ivWithdraw, "field 'ivWithdraw'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Null checks make a second unbind call do nothing beyond clearing target again.
        if (offersView != null) {
            offersView.setOnClickListener(null);
            offersView = null;
        }
        if (referalView != null) {
            referalView.setOnClickListener(null);
            referalView = null;
        }
        if (homeView != null) {
            homeView.setOnClickListener(null);
            homeView = null;
        }
        if (withdrawView != null) {
            withdrawView.setOnClickListener(null);
            withdrawView = null;
        }
        this.target = null;
    }
}
