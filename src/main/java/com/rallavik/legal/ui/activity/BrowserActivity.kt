/*
 * Opened through start, which puts the URL in its intent. Because the layout id is 0, initView
 * builds a WebView in code and loads that URL.
 */
package com.rallavik.legal.ui.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.rallavik.legal.app.AppActivity

/** Shows a web page. */
class BrowserActivity : AppActivity() {

    companion object {

        private const val INTENT_KEY_IN_URL = "url"

        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, BrowserActivity::class.java).putExtra(INTENT_KEY_IN_URL, url))
        }
    }

    override fun getLayoutId(): Int = 0

    override fun initView() {
        val webView = WebView(this)
        setContentView(webView)
        // A start without the url extra throws here.
        webView.loadUrl(intent.getStringExtra(INTENT_KEY_IN_URL)!!)
    }
}
