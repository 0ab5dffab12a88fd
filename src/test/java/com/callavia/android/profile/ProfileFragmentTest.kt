/*
 * Drives the profile screen inside a full MainActivity under Robolectric. It checks which rows
 * show, their colours, and where each row's click leads. Tests set the static config objects and
 * the sign-in and billing test state, then call start() again so a fresh screen reads the new
 * values. tearDown clears only the signed-in user and the purchase; the config objects keep
 * whatever a test assigned. Navigation is read from MainViewModel.fragmentName, and started
 * activities from the activity shadow's queue.
 */
package com.callavia.android.profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.callavia.android.R
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mainactivity.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import signin.SignInService

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @After
    fun tearDown() {
        SignInService.setSignedInUser(null)
        BillingClient.setTestPurchase(null)
    }

    /**
     * setup() takes the activity through its lifecycle to a resumed, visible state, so the profile
     * views exist when start() returns.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.click(id: Int) {
        requireViewById<View>(id).performClick()
        // Idling runs the work the click posted to the main looper, such as dialogs, navigation
        // and toasts, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both count as hidden.
     */
    private fun MainActivity.shown(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun rowsTakeTheSettingsColoursAndSettingsHideRows() {
        CustomizationConfig.sectionText = Color.RED
        CustomizationConfig.sectionHeader = Color.BLUE
        CustomizationConfig.sectionCellBackground = Color.YELLOW
        var a = start()
        assertEquals(Color.RED, a.requireViewById<TextView>(R.id.tvWeather).currentTextColor)
        // The row icon is tinted with the section text colour, so the tint list must be set; a
        // null tint list fails on !!.
        assertEquals(Color.RED, a.requireViewById<ImageView>(R.id.ivWeather).imageTintList!!.defaultColor)
        assertEquals(Color.BLUE, a.requireViewById<TextView>(R.id.tvAbout).currentTextColor)
        // The row background must be a plain ColorDrawable, or the cast throws.
        assertEquals(Color.YELLOW, (a.requireViewById<View>(R.id.llWeather).background as ColorDrawable).color)
        assertEquals(true, a.shown(R.id.llLogin) && a.shown(R.id.llReadingExperience) && a.shown(R.id.llNewsletter))

        ProfileConfig.nativeLogin = false
        NavigationConfig.tabs = listOf("news")
        CustomizationConfig.nativeNewsletter = false
        // A fresh activity is needed because the earlier screen was built with the previous
        // settings.
        a = start()
        for (id in listOf(R.id.tvAccount, R.id.llLogin, R.id.llSubscribe, R.id.llReadingExperience, R.id.llNewsletter)) {
            assertEquals(false, a.shown(id))
        }
    }

    @Test
    fun contactOpensAMailChooser() {
        AppConfig.feedBackEmail = "desk@news.example"
        val a = start()
        a.click(R.id.llContact)
        // nextStartedActivity removes and returns the oldest intent this activity started.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual mail intent in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The recipient list holds exactly the configured feedback address; single() fails on zero
        // or several.
        assertEquals("desk@news.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun termsOpenInTheWebViewScreen() {
        AppConfig.termsUrl = "https://other.example/terms"
        val a = start()
        a.click(R.id.llTerms)
        val intent = shadowOf(a).nextStartedActivity
        // The terms URL opens in the app's own web view screen, even though it is on another host.
        assertEquals(ExternalWebViewActivity::class.java.name, intent.component!!.className)
        // The captured intent starts the screen, so whatever extras the profile row put in it
        // reach ExternalWebViewActivity.
        val web = Robolectric.buildActivity(ExternalWebViewActivity::class.java, intent).setup().get()
        // lastLoadedUrl comes from Robolectric's WebView shadow and records the URL the screen
        // asked to load.
        assertEquals("https://other.example/terms", shadowOf(web.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun loginRowStartsSignInAndLogoutAsksFirst() {
        var a = start()
        a.click(R.id.llLogin)
        // With nobody signed in, the row calls the sign-in service, which here only shows this
        // toast.
        assertEquals("Sign-in is not available", ShadowToast.getTextOfLatestToast())

        SignInService.setSignedInUser("Jane")
        a = start()
        assertEquals("Logged in as Jane", a.text(R.id.tvUserName))
        assertEquals(a.getString(R.string.modify_account_information), a.text(R.id.tvLogin))
        a.click(R.id.llLogin)
        // When signed in, the same row navigates to account management instead of starting
        // sign-in.
        assertEquals("manageaccount", ViewModelProvider(a).get(MainViewModel::class.java).fragmentName.value)

        a.click(R.id.llLogout)
        val fragment = a.supportFragmentManager.findFragmentById(R.id.frContainer)!!
        // The logout confirmation is shown by the fragment in frContainer through its child
        // fragment manager, under DialogSimpleMessage.TAG.
        val dialog = fragment.childFragmentManager.findFragmentByTag(DialogSimpleMessage.TAG) as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the button's dismissal and the logout's view updates run before the row
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(a.getString(R.string.log_in), a.text(R.id.tvLogin))
        assertEquals(false, a.shown(R.id.llLogout) || a.shown(R.id.tvUserName))
    }

    @Test
    fun rejectedSessionLogsOutAndPromptsLoginOnce() {
        SignInService.setSignedInUser("Jane")
        // A user is set, but the server will reject the session, so the screen must show the
        // logged-out state when it is built.
        SignInService.expireSession()
        val a = start()
        assertEquals(a.getString(R.string.log_in), a.text(R.id.tvLogin))
        // Exactly one toast proves the login prompt is shown once, not on each check of the
        // session.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun subscribeWhenUnpaidManageAndUpgradeForSubscribers() {
        // The test billing client gives the first listed product the highest priority. In the
        // checks below, "plus" (listed first) hides the upgrade row and "basic" offers it.
        ProfileConfig.products = listOf("plus", "basic")
        var a = start()
        assertEquals(a.getString(R.string.subscribe), a.text(R.id.tvSubscribe))
        a.click(R.id.llSubscribe)
        // Without a purchase, the row launches the billing flow, which here only shows this toast.
        assertEquals("Purchases are not available", ShadowToast.getTextOfLatestToast())
        assertEquals(false, a.shown(R.id.llUpgrade))

        BillingClient.setTestPurchase("basic")
        a = start()
        assertEquals(a.getString(R.string.manage_subscription), a.text(R.id.tvSubscribe))
        assertEquals(true, a.shown(R.id.llUpgrade))
        a.click(R.id.llSubscribe)
        // For a subscriber, the row opens the Play subscriptions page for the purchased product
        // and this package instead of the billing flow.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=basic&package=com.callavia.android",
            shadowOf(a).nextStartedActivity.dataString)

        BillingClient.setTestPurchase("plus")
        assertEquals(false, start().shown(R.id.llUpgrade))

        BillingClient.setTestPurchase(null)
        ProfileConfig.products = listOf()
        // With no products configured, the subscribe row is hidden entirely.
        assertEquals(false, start().shown(R.id.llSubscribe))
    }

    @Test
    fun rowsOpenTheirScreens() {
        val a = start()
        val routes = mapOf(R.id.llNotification to "notificationslist", R.id.llTextSettings to "textsettings",
            R.id.llFavorites to "favorites", R.id.llReadingExperience to "readingexperience",
            R.id.llWeather to "manageweather")
        for ((id, name) in routes) {
            a.click(id)
            // fragmentName is read after each click, so every row's own route is checked, not just
            // the last one.
            assertEquals(name, ViewModelProvider(a).get(MainViewModel::class.java).fragmentName.value)
        }
        // mapOf keeps insertion order, so the weather row is clicked last and its toast is the
        // latest. The route is set, yet the app reports that weather is not part of it.
        assertEquals("manageweather is not part of this app", ShadowToast.getTextOfLatestToast())
    }
}
