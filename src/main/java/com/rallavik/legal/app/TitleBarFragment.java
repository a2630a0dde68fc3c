/*
 * Base for fragments of an AppActivity, which reuse its failure toast. A subclass that returns
 * true from isStatusBarEnabled gets dark status-bar icons.
 */
package com.rallavik.legal.app;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseFragment;
import com.hjq.http.listener.OnHttpListener;

/** The app's base fragment: owns its HTTP callbacks and, when enabled, its own status bar. */
public abstract class TitleBarFragment<A extends AppActivity> extends BaseFragment<A> implements OnHttpListener<Object> {

    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every onResume, so the setting is applied again each time the fragment comes
        // back into view.
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    @Override
    public void onSucceed(Object result) {}

    @Override
    public void onFail(Exception e) {
        // Hands the failure to the host activity, so a fragment's failed request shows the same
        // toast.
        getAttachActivity().onFail(e);
    }
}
