/*
 * Builds its only view in code: a WebView with JavaScript and DOM storage on, set as the content
 * and pointed at the URL extra when there is one.
 */
package com.zalnerix.common.ui.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import ui.base.ScaledAppCompatActivity

/**
 * Shows the web page given as "URL_CUSTOM"; "CUSTOM_COLOR" (an ARGB int) colours the status bar.
 */
class WebViewActivity : ScaledAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked first because getIntExtra's default of 0 would otherwise give a fully
        // transparent status bar on every start.
        if (intent.hasExtra("CUSTOM_COLOR")) {
            window.statusBarColor = intent.getIntExtra("CUSTOM_COLOR", 0)
        }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // With no URL extra, the null-safe let skips loadUrl and the page stays blank.
        intent.getStringExtra("URL_CUSTOM")?.let { webView.loadUrl(it) }
    }
}
