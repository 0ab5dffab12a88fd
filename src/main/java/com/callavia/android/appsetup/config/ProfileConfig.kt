/*
 * Holds the profile tab's switches and product list, filled by Settings.load from the "profile"
 * section. An absent key gives false or an empty list.
 */
package com.callavia.android.appsetup.config

import android.widget.ImageView
import com.callavia.android.R
import com.google.gson.JsonObject

/**
 * Settings of the profile tab: login, subscription products and the header logo.
 */
object ProfileConfig {
    var yourStoriesMarketing = false
    var nativeLogin = false
    var products = listOf<String>()

    /**
     * Always sets the same bundled drawable; nothing from the settings file changes the header.
     */
    fun loadHeader(imageView: ImageView) {
        imageView.setImageResource(R.drawable.ic_article_logo)
    }

    fun showYourStoriesMarketing() = yourStoriesMarketing
    fun showNativeLogin() = nativeLogin
    fun getSubscribeProducts() = products

    fun load(json: JsonObject) {
        yourStoriesMarketing = json.bool("yourStoriesMarketing")
        nativeLogin = json.bool("nativeLogin")
        products = json.list("subscribeProducts")
    }
}
