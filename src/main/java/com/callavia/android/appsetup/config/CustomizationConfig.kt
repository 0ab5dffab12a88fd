/*
 * Holds the app's look settings as singleton fields with built-in defaults. Settings.load
 * overwrites every field from the "customization" section of settings.json at start. The accessor
 * functions return the same fields, so callers can read either the field or its accessor.
 */
package com.callavia.android.appsetup.config

import android.graphics.Color
import com.google.gson.JsonObject

/**
 * Colours, fonts and switches of the app's look.
 */
object CustomizationConfig {
    /**
     * Each colour's load fallback equals its default here, so a missing or invalid hex value
     * leaves that default in place.
     */
    var isArticleSerifFont = false
    var collectionBgColor = Color.BLACK
    var articleBackgroundColor = Color.WHITE
    var navBarBackgroundColor = Color.WHITE
    var navBarTextColor = Color.BLACK
    var chartBeatAnalytics = false
    var hideEEditionPrintShare = false
    var sectionBackground = Color.LTGRAY
    var sectionText = Color.BLACK
    var sectionHeader = Color.DKGRAY
    var sectionCellBackground = Color.WHITE
    var sectionIndicator = Color.GRAY
    var nativeNewsletter = false

    fun enableChartBeatAnalytics() = chartBeatAnalytics
    fun hideEEditionPrintShare() = hideEEditionPrintShare
    fun getSectionBackgroundColor() = sectionBackground
    fun getSectionTextColor() = sectionText
    fun getSectionHeaderColor() = sectionHeader
    fun getSectionCellBackgroundColor() = sectionCellBackground
    fun getSectionIndicatorColor() = sectionIndicator
    fun showNativeNewsletter() = nativeNewsletter

    /**
     * Switches go through bool, so an absent key gives false. Colours go through color, so for
     * example a missing "navBarTextColor" gives Color.BLACK.
     */
    fun load(json: JsonObject) {
        isArticleSerifFont = json.bool("articleSerifFont")
        collectionBgColor = json.color("collectionBgColor", Color.BLACK)
        articleBackgroundColor = json.color("articleBackgroundColor", Color.WHITE)
        navBarBackgroundColor = json.color("navBarBackgroundColor", Color.WHITE)
        navBarTextColor = json.color("navBarTextColor", Color.BLACK)
        chartBeatAnalytics = json.bool("chartBeatAnalytics")
        hideEEditionPrintShare = json.bool("hideEEditionPrintShare")
        // The section colours are read from keys ending in "Color", which differ from the field
        // names they fill.
        sectionBackground = json.color("sectionBackgroundColor", Color.LTGRAY)
        sectionText = json.color("sectionTextColor", Color.BLACK)
        sectionHeader = json.color("sectionHeaderColor", Color.DKGRAY)
        sectionCellBackground = json.color("sectionCellBackgroundColor", Color.WHITE)
        sectionIndicator = json.color("sectionIndicatorColor", Color.GRAY)
        nativeNewsletter = json.bool("nativeNewsletter")
    }
}
