package com.callavia.android.appsetup.config

import com.callavia.android.appsetup.model.Monetization
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Ad units and intervals, read from the Monetization settings. An interval is 0 when its section
 * is not enabled.
 */
object MonetizationConfig {
    /**
     * Everything is off and every interval is 0 until load replaces this object.
     */
    var monetization = Monetization(false, "", 0, "", "", false, "", 0, false, "", 0, "", 0, "")

    val articleStickyAdUnit get() = monetization.articleStickyAdUnit
    val collectionAdUnit get() = monetization.collectionAdUnit
    val collectionAdInterval get() = if (monetization.collectionSettingsEnabled) monetization.collectionAdInterval else 0
    val eEditionAdUnit get() = monetization.eEditionAdUnit
    val eEditionAdInterval get() = if (monetization.eEditionSettingsEnabled) monetization.eEditionAdInterval else 0

    fun load(json: JsonObject) {
        // Gson builds a new object, so a key missing from the JSON does not keep this
        // placeholder's value.
        monetization = Gson().fromJson(json, Monetization::class.java)
    }
}
