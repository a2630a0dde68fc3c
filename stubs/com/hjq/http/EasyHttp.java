package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.GetRequest;

/** Stand-in for com.hjq.http (not served by any registry here), on OkHttp and Gson. */
public final class EasyHttp {

    private EasyHttp() {}

    /** A GET request whose answer reaches its callback only while the owner lives. */
    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }
}
