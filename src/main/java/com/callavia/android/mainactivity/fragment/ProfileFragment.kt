/*
 * Builds the profile menu screen. It colours every row, header and icon from CustomizationConfig,
 * then connects each row to a target. Some rows send a route key through the activity's
 * MainViewModel, some open a web page or an email chooser, and some start the login or subscribe
 * flow. The UserViewModel login LiveData switches the login and logout rows between two layouts.
 * Each switch ends in updateSubscription, which sets the subscribe and upgrade rows and then calls
 * checkHideView, so hiding by config is always applied last. Every helper uses the view binding,
 * so all of them can run only after onCreateView has assigned it.
 */
package com.callavia.android.mainactivity.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.callavia.android.R
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.databinding.FragmentProfileBinding
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.launchLoginFlow
import com.callavia.android.user.launchSubscribeFlow
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.addImage
import com.callavia.android.utilities.dpToPx

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Profile tab that connects the user to various app functions.
 */
@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Assigned in onCreateView and read by setLoggedIn, setLoggedOut, updateSubscription and
     * checkHideView, so none of them may run before the view is created.
     */
    private lateinit var binding: FragmentProfileBinding
    /**
     * Obtained from the activity's ViewModelProvider, so openFragment requests reach the
     * MainViewModel instance the hosting activity shares, not one private to this fragment.
     */
    private lateinit var viewModel: MainViewModel
    /**
     * Scoped to this fragment. It supplies the login state, the login prompt, subscription offers
     * and the billing client used in updateSubscription.
     */
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Holds the job started on ACTION_DOWN so that ACTION_UP or ACTION_CANCEL can cancel it; it is
     * null until the first press.
     */
    private var longClickTimer: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root view and the framework
        // adds it to the container.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        binding.svMain.setBackgroundColor(CustomizationConfig.getSectionBackgroundColor())

        // Rows that open other in-app screens pass a string route key; each key must match one
        // MainViewModel.openFragment handles.
        binding.llNotification.setOnClickListener {
            viewModel.openFragment("notificationslist")
        }

        binding.llTextSettings.setOnClickListener {
            viewModel.openFragment("textsettings")
        }

        binding.llFavorites.setOnClickListener {
            viewModel.openFragment("favorites")
        }

        // The contact row does nothing when no feedback address is configured. The mailto: data
        // with ACTION_SENDTO limits the chooser to email apps, and the recipient goes in an array
        // because EXTRA_EMAIL takes a string array.
        binding.llContact.setOnClickListener {
            if (AppConfig.feedBackEmail.isNotEmpty()) {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(AppConfig.feedBackEmail))
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.question_about_the_android_app)
                )
                startActivity(Intent.createChooser(emailIntent, ""))
            }
        }

        // Terms, About and Policy each open the matching AppConfig URL in ExternalWebViewActivity.
        binding.llTerms.setOnClickListener {
            ExternalWebViewActivity.create(requireContext(), AppConfig.termsUrl)
        }

        binding.llAbout.setOnClickListener {
            ExternalWebViewActivity.create(requireContext(), AppConfig.aboutUrl)
        }

        binding.llPolicy.setOnClickListener {
            ExternalWebViewActivity.create(requireContext(), AppConfig.privacyUrl)
        }

        binding.llReadingExperience.setOnClickListener {
            viewModel.openFragment("readingexperience")
        }

        binding.llNewsletter.setOnClickListener {
            // A logged-in user's name is appended to the page fragment; logged-out users get the
            // plain page. The analytics event is sent after the page is launched.
            val url = if (UserProfile.isLoggedIn) {
                "https://newsroom.example/newsletters/#email=${UserProfile.userName}"
            } else {
                "https://newsroom.example/newsletters/"
            }
            ExternalWebViewActivity.create(requireContext(), url)
            AnalyticsCollector.sendScreenEvent("Link: Newsletters")
        }

        binding.llWeather.setOnClickListener {
            viewModel.openFragment("manageweather")
        }

        // Each label is replaced only when its config text is non-empty; otherwise the layout's
        // default text stays.
        if (AppConfig.privacyText.isNotEmpty()) {
            binding.tvPolicy.text = AppConfig.privacyText
        }

        if (AppConfig.termsText.isNotEmpty()) {
            binding.tvTermsOfUse.text = AppConfig.termsText
        }

        if (AppConfig.aboutText.isNotEmpty()) {
            binding.tvAboutUs.text = AppConfig.aboutText
        }

        // Labels and icons are tinted with the same section text colour so each icon matches its
        // label.
        val textViews = arrayOf(binding.tvLogin, binding.tvLogout, binding.tvSubscribe,
            binding.tvUserName, binding.tvNotificationSettings, binding.tvNewsletter,
            binding.tvArticleContent, binding.tvReadingExperience, binding.tvFavorites,
            binding.tvWeather, binding.tvPolicy, binding.tvTermsOfUse, binding.tvAboutUs,
            binding.tvContact, binding.tvUpgrade)

        val imageViews = arrayOf(binding.ivLoginIcon, binding.ivLogoutIcon,
            binding.ivSubscribeIcon, binding.ivNotification, binding.ivNewsletter,
            binding.ivTextSize, binding.ivReadingExperience, binding.ivFavourites,
            binding.ivWeather, binding.ivPolicy, binding.ivTerms, binding.ivAbout,
            binding.ivContact, binding.ivUpgradeIcon)

        for (tv in textViews) {
            tv.setTextColor(CustomizationConfig.getSectionTextColor())
        }

        for (imgView in imageViews) {
            imgView.imageTintList =
                ColorStateList.valueOf(CustomizationConfig.getSectionTextColor())
        }

        // The as? cast yields null and skips the background call when a header's parent is not a
        // View; the header text colour is still set.
        val sectionHeaders = arrayOf(binding.tvAccount, binding.tvNotifications,
            binding.tvAppSetting, binding.tvAbout)

        for (header in sectionHeaders) {
            (header.parent as? View)?.setBackgroundColor(
                CustomizationConfig.getSectionBackgroundColor())

            header.setTextColor(CustomizationConfig.getSectionHeaderColor())
        }

        val linearLayouts = arrayOf(binding.llLogin, binding.llLogout, binding.llSubscribe,
            binding.llNotification, binding.llNewsletter, binding.llTextSettings,
            binding.llReadingExperience, binding.llFavorites,
            binding.llWeather, binding.llPolicy, binding.llTerms, binding.llAbout,
            binding.llContact, binding.llUpgrade)

        for (layout in linearLayouts) {
            layout.setBackgroundColor(
                CustomizationConfig.getSectionCellBackgroundColor()
            )
        }

        // Indicators use a colour filter rather than a tint list, with their own configured
        // colour.
        val indicators = arrayOf(binding.indLogin, binding.indLogout, binding.indSubscribe,
            binding.indNotification, binding.indNewsletter, binding.indArticleContent,
            binding.indReadingExperience, binding.indFavorites,
            binding.indWeather, binding.indPolicy, binding.indTerms, binding.indAboutUs,
            binding.indContact, binding.indUpgrade)

        for (imgView in indicators) {
            imgView.setColorFilter(CustomizationConfig.getSectionIndicatorColor())
        }

        // Bound to viewLifecycleOwner, so LiveData sends the current login state when the view
        // becomes active and stops when the view is destroyed. Both branches end in
        // updateSubscription.
        userViewModel.userLoggedIn.observe(viewLifecycleOwner) { isLoggedIn ->
            if (isLoggedIn) {
                setLoggedIn()
            } else {
                setLoggedOut()
            }
        }

        // After the login flow is launched, consumeLoginPrompt marks the request as handled so the
        // same prompt is acted on once.
        userViewModel.promptToLogin.observe(viewLifecycleOwner) { prompt ->
            if (prompt) {
                launchLoginFlow(requireContext(), "profile")
                userViewModel.consumeLoginPrompt()
            }
        }

        // Sent each time the view is created, not each time the tab is shown.
        AnalyticsCollector.sendScreenEvent("Profile")
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including returns to this fragment, and only when UserProfile
        // already reports a logged-in user.
        if (UserProfile.isLoggedIn) {
            userViewModel.verifyUser()
        }
    }

    /**
     * The user has logged in to the app. Adjust profile options and UI.
     */
    private fun setLoggedIn() {
        binding.tvUserName.visibility = View.VISIBLE
        // The logged_in_as string must hold a format placeholder for the user name.
        binding.tvUserName.text = String.format(getString(R.string.logged_in_as),
            UserProfile.userName)
        binding.tvLogin.setText(R.string.modify_account_information)
        binding.ivLoginIcon.setImageResource(R.drawable.ic_person)
        // When logged in, the login row opens account management instead of the login flow.
        binding.llLogin.setOnClickListener {
            viewModel.openFragment("manageaccount")
        }
        binding.lineLogout.visibility = View.VISIBLE
        binding.llLogout.visibility = View.VISIBLE
        // Logout runs only from the dialog's yes button; cancel leaves the session untouched.
        binding.llLogout.setOnClickListener {
            DialogSimpleMessage.Builder()
                .setMessage(getString(R.string.confirm_logout))
                .setYesMessage(getString(R.string.logout))
                .setNoMessage(getString(R.string.cancel))
                .setYesListener { userViewModel.logout() }
                .show(childFragmentManager)
        }

        updateSubscription()
    }

    /**
     * The user has logged out of the app. Set profile options and UI to a logged out state.
     */
    private fun setLoggedOut() {
        binding.tvUserName.visibility = View.GONE
        binding.tvLogin.setText(R.string.log_in)
        binding.ivLoginIcon.setImageResource(R.drawable.ic_log_in)
        // Replaces the manage-account listener set in setLoggedIn, so the same row starts the
        // login flow again.
        binding.llLogin.setOnClickListener {
            launchLoginFlow(requireContext(), "profile")
        }
        binding.lineLogout.visibility = View.GONE
        binding.llLogout.visibility = View.GONE

        updateSubscription()
    }

    override fun onResume() {
        super.onResume()

        // Visibility set by config runs in onResume and after each updateSubscription, so
        // config-disabled rows stay hidden even if setLoggedIn or updateSubscription showed them.
        checkHideView()
    }

    /**
     * Hide profile options that are disabled by the app config.
     */
    private fun checkHideView() {
        // Only hides views and never makes any visible, so a row hidden here stays hidden until
        // other code sets it VISIBLE.
        val showNativeLogin = ProfileConfig.showNativeLogin()
        if (!showNativeLogin) {
            binding.tvAccount.visibility = View.GONE
            binding.llSubscribe.visibility = View.GONE
            binding.lineSubscribe.visibility = View.GONE
            binding.llLogin.visibility = View.GONE
            binding.lineLogin.visibility = View.GONE
            binding.tvUserName.visibility = View.GONE
        }

        // Reading experience is hidden when either the eedition tab is missing or the reader
        // experience setting is off.
        if (!NavigationConfig.tabExists("eedition") || !NavigationConfig.showReaderExperience()) {
            binding.llReadingExperience.visibility = View.GONE
            binding.lineReadingExperience.visibility = View.GONE
        }

        if (!CustomizationConfig.showNativeNewsletter()) {
            binding.llNewsletter.visibility = View.GONE
            binding.lineNewsletter.visibility = View.GONE
        }
    }

    /**
     * Adjust subscribe and upgrade UI based off of the user's current subscription.
     */
    private fun updateSubscription() {
        // Read once to choose the branch; the offers observer below reads hasIAPSubscription again
        // when offers arrive, since the state may have changed by then.
        val isSubscribed = UserProfile.hasIAPSubscription()
        // The upgrade row shows only once the offers of a subscribed user call for it.
        binding.llUpgrade.visibility = View.GONE
        binding.lineUpgrade.visibility = View.GONE
        if (isSubscribed) {
            binding.llSubscribe.visibility = View.VISIBLE
            binding.lineSubscribe.visibility = View.VISIBLE
            binding.tvSubscribe.setText(R.string.manage_subscription)
            binding.ivSubscribeIcon.setImageResource(R.drawable.ic_subscription)
            binding.llSubscribe.setOnClickListener {
                try {
                    // The subscription id is read at click time, so the Play Store subscriptions
                    // page opens for the current subscription. Any exception, such as no app to
                    // handle the link, shows a toast instead.
                    val sku = UserProfile.subscription
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=${requireContext().packageName}")
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        requireContext(),
                        R.string.cant_open_playstore,
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }

            // Load available subscriptions to compare the top-priority offer with the user's subscription
            userViewModel.getAvailableSubscriptions("", ArrayList(), "", "")
            // On each delivery the billing connection is ended first. The row changes only while
            // the user is still subscribed and offers exist. It looks for the offer with priority
            // exactly 1000. For example, with offers A at 1000 and B at 500 and a user on B, the
            // upgrade row shows. A user on A, or no offer at 1000, hides it. With an empty list it
            // stays GONE as set above.
            userViewModel.availableSubscriptions.observe(viewLifecycleOwner) { offers ->
                userViewModel.billingClient.endConnection()
                if (UserProfile.hasIAPSubscription() && offers.isNotEmpty()) {
                    val currentProduct = offers.find { it.priority == 1000 }
                    if (currentProduct != null &&
                        currentProduct.productId != UserProfile.subscription) {
                        binding.llUpgrade.visibility = View.VISIBLE
                        binding.lineUpgrade.visibility = View.VISIBLE
                        // The image is sized 85 by 20 dp, converted to pixels for the current
                        // screen density.
                        binding.tvUpgrade.addImage("News+", R.drawable.news_plus_black,
                            dpToPx(85f, requireContext()), dpToPx(20f, requireContext()))

                        binding.tvUpgrade.setOnClickListener {
                            // The paywall analytics bundle records login as 1 or 0, an empty asset
                            // id and the profile_upsell method before the subscribe flow starts.
                            val bundle = Bundle()
                            bundle.putInt("logged_in", if (UserProfile.isLoggedIn) 1 else 0)
                            bundle.putString("asset_uuid", "")
                            bundle.putString("method", "profile_upsell")
                            AnalyticsCollector.sendFirebaseEvent("paywall_appear", bundle)
                            launchSubscribeFlow(requireContext(), "profile")
                        }

                    } else {
                        binding.llUpgrade.visibility = View.GONE
                        binding.lineUpgrade.visibility = View.GONE
                    }
                }
            }
        } else if (ProfileConfig.getSubscribeProducts().isEmpty()) {
            binding.llSubscribe.visibility = View.GONE
            binding.lineSubscribe.visibility = View.GONE
        } else {
            binding.llSubscribe.visibility = View.VISIBLE
            binding.lineSubscribe.visibility = View.VISIBLE
            binding.tvSubscribe.setText(R.string.subscribe)
            binding.ivSubscribeIcon.setImageResource(R.drawable.ic_subscribe)
            binding.llSubscribe.setOnClickListener {
                launchSubscribeFlow(requireContext(), "profile")
            }
        }
        // checkHideView never touches the upgrade row, so the observer's later visibility change
        // for that row is not overridden here.
        checkHideView()
    }

    /**
     * Starts a background timer on press and cancels it on release or cancel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleLongClickTouch(v: View, event: MotionEvent): Boolean {
        // Consumes down, up and cancel by returning true and returns false for any other action.
        // The job runs on Dispatchers.Default inside lifecycleScope, so it is also cancelled when
        // the fragment's lifecycle ends.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                longClickTimer = lifecycleScope.launch(Dispatchers.Default) {
                }
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                longClickTimer?.cancel()
                return true
            }
        }
        return false
    }

}
