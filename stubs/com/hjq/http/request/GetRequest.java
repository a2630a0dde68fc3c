package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for com.hjq.http's GET request (not served by any registry here): the api's path on the
 * configured host with its fields as query parameters; the JSON answer is turned into the
 * callback's generic type and handed over on the main thread while the owner lives.
 */
public final class GetRequest {

    private final LifecycleOwner owner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRequestApi api;

    public GetRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public GetRequest api(IRequestApi api) {
        this.api = api;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        Type type = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        HttpUrl.Builder url = HttpUrl.get(EasyConfig.getInstance().getServer()).newBuilder().addPathSegments(api.getApi());
        try {
            for (Field field : api.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (!Modifier.isStatic(field.getModifiers()) && field.get(api) != null) {
                    url.addQueryParameter(field.getName(), String.valueOf(field.get(api)));
                }
            }
        } catch (IllegalAccessException e) {
            dispatch(() -> callback.onFail(e));
            return;
        }
        EasyConfig.getInstance().getClient().newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dispatch(() -> callback.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response body = response) {
                    if (!body.isSuccessful()) {
                        throw new IOException("HTTP " + body.code() + " for " + call.request().url());
                    }
                    Object result = new Gson().fromJson(body.body().string(), type);
                    dispatch(() -> callback.onSucceed(result));
                } catch (Exception e) {
                    dispatch(() -> callback.onFail(e));
                }
            }
        });
    }

    /**
     * Drops a result once the owner is destroyed but leaves the call running, whereas com.hjq.http
     * cancels an owner's requests when the owner is destroyed.
     */
    private void dispatch(Runnable runnable) {
        handler.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }
}
