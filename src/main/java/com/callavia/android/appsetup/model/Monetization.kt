/*
 * Holds ad settings for each screen: article, collection and e-edition each have an enabled flag,
 * an ad unit and an interval, plus splash-screen and app-open ad fields.
 */
package com.callavia.android.appsetup.model

data class Monetization(
    val articleSettingsEnabled: Boolean,
    val articleAdUnit: String,
    val articleAdInterval: Int,
    val articleAdType: String,
    val articleStickyAdUnit: String,
    val collectionSettingsEnabled: Boolean,
    val collectionAdUnit: String,
    val collectionAdInterval: Int,
    val eEditionSettingsEnabled: Boolean,
    val eEditionAdUnit: String,
    val eEditionAdInterval: Int,
    val splashScreenOverlayImage: String,
    val splashScreenDelay: Int,
    val appOpenAdUnit: String
)
