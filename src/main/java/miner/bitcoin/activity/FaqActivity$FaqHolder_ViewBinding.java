/*
 * Binds one FAQ row's title and description TextViews into a FaqHolder, throwing if either id is
 * missing. No listeners are attached, so unbind only drops the holder reference.
 */
package miner.bitcoin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import miner.bitcoin.R;

public class FaqActivity$FaqHolder_ViewBinding<T extends FaqActivity.FaqHolder> implements Unbinder {
    protected T target;

    public FaqActivity$FaqHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tvDescr, "field 'tvDescr'", TextView.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
