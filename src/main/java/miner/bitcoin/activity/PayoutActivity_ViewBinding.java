package miner.bitcoin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import miner.bitcoin.R;

public class PayoutActivity_ViewBinding<T extends PayoutActivity> extends BaseActivity_ViewBinding<T> {
  private View btnGetBtcView;

  public PayoutActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.etWallet = Utils.findRequiredViewAsType(source, R.id.etWallet, "field 'etWallet'", EditText.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.llWallet, "field 'llWallet'", LinearLayout.class);
    target.llWithdrawals = Utils.findRequiredViewAsType(source, R.id.llWithdrawals, "field 'llWithdrawals'", LinearLayout.class);
    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.ivWarning, "field 'ivWarning'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvExplanation = Utils.findRequiredViewAsType(source, R.id.tvExplanation, "field 'tvExplanation'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnGetBtc, "field 'btnGetBtc' and method 'clickPayout'");
    target.btnGetBtc = Utils.castView(view, R.id.btnGetBtc, "field 'btnGetBtc'", Button.class);
    btnGetBtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayout();
      }
    });
    target.llExplanations = Utils.findRequiredViewAsType(source, R.id.llExplanations, "field 'llExplanations'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }
}
