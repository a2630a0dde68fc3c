/*
 * Requests one product's detail; the id field picks which, and Bean holds the answer.
 */
package com.rallavik.legal.http.api

import com.hjq.http.config.IRequestApi

class DetailApi : IRequestApi {

    var id: Int? = null

    override fun getApi(): String = "product/detail"

    class Bean(val title: String?, val time: String?, val topLogo: String?, val centerLogo: String?)
}
