package com.callavia.android.utilities

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import com.callavia.android.R
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.articledetail.model.Article
import com.callavia.android.databinding.IncludeBannerAdsBinding
import com.callavia.android.databinding.LayoutRestrictedBinding
import com.callavia.android.db.Prefs
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.user.UserProfile
import com.callavia.android.user.launchLoginFlow
import com.callavia.android.user.launchSubscribeFlow
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An access check's answer: [nag] marks a denial that only nags instead of blocking. */
data class AccessResponse(val access: Boolean, val message: String?, val nag: Boolean)

fun AccessResponse.isNagPaywall() = nag

/** An unrestricted article passes; a restricted one goes through the monthly article meter. */
fun Article.verifyArticle(): AccessResponse =
    if (restricted) meter("article_meter_", id, AppConfig.articleMeterLimit, true, "articles")
    else AccessResponse(true, null, false)

/** The edition of this date goes through the monthly edition meter, counted only when [isOpen]. */
fun String.verifyEdition(page: PageModel, isOpen: Boolean): AccessResponse =
    meter("edition_meter_", this, AppConfig.editionMeterLimit, isOpen, "editions")

/** A subscriber passes; else [id] passes while this month's meter holds it (added when [count]). */
private fun meter(name: String, id: String, limit: Int, count: Boolean, what: String): AccessResponse {
    // Subscribers skip the meter, so their reads are never counted.
    if (UserProfile.hasIAPSubscription()) return AccessResponse(true, null, false)
    // One key per calendar month in the device's time zone (name plus yyyyMM), so each month
    // starts an empty set.
    val key = name + SimpleDateFormat("yyyyMM", Locale.US).format(Date())
    // The set from getStringSet must not be changed in place; ids + id below builds a new set.
    var ids = Prefs.prefs.getStringSet(key, null).orEmpty()
    // Each id is counted once. For example, with limit 3 and {a, b, c} stored, a fourth id is not
    // added and is denied, while a, b and c still pass.
    if (count && id !in ids && ids.size < limit) {
        ids = ids + id
        Prefs.prefs.edit().putStringSet(key, ids).apply()
    }
    // A counted pass carries a message such as "2 of 3 free articles"; a pass that only checks
    // carries none.
    return if (id in ids) AccessResponse(true, if (count) "${ids.size} of $limit free $what" else null, false)
    else AccessResponse(false, null, AppConfig.paywallType == "nag")
}

/** Covers the content with the paywall; its buttons start the subscribe and login flows. */
fun LayoutRestrictedBinding.showPaywall(response: AccessResponse, id: String) {
    // Login is offered only to readers who are not logged in; subscribe is always offered.
    clRestricted.isVisible = true
    btnLogin.isVisible = !UserProfile.isLoggedIn
    btnSubscribe.setOnClickListener { launchSubscribeFlow(root.context, "paywall") }
    btnLogin.setOnClickListener { launchLoginFlow(root.context, "paywall") }
}

/** The nag paywall: the content stays open and a bar offers to subscribe. */
fun LayoutRestrictedBinding.showUpgradeMessage(response: AccessResponse, id: String) {
    // The cover is hidden, so the content stays readable under the bar.
    clRestricted.isVisible = false
    Snackbar.make(root, R.string.upgrade_message, Snackbar.LENGTH_LONG)
        .setAction(R.string.paywall_subscribe) { launchSubscribeFlow(root.context, "upgrade") }
        .show()
}

/**
 * Meant for a counted pass, the only response that carries a message.
 */
fun LayoutRestrictedBinding.showMeterMessage(response: AccessResponse) =
    Toast.makeText(root.context, response.message, Toast.LENGTH_LONG).show()

/** Shows a banner of [adUnit] in the include; hidden for an ad-free reader or without a unit. */
fun IncludeBannerAdsBinding.showBannerAd(adUnit: String) {
    // Old ad views go first, so repeated calls keep a single banner.
    root.removeAllViews()
    root.isVisible = !UserProfile.isAdsFreeExperience && adUnit.isNotEmpty()
    // Hidden means no ad is loaded at all.
    if (root.isVisible) root.showAd(adUnit, AdSize.BANNER)
}

/** Puts an ad of [adUnit] in place of the container's content and loads it; [listener] hears of it. */
fun FrameLayout.showAd(adUnit: String, size: AdSize, listener: AdListener? = null) {
    removeAllViews()
    val adView = AdView(context)
    adView.setAdSize(size)
    adView.setAdUnitId(adUnit)
    listener?.let { adView.setAdListener(it) }
    // Centred at its own size within the container.
    addView(adView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
    adView.loadAd(AdRequest.Builder().build())
}

/** Loads an interstitial of [adUnit] and shows it over [activity]; none for an ad-free reader. */
fun showInterstitialAd(activity: Activity, adUnit: String) {
    // No load is started for an ad-free reader or an empty unit.
    if (UserProfile.isAdsFreeExperience || adUnit.isEmpty()) return
    InterstitialAd.load(activity, adUnit, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
        // Shown as soon as it loads; activity is held until then.
        override fun onAdLoaded(ad: InterstitialAd) = ad.show(activity)
    })
}
