package com.callavia.android.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.callavia.android.R
import com.callavia.android.utilities.network.getDefaultHeader
import com.callavia.android.utilities.network.isBaseAppDomain

/**
 * Full-screen WebView that shows one link.
 */
class ExternalWebViewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "url"

        fun create(context: Context, url: String) {
            context.startActivity(
                Intent(context, ExternalWebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_external_web_view)

        // A missing extra gives an empty string rather than null.
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        findViewById<WebView>(R.id.webView)!!.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Links open in this WebView rather than in a browser.
            webViewClient = WebViewClient()
            // The default headers are sent only to the app's own domain.
            if (isBaseAppDomain(url)) {
                // The headers go with this first request only; pages reached by following links
                // load without them.
                loadUrl(url, getDefaultHeader())
            } else {
                loadUrl(url)
            }
        }
    }
}
