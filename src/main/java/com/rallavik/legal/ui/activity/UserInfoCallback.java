package com.rallavik.legal.ui.activity;

import com.rallavik.legal.http.api.UserInfoApi;
import com.rallavik.legal.http.model.HttpData;

import com.hjq.http.listener.HttpCallback;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u001b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u0010\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00030\u00020\u0001J\u0018\u0010\u0004\u001a\u00020\u00052\u000e\u0010\u0006\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00030\u0002H\u0016\u00a8\u0006\u0007", d2 = {"com/rallavik/legal/ui/activity/SplashActivity$initData$2", "Lcom/hjq/http/listener/HttpCallback;", "Lcom/rallavik/legal/http/model/HttpData;", "Lcom/rallavik/legal/http/api/UserInfoApi$Bean;", "onSucceed", "", "data", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class UserInfoCallback extends HttpCallback<HttpData<UserInfoApi.Bean>> {
    public final SplashActivity activity;

    public UserInfoCallback(SplashActivity splashActivity) {
        super(splashActivity);
        this.activity = splashActivity;
    }

    // The response is not used.
    @Override
    public void onSucceed(@NotNull HttpData<UserInfoApi.Bean> data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }
}
