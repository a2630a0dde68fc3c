package com.hjq.http.config;

/**
 * Stand-in for com.hjq.http's API description (not served by any registry here): the path on the
 * API host; the fields of the implementing class are sent as query parameters.
 */
public interface IRequestApi {

    String getApi();
}
