/*
 * Wires the settings screen to SettingsActivity. The back button and the consent box are looked
 * up, cast into the activity's fields and given click listeners. The FAQ row has no field and only
 * gets a listener. unbind detaches all three listeners and forgets the views and the target.
 */
package miner.bitcoin.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import miner.bitcoin.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View consentView;

    private View faqView;

    public SettingsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.abBack, "field 'abBack' and method 'onBackClicked'");
        target.abBack = Utils.castView(view, R.id.abBack, "field 'abBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        // A click listener, not a checked-change listener, calls onConsentClicked, so only user
        // taps reach the handler; setChecked from code does not.
        view = Utils.findRequiredView(source, R.id.cbPersonalAds, "field 'cbPersonalAds' and method 'onConsentClicked'");
        target.cbPersonalAds = Utils.castView(view, R.id.cbPersonalAds, "field 'cbPersonalAds'", CheckBox.class);
        consentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConsentClicked();
            }
        });
        // A missing id still throws here, even though only a handler is bound to this view.
        view = Utils.findRequiredView(source, R.id.llFaq, "method 'onFaqClicked'");
        faqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFaqClicked();
            }
        });
    }

    /**
     * The null checks let unbind run twice without harm.
     */
    @Override
    public void unbind() {
        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
        if (consentView != null) {
            consentView.setOnClickListener(null);
            consentView = null;
        }
        if (faqView != null) {
            faqView.setOnClickListener(null);
            faqView = null;
        }
        this.target = null;
    }
}
