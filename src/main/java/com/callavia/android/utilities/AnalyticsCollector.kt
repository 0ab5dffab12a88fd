/*
 * Logs events to Firebase Analytics through one instance set by init, which must run first. Every
 * send goes through sendFirebaseEvent. Article views also go to Chartbeat when the settings enable
 * it.
 */
package com.callavia.android.utilities

import android.content.Context
import android.os.Bundle
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.model.Article
import com.chartbeat.androidsdk.Tracker
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's events to Firebase Analytics and, when the settings enable it, to Chartbeat.
 */
object AnalyticsCollector {
    private lateinit var analytics: FirebaseAnalytics

    fun init(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    fun sendArticleEvent(context: Context, article: Article, whereFrom: String) {
        // Logs a custom article_view event with the article id, its title and the screen it came
        // from. Chartbeat gets the url and title instead.
        sendFirebaseEvent("article_view", Bundle().apply {
            putString("asset_uuid", article.id)
            putString("title", article.title)
            putString("from", whereFrom)
        })
        if (CustomizationConfig.enableChartBeatAnalytics()) {
            Tracker.trackView(context, article.url, article.title)
        }
    }

    fun sendScreenEvent(name: String) {
        // Uses Firebase's standard screen view event and screen name parameter, unlike the custom
        // names of the other events.
        sendFirebaseEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        })
    }

    fun sendSegmentScreenEvent(name: String) {
        sendFirebaseEvent("segment_screen", Bundle().apply { putString("name", name) })
    }

    fun sendFirebaseEvent(name: String, bundle: Bundle) {
        analytics.logEvent(name, bundle)
    }
}
