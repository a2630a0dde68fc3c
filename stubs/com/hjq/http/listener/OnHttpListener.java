package com.hjq.http.listener;

/** Stand-in for com.hjq.http's listener (not served by any registry here). */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
