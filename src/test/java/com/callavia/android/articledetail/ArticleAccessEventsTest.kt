/*
 * Opens the article screen against the test webservice and checks the effects that depend on
 * configuration and purchases. These are the restricted overlay and meter toast, the banner and
 * interstitial ads, the ad-free event, the home button, and Firebase and Chartbeat tracking. load
 * waits until the view model has published the main article, so that assertions see the loaded
 * screen.
 */
package com.callavia.android.articledetail

import android.view.View
import com.callavia.android.TestService
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.android.billingclient.api.BillingClient
import com.chartbeat.androidsdk.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The article screen's access check, ads, events and analytics. */
@RunWith(RobolectricTestRunner::class)
class ArticleAccessEventsTest {
    @Before
    fun setUp() = TestService.use()

    @After
    fun tearDown() = BillingClient.setTestPurchase(null)

    /**
     * open is the shared helper next to ArticleDetailTest. waitFor's default of ten seconds bounds
     * the wait.
     */
    private fun load(id: String) = open(id).get().also { a -> TestService.waitFor { a.viewModel().mainArticleLoaded.value != null } }

    private fun ArticleDetailActivity.viewModel() =
        androidx.lifecycle.ViewModelProvider(this)[ArticleDetailViewModel::class.java]

    @Test
    fun hardPaywallThenMeterAccessWithBannerAd() {
        // A limit of 0 leaves no free articles, so the restricted article shows its overlay.
        // Without a purchase, the subscribe button only shows a toast.
        AppConfig.articleMeterLimit = 0
        val a = load("article-restricted")
        assertEquals(View.VISIBLE, a.binding.clRestricted.root.visibility)
        a.binding.clRestricted.btnSubscribe.performClick()
        assertEquals("Purchases are not available", ShadowToast.getTextOfLatestToast())
        // Raising the limit to 1 lets the second screen use the one free slot. The toast announces
        // it, the overlay is gone and the banner ad shows.
        AppConfig.articleMeterLimit = 1
        val b = load("article-restricted")
        assertEquals("1 of 1 free articles", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, b.binding.clRestricted.root.visibility)
        assertEquals(View.VISIBLE, b.binding.includeAd.root.visibility)
    }

    @Test
    fun interstitialEveryIntervalViews() {
        // With an interval of 2 and the view count reset, the first view shows no dialog and the
        // second shows the interstitial.
        AppConfig.interstitialAdInterval = 2
        AppConfig.articleViewCount = 0
        load("article-plain")
        assertNull(ShadowDialog.getLatestDialog())
        load("article-plain")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun homeClosesArticlesAndAdFreeHidesTheAd() {
        ProfileConfig.yourStoriesMarketing = true
        val a = load("article-plain")
        // The purchase is set before the event is posted. The 300 ms wait lets the main looper
        // deliver the event, after which the ad container is hidden and emptied.
        BillingClient.setTestPurchase("news_monthly")
        EventBus.getDefault().post("ad_free_acquired")
        TestService.waitFor(300) { false }
        assertEquals(View.GONE, a.binding.includeAd.root.visibility)
        assertEquals(0, a.binding.includeAd.root.childCount)
        // Home finishes the article screen once the looper has run.
        a.actionBarBinding.ivHome.performClick()
        TestService.waitFor(300) { false }
        assertTrue(a.isFinishing)
    }

    @Test
    fun analyticsAndChartbeatOnlyWhenEnabled() {
        CustomizationConfig.chartBeatAnalytics = false
        // currentView is reset so that a value left by an earlier screen cannot satisfy the check.
        Tracker.currentView = null
        load("article-plain")
        assertNull(Tracker.currentView)
        assertTrue("article_view" in FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events)
        CustomizationConfig.chartBeatAnalytics = true
        // A second screen opens with Chartbeat enabled. Its tracked view ends with the article's
        // page name and is cleared when the screen pauses and stops.
        val controller = open("article-plain")
        TestService.waitFor { Tracker.currentView != null }
        assertTrue(Tracker.currentView!!.endsWith("article-plain.html"))
        controller.pause().stop()
        assertNull(Tracker.currentView)
    }
}
