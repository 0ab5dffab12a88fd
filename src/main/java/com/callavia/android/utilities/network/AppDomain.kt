package com.callavia.android.utilities.network

import android.net.Uri
import com.callavia.android.appsetup.config.AppConfig

/** The news site's webservice hosts. */
val appHosts = listOf("news.example", "publisher.example", "news-site.example")

/**
 * Headers that identify the app to the news site's own pages.
 */
fun getDefaultHeader(): Map<String, String> = mapOf("X-App-Client" to "com.callavia.android")

/**
 * True for the news site's hosts (and their subdomains) and for the configured service host.
 */
fun isBaseAppDomain(url: String): Boolean {
    // A URL with no host, such as a relative path, is never an app domain.
    val host = Uri.parse(url).host ?: return false
    // A subdomain must follow a dot, so "othernews.example" fails; the service host must match
    // exactly, without subdomains.
    return appHosts.any { host == it || host.endsWith(".$it") } || host == Uri.parse(AppConfig.serviceBaseUrl).host
}
