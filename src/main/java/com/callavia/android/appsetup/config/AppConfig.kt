package com.callavia.android.appsetup.config

import android.graphics.Color
import com.google.gson.JsonObject

/**
 * General app settings: ads interval, links and texts of the profile tab, the paywall meter, and
 * the base address of the webservice.
 */
object AppConfig {
    var articleViewCount = 0
    var interstitialAdInterval = 0
    var interstitialAdUnit = ""
    var feedBackEmail = ""
    var termsUrl = ""
    var aboutUrl = ""
    var privacyUrl = ""
    var privacyText = ""
    var termsText = ""
    var aboutText = ""
    var articleMeterLimit = 0
    var editionMeterLimit = 0
    /**
     * This default holds only until load runs; a missing paywallType key then sets it to an empty
     * string.
     */
    var paywallType = "hard"

    /** When set (e.g. http://127.0.0.1:8080), webservice requests go to this address. */
    var serviceBaseUrl = ""
    private var accentColor = Color.BLUE

    fun getDefaultAccentColor() = accentColor

    /**
     * Every field is overwritten on load: a missing key gives "", 0 or false, and accentColor
     * falls back to Color.BLUE.
     */
    fun load(json: JsonObject) {
        interstitialAdInterval = json.int("interstitialAdInterval")
        interstitialAdUnit = json.string("interstitialAdUnit")
        feedBackEmail = json.string("feedBackEmail")
        termsUrl = json.string("termsUrl")
        aboutUrl = json.string("aboutUrl")
        privacyUrl = json.string("privacyUrl")
        privacyText = json.string("privacyText")
        termsText = json.string("termsText")
        aboutText = json.string("aboutText")
        articleMeterLimit = json.int("articleMeterLimit")
        editionMeterLimit = json.int("editionMeterLimit")
        paywallType = json.string("paywallType")
        // Stays empty when the key is absent.
        serviceBaseUrl = json.string("serviceBaseUrl")
        accentColor = json.color("accentColor", Color.BLUE)
    }
}
