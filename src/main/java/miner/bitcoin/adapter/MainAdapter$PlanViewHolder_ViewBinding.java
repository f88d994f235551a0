package miner.bitcoin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import miner.bitcoin.R;

public class MainAdapter$PlanViewHolder_ViewBinding<T extends MainAdapter.PlanViewHolder> implements Unbinder {
  protected T target;

  private View upgradeView;

  /**
   * tvUpgrade is required. Its click goes through a debouncing listener, so a burst of taps does
   * not call onUpgradeClicked repeatedly. The other two text views must also exist with this type.
   */
  public MainAdapter$PlanViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvUpgrade, "field 'tvUpgrade' and method 'onUpgradeClicked'");
    target.tvUpgrade = Utils.castView(view, R.id.tvUpgrade, "field 'tvUpgrade'", TextView.class);
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClicked();
      }
    });
    target.tvCurPlanValue = Utils.findRequiredViewAsType(source, R.id.tvCurPlanValue, "field 'tvCurPlanValue'", TextView.class);
    target.tvEarnRateValue = Utils.findRequiredViewAsType(source, R.id.tvEarnRateValue, "field 'tvEarnRateValue'", TextView.class);
  }

  /**
   * Detaches the click listener so the view no longer reaches the holder, then drops the
   * reference.
   */
  @Override
  public void unbind() {
    if (upgradeView != null) {
      upgradeView.setOnClickListener(null);
      upgradeView = null;
    }
    this.target = null;
  }
}
