/*
 * Wires the plan screen's views to PlanActivity. Each id is looked up in the given root, cast into
 * the activity's field and given a click listener that calls the matching handler. unbind later
 * detaches every listener. The private view fields exist only so that unbind can reach the same
 * views again.
 */
package miner.bitcoin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import miner.bitcoin.R;

public class PlanActivity_ViewBinding<T extends PlanActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View basicView;

    private View premiumView;

    private View platinumView;

    private View premiumDemoView;

    /**
     * findRequiredView throws at once if the layout lacks the id, and castView throws if the view
     * is not the declared type. A layout change therefore shows up as an error while binding
     * rather than as a null field later.
     */
    public PlanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.abBack, "field 'abBack' and method 'onBackClicked'");
        target.abBack = Utils.castView(view, R.id.abBack, "field 'abBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops further clicks until the next frame, so a fast double
        // tap cannot run a handler twice, for example choosing a plan and finishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llBasic, "field 'llBasic' and method 'onBasicClicked'");
        target.llBasic = Utils.castView(view, R.id.llBasic, "field 'llBasic'", LinearLayout.class);
        basicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBasicClicked();
            }
        });
        // Premium and platinum get separate listener objects, but both call onBoughtPlanClicked,
        // so the two rows behave the same.
        view = Utils.findRequiredView(source, R.id.llPremium, "field 'llPremium' and method 'onBoughtPlanClicked'");
        target.llPremium = Utils.castView(view, R.id.llPremium, "field 'llPremium'", LinearLayout.class);
        premiumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBoughtPlanClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llPlatinum, "field 'llPlatinum' and method 'onBoughtPlanClicked'");
        target.llPlatinum = Utils.castView(view, R.id.llPlatinum, "field 'llPlatinum'", LinearLayout.class);
        platinumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBoughtPlanClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llPremiumDemo, "field 'llPremiumDemo' and method 'onPremiumDemoClicked'");
        target.llPremiumDemo = Utils.castView(view, R.id.llPremiumDemo, "field 'llPremiumDemo'", LinearLayout.class);
        premiumDemoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPremiumDemoClicked();
            }
        });
    }

    /**
     * Removes the listeners and forgets the views and the target, so the binding keeps nothing
     * alive; the activity's own view fields stay set. The null checks make a second call harmless.
     */
    @Override
    public void unbind() {
        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
        if (basicView != null) {
            basicView.setOnClickListener(null);
            basicView = null;
        }
        if (premiumView != null) {
            premiumView.setOnClickListener(null);
            premiumView = null;
        }
        if (platinumView != null) {
            platinumView.setOnClickListener(null);
            platinumView = null;
        }
        if (premiumDemoView != null) {
            premiumDemoView.setOnClickListener(null);
            premiumDemoView = null;
        }
        this.target = null;
    }
}
