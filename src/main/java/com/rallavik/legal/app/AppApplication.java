/*
 * Runs once per process before any screen. MMKV must be ready before the sign-in screen or my page
 * uses it, and EasyHttp takes its host from AppConfig only here.
 */
package com.rallavik.legal.app;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.rallavik.legal.other.config.AppConfig;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

public final class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        EasyConfig.with(new OkHttpClient()).setServer(AppConfig.getHostUrl()).into();
    }
}
