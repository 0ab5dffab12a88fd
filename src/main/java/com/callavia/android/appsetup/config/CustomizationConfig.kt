package com.callavia.android.appsetup.config

import android.graphics.Color
import com.google.gson.JsonObject

/**
 * Colours, fonts and switches of the app's look.
 */
object CustomizationConfig {
    var isArticleSerifFont = false
    var collectionBgColor = Color.BLACK
    var articleBackgroundColor = Color.WHITE
    var navBarBackgroundColor = Color.WHITE
    var navBarTextColor = Color.BLACK
    var chartBeatAnalytics = false
    var hideEEditionPrintShare = false
    var sectionBackgroundColor = Color.LTGRAY
    var sectionTextColor = Color.BLACK
    var sectionHeaderColor = Color.DKGRAY
    var sectionCellBackgroundColor = Color.WHITE
    var sectionIndicatorColor = Color.GRAY
    var nativeNewsletter = false

    fun enableChartBeatAnalytics() = chartBeatAnalytics
    fun hideEEditionPrintShare() = hideEEditionPrintShare
    fun getSectionBackgroundColor() = sectionBackgroundColor
    fun getSectionTextColor() = sectionTextColor
    fun getSectionHeaderColor() = sectionHeaderColor
    fun getSectionCellBackgroundColor() = sectionCellBackgroundColor
    fun getSectionIndicatorColor() = sectionIndicatorColor
    fun showNativeNewsletter() = nativeNewsletter

    fun load(json: JsonObject) {
        isArticleSerifFont = json.bool("articleSerifFont")
        collectionBgColor = json.color("collectionBgColor", Color.BLACK)
        articleBackgroundColor = json.color("articleBackgroundColor", Color.WHITE)
        navBarBackgroundColor = json.color("navBarBackgroundColor", Color.WHITE)
        navBarTextColor = json.color("navBarTextColor", Color.BLACK)
        chartBeatAnalytics = json.bool("chartBeatAnalytics")
        hideEEditionPrintShare = json.bool("hideEEditionPrintShare")
        sectionBackgroundColor = json.color("sectionBackgroundColor", Color.LTGRAY)
        sectionTextColor = json.color("sectionTextColor", Color.BLACK)
        sectionHeaderColor = json.color("sectionHeaderColor", Color.DKGRAY)
        sectionCellBackgroundColor = json.color("sectionCellBackgroundColor", Color.WHITE)
        sectionIndicatorColor = json.color("sectionIndicatorColor", Color.GRAY)
        nativeNewsletter = json.bool("nativeNewsletter")
    }
}
