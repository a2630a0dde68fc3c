/*
 * Every screen subclass gets its status bar applied right after BaseActivity lays it out. HTTP
 * results sent to it as listener end here: success does nothing unless overridden, and failure
 * becomes a toast.
 */
package com.rallavik.legal.app;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseActivity;
import com.hjq.http.listener.OnHttpListener;

/** The app's base activity: applies its status-bar config and owns its HTTP callbacks. */
public abstract class AppActivity extends BaseActivity implements OnHttpListener<Object> {

    @Override
    protected void initLayout() {
        super.initLayout();
        // createStatusBarConfig is the hook: a subclass returns its own ImmersionBar, and this
        // call applies it.
        createStatusBarConfig().init();
    }

    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this);
    }

    @Override
    public void onSucceed(Object result) {}

    /** A failed request is shown to the user. */
    @Override
    public void onFail(Exception e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
