/*
 * Asks for the product list; each Bean gives an id and title.
 */
package com.rallavik.legal.http.api

import com.hjq.http.config.IRequestApi

class ProductApi : IRequestApi {

    override fun getApi(): String = "product/list"

    class Bean(val id: Int?, val title: String?)
}
