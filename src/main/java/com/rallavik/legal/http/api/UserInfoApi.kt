/*
 * Only names the request path; its Bean carries no fields.
 */
package com.rallavik.legal.http.api

import com.hjq.http.config.IRequestApi

class UserInfoApi : IRequestApi {

    override fun getApi(): String = "user/info"

    /** Nothing reads the user info yet. */
    class Bean
}
