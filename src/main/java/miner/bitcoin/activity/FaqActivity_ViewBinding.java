/*
 * Binds FaqActivity's back icon and content container and wires clicks on the back icon and
 * install button to their target methods. unbind detaches both listeners and releases the
 * activity.
 */
package miner.bitcoin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import miner.bitcoin.R;

public class FaqActivity_ViewBinding<T extends FaqActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View installView;

    public FaqActivity_ViewBinding(final T target, View source) {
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
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        // btnInstall is bound only for its click method, so no activity field is assigned and just
        // the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnInstall, "method 'onBtnInstallClick'");
        installView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnInstallClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Each view is cleared only if still held, so repeated unbind calls are harmless.
        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
        if (installView != null) {
            installView.setOnClickListener(null);
            installView = null;
        }
        this.target = null;
    }
}
