package com.hjq.http.listener;

/**
 * Stand-in for com.hjq.http's callback (not served by any registry here): the answer is turned into
 * T, and a failure is handed to the owner.
 */
public abstract class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener<?> owner;

    public HttpCallback(OnHttpListener<?> owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(Exception e) {
        owner.onFail(e);
    }
}
