/*
 * Shows one edition's pages one at a time, each in a fresh PageDetailFragment swapped into
 * frContainer, with a bottom tab bar for the page list, puzzle jump, share, print, crop, hide and
 * a tablet-only display setting. onCreate reads edition_id, initObserver asks the view model to
 * load pages, and each pages emission rebuilds the tabs and reopens the view model's stored
 * pagePosition through setPage. setPage does the central work: it checks the range, animates the
 * swap, stores the position, runs the access check that may show a paywall, updates the counter
 * and arrows, resyncs the selected tab and decides the banner ad. Tabs are dispatched by their
 * text, and an empty last tab is selected by default so that every real tab can be tapped.
 */
package com.callavia.android.eedition.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.ActivityEditionPagesBinding
import com.callavia.android.databinding.DialogShareBitmapBinding
import com.callavia.android.databinding.PopupEditionScaleBinding
import com.callavia.android.db.Prefs
import com.callavia.android.eedition.adapter.PageAdapter
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.viewmodel.EEditionPagesViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.exitFullscreen
import com.callavia.android.utilities.isDeviceTablet
import com.callavia.android.utilities.setFullscreen
import com.callavia.android.utilities.verifyEdition
import com.callavia.android.utilities.isNagPaywall
import com.callavia.android.utilities.showPaywall
import com.callavia.android.utilities.showUpgradeMessage
import com.callavia.android.utilities.showMeterMessage
import com.callavia.android.utilities.showBannerAd
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import androidx.print.PrintHelper

/**
 * Hilt generates the Hilt_EEditionPagesActivity superclass, which performs injection before
 * onCreate.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EEditionPagesActivity : Hilt_EEditionPagesActivity() {

    private lateinit var binding: ActivityEditionPagesBinding

    /**
     * Holds pagePosition; setPage compares against it to choose the animation direction before
     * overwriting it.
     */
    private val viewModel: EEditionPagesViewModel by viewModels()

    /**
     * The page fragment most recently committed; share, print and crop read its bitmap, so those
     * actions do nothing while it or its bitmap is null.
     */
    private var fragment: PageDetailFragment? = null

    /**
     * Falls back to an empty string when the intent has no edition_id; it is passed to getPages
     * and to the paywall and upgrade messages.
     */
    private lateinit var editionId: String

    // Set while setPage selects the tab of the new page, so that selection moves no page.
    private var isSyncingTab = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditionPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        window.statusBarColor = CustomizationConfig.navBarBackgroundColor
        editionId = intent.extras?.getString("edition_id") ?: ""

        initView()

        initObserver()

        AnalyticsCollector.sendScreenEvent("EEdition")
    }

    private fun initView() {
        binding.toolBar.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
        binding.ivBack.setColorFilter(CustomizationConfig.navBarTextColor)
        binding.rvPages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.tvPage.setTextColor(CustomizationConfig.navBarTextColor)
        binding.tvBack.setTextColor(CustomizationConfig.navBarTextColor)
        binding.ivForward.setColorFilter(CustomizationConfig.navBarTextColor)
        binding.ivBackward.setColorFilter(CustomizationConfig.navBarTextColor)

        binding.ivBack.setOnClickListener { finish() }
        binding.bShow.setOnClickListener { showTabs() }
        // Buttons and the vLeft/vRight tap areas step by one page; setPage ignores steps past
        // either end, so backward on page 0 does nothing.
        binding.ivForward.setOnClickListener { setPage(viewModel.pagePosition + 1) }
        binding.ivBackward.setOnClickListener { setPage(viewModel.pagePosition - 1) }
        binding.vRight.setOnClickListener { setPage(viewModel.pagePosition + 1) }
        binding.vLeft.setOnClickListener { setPage(viewModel.pagePosition - 1) }
        binding.ivCancel.setOnClickListener { showTabs() }
        // Takes the area currently framed by the crop view and offers it for sharing in a dialog.
        binding.ivDone.setOnClickListener {
            val croppedImage = binding.cropView.croppedImage
            showCropDialog(croppedImage)
        }

        // Aspect presets for the crop frame; showCropView resets it to 1:1 each time the crop view
        // opens.
        binding.tv1v1.setOnClickListener { binding.cropView.setAspectRatio(1, 1) }
        binding.tv3v4.setOnClickListener { binding.cropView.setAspectRatio(3, 4) }
        binding.tv4v3.setOnClickListener { binding.cropView.setAspectRatio(4, 3) }
        binding.tv16v9.setOnClickListener { binding.cropView.setAspectRatio(16, 9) }
        binding.tv9v16.setOnClickListener { binding.cropView.setAspectRatio(9, 16) }
    }

    private fun initObserver() {
        // Loading is requested before the observers attach; results arrive through the pages
        // LiveData observed below.
        viewModel.getPages(editionId)
        // Comparing with true treats a null loading value as not loading.
        viewModel.isLoading.observe(this) { binding.progressBar.isVisible = it == true }
        viewModel.errorMessage.observe(this) { message ->
            message?.let {
                DialogSimpleMessage.create(message, supportFragmentManager)
                viewModel.consumeError()
            }
        }

        // Every emission rebuilds the tab bar and reopens the stored position with isOpen true,
        // which verifyEdition and the instructions dialog treat as a fresh open.
        viewModel.pages.observe(this) {
            setupTabBar()
            setPage(viewModel.pagePosition, true)
        }

        // Only true toggles the bars; the value is then reset to null so that a later
        // re-observation does not toggle again.
        viewModel.pageDoubleClicked.observe(this) { shouldChange ->
            if (shouldChange == true) {
                if (binding.tabLayout.isVisible) hideTabs() else showTabs()
                viewModel.pageDoubleClicked.postValue(null)
            }
        }

        viewModel.pageSelected.observe(this) { page ->
            if (page > -1) {
                setPage(page)
                viewModel.pageSelected.postValue(-1) //allow to select same page
            }
        }
    }

    /**
     * Example with 10 pages and pagePosition 3: setPage(4) passes the range check, animates in
     * from the right, stores 4, shows "Page 5/10" and keeps both arrows visible; setPage(10)
     * returns at once and changes nothing.
     */
    private fun setPage(pagePosition: Int, isOpen: Boolean = false) {
        val pages = viewModel.pages.value ?: listOf()
        // With no pages loaded the upper bound is -1, so every position returns here.
        if (pagePosition < 0 || pagePosition > (pages.size - 1)) return //check position range

        //update fragment and animation
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Must run before pagePosition is overwritten below; reopening the same position counts as
        // not greater and uses the left-to-right animation.
        if (pagePosition > viewModel.pagePosition)
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
        else
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
        viewModel.pagePosition = pagePosition
        // A new fragment is created for every page change, and the field is updated so share,
        // print and crop use this page's bitmap.
        fragment = PageDetailFragment()
        transaction.replace(R.id.frContainer, fragment!!)
        transaction.commit()

        // May show the paywall and disable the arrows; the isInvisible lines below control
        // visibility separately from that enabled state.
        verifyAccess(pages[pagePosition], isOpen)
        //update page number
        binding.tvPage.text = "${resources.getString(R.string.page)} ${pagePosition + 1}/${pages.size}"
        binding.ivForward.isInvisible = viewModel.pagePosition >= (pages.size - 1)
        binding.ivBackward.isInvisible = pagePosition <= 0
        if (isOpen.not()) binding.vRight.setImageDrawable(null)

        //update tab position
        isSyncingTab = true
        // Index 1 is the puzzle tab whenever setupTabBar added it; otherwise the empty placeholder
        // is selected, which reaches selectTab with "" and only hides the page list. If the tab is
        // already selected, onTabReselected runs selectTab again, so picking from the page list
        // closes it.
        if (viewModel.isCurrentPagePuzzle())
            binding.tabLayout.getTabAt(1)?.select()
        else binding.tabLayout.getTabAt(binding.tabLayout.tabCount - 1)?.select()
        isSyncingTab = false

        // Shown once on an open, then remembered in Prefs so it never repeats.
        if (isOpen && Prefs.isEditionInstructionsShown().not()) {
            val message = getString(R.string.edition_instructions)
            DialogSimpleMessage.create(message, supportFragmentManager)
            Prefs.setEditionInstructionsShown()
        }

        // The banner is decided again on every page change.
        loadStickyAds()
    }

    /**
     * Tab order is Pages, Puzzle if any, Share and Print unless disabled, Crop, Hide, Display on
     * tablets, then the placeholder; setPage relies on Puzzle being index 1 and the placeholder
     * being last.
     */
    private fun setupTabBar() {
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_pages).setIcon(R.drawable.pages))
        if (viewModel.firstPuzzlePage != -1) // Show puzzle tab if puzzle exist
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_puzzle).setIcon(R.drawable.puzzle))
        if (CustomizationConfig.hideEEditionPrintShare().not()) { // Show print and share tabs unless disabled in config
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_share).setIcon(R.drawable.share))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_print).setIcon(R.drawable.print))
        }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_crop).setIcon(R.drawable.crop)) // Show crop tab
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_hide).setIcon(R.drawable.hide)) // Show hide tab
        if (isDeviceTablet(this)) // Show display settings only for tablets
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.display).setIcon(R.drawable.display_24))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("")) // Empty placeholder tab used as the default selection
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        //tint icons
        binding.tabLayout.tabTextColors = getTabIconColorStateList()
        binding.tabLayout.tabIconTint = getTabIconColorStateList()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselection is routed the same way, so tapping Share or Print twice runs it twice.
            override fun onTabSelected(tab: TabLayout.Tab) { selectTab(tab.text.toString()) }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) { selectTab(tab.text.toString()) }
        })
    }

    //states for selected or un-selected tab
    private fun getTabIconColorStateList(): ColorStateList {
        // The first matching state wins: activated tabs get the selected color, all others the
        // unselected one.
        val states = arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf(-android.R.attr.state_activated))
        val colors = intArrayOf(getColor(R.color.selected_tab_color), getColor(R.color.un_selected_tab_color))
        return ColorStateList(states, colors)
    }

    /**
     * Each call first hides the page list and the placeholder tab's view, so the placeholder never
     * appears as a tab; each branch then shows only what it needs, and unknown text such as the
     * placeholder's matches no branch.
     */
    private fun selectTab(tabText: String) {
        binding.rvPages.isVisible = false
        binding.tabLayout.getTabAt(binding.tabLayout.tabCount - 1)?.view?.isVisible = false
        when {
            tabText == getString(R.string.tab_pages) -> {
                binding.rvPages.isVisible = true
                // The adapter is built once on first use and then only refreshed.
                if (binding.rvPages.adapter == null) {
                    binding.rvPages.adapter = PageAdapter(viewModel)
                }
                binding.rvPages.adapter?.notifyDataSetChanged()
                // Brings the current page into view in the thumbnail strip.
                binding.rvPages.scrollToPosition(viewModel.pagePosition)
            }
            // The isSyncingTab check skips the jump when setPage itself selected this tab.
            tabText == getString(R.string.tab_puzzle) -> {
                // Avoids reloading and re-animating when already on the first puzzle page, and
                // keeps a later puzzle page that setPage has just opened.
                if (!isSyncingTab && viewModel.pagePosition != viewModel.firstPuzzlePage)
                    setPage(viewModel.firstPuzzlePage)
            }
            // The return leaves selectTab without sharing while no bitmap is available.
            tabText == getString(R.string.tab_share) -> shareBitmap(fragment?.bitmap ?: return)
            tabText == getString(R.string.tab_print) -> printImage()
            tabText == getString(R.string.tab_crop) -> showCropView()
            tabText == getString(R.string.tab_hide) -> hideTabs()
            tabText == getString(R.string.display) -> showScaleSettingsPopup()
        }
    }

    /**
     * Also closes the crop overlay, so Cancel in the crop view and the show button both return to
     * the normal reader.
     */
    private fun showTabs() {
        binding.clCrop.isVisible = false
        binding.toolBar.isVisible = true
        binding.tabLayout.isVisible = true
        binding.bShow.isVisible = false
        exitFullscreen(window)
        viewModel.refreshPage()
    }

    /**
     * Full-screen reading mode; bShow becomes the only way back to the bars.
     */
    private fun hideTabs() {
        binding.rvPages.isVisible = false
        binding.toolBar.isVisible = false
        binding.tabLayout.isVisible = false
        binding.bShow.isVisible = true
        setFullscreen(window)
        viewModel.refreshPage()
    }

    /**
     * SCALE_MODE_FIT scales the whole page onto the paper; "image" is the print job name, and the
     * return skips printing while there is no bitmap.
     */
    private fun printImage() {
        PrintHelper(this).apply {
            scaleMode = PrintHelper.SCALE_MODE_FIT
            printBitmap("image", fragment?.bitmap ?: return)
        }
    }

    private fun shareBitmap(bitmap: Bitmap) {
        // Null when writing or resolving the file fails; nothing is shared then.
        val uri: Uri = getImageUri(bitmap) ?: return
        // Wraps the send intent in a chooser so the user picks the target app every time.
        startActivity(Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, uri)
        }.let { intent -> Intent.createChooser(intent, getString(R.string.share_image)) })
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into cache/images and returns a content Uri; a
     * later page with the same title overwrites the same file, and any exception yields null.
     */
    private fun getImageUri(bitmap: Bitmap) = try {
        //save bitmap to cache directory
        val cachePath = File(cacheDir, "images")
        cachePath.mkdirs()
        // The page title becomes the file name, falling back to edition_page when no details are
        // loaded.
        val fileName = viewModel.pageDetails.value?.title ?: "edition_page"
        val file = File(cachePath, "$fileName.jpg")
        // Keeps the file directly inside images: a title of "a/b" resolves to images/a/b.jpg,
        // whose parent is images/a, so require throws, the catch below runs and null is returned.
        require(file.canonicalFile.parentFile == cachePath.canonicalFile) { "Invalid file name: $fileName" }
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.flush()
        stream.close()

        //create and return Uri for the file just written to the cache directory
        FileProvider.getUriForFile(applicationContext, "com.theindependent.grandisland.android.fileprovider", file)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Crop mode covers the page in full screen and loads the current page's bitmap into the crop
     * view when one exists.
     */
    private fun showCropView() {
        binding.clCrop.isVisible = true
        binding.rvPages.isVisible = false
        binding.toolBar.isVisible = false
        binding.tabLayout.isVisible = false
        setFullscreen(window)
        fragment?.bitmap?.let { binding.cropView.setImageBitmap(it) }
        binding.cropView.setAspectRatio(1, 1)
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so Close is the only exit; Share
     * keeps it open.
     */
    private fun showCropDialog(bitmap: Bitmap) {
        val dialogBinding = DialogShareBitmapBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(false).create()
        dialogBinding.ivImage.setImageBitmap(bitmap)
        dialogBinding.bShare.setOnClickListener { shareBitmap(bitmap) }
        dialogBinding.bClose.setOnClickListener {
            dialog.dismiss()
            // Full screen is restored because the crop overlay is still showing behind the dialog.
            setFullscreen(window)
        }
        dialog.show()
    }

    /**
     * With an interval of 3, positions 2, 5 and 8 (pages 3, 6 and 9) show the banner and the
     * others hide it; an interval of 0 or less leaves the banner's visibility unchanged.
     */
    private fun loadStickyAds() {
        val eEditionAdInterval = MonetizationConfig.eEditionAdInterval
        if (eEditionAdInterval > 0) { //check if ads shows are enabled
            val intervalPage = (viewModel.pagePosition + 1) % eEditionAdInterval
            if (intervalPage == 0) binding.includeAd.showBannerAd(MonetizationConfig.eEditionAdUnit)
            else binding.includeAd.root.isVisible = false
        }
    }

    /**
     * Recomputes access for the current page each time the activity returns to the foreground;
     * before pages load there is no current page and nothing runs.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getCurrentPage()?.let { verifyAccess(it, true) }
    }

    /**
     * The edition_date extra defaults to an empty string. Full access enables the arrows and hides
     * the restriction view, showing a meter message when one is present; a nag paywall without
     * access keeps the arrows enabled but shows an upgrade message; every other result shows the
     * paywall and dims and disables both arrows.
     */
    private fun verifyAccess(page: PageModel, isOpen: Boolean) {
        val date = intent.extras?.getString("edition_date") ?: ""
        val accessResponse = date.verifyEdition(page, isOpen)
        if (accessResponse.access || accessResponse.isNagPaywall()){
            binding.ivForward.isEnabled = true
            binding.ivForward.alpha = 1f
            binding.ivBackward.isEnabled = true
            binding.ivBackward.alpha = 1f
            binding.clRestricted.clRestricted.isVisible = false
            if (accessResponse.access.not() && accessResponse.isNagPaywall()) binding.clRestricted.showUpgradeMessage(accessResponse, editionId)
            else if (accessResponse.message.isNullOrEmpty().not()) binding.clRestricted.showMeterMessage(accessResponse)
        }else{
            binding.clRestricted.showPaywall(accessResponse, editionId)
            binding.ivForward.isEnabled = false
            binding.ivForward.alpha = 0.3f
            binding.ivBackward.isEnabled = false
            binding.ivBackward.alpha = 0.3f
        }
    }

    //pop-up window to show fit options (fit to height | fit to width)
    private fun showScaleSettingsPopup() {
        val popupBinding = PopupEditionScaleBinding.inflate(LayoutInflater.from(this))
        val scaleWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The popup is placed 20 px from the right edge and the tab bar height plus 80 px above
        // the bottom, so it sits over the tab bar.
        scaleWindow.showAtLocation(binding.tabLayout, Gravity.BOTTOM or Gravity.END, 20, binding.tabLayout.height+80)

        // The currently saved fit mode is highlighted in blue.
        if (Prefs.isFitToHeight){
            popupBinding.tvFitToHeight.setTextColor(getColor(R.color.blue))
            popupBinding.ivFitToHeight.setColorFilter(getColor(R.color.blue))
        }else {
            popupBinding.tvFitToWidth.setTextColor(getColor(R.color.blue))
            popupBinding.ivFitToWidth.setColorFilter(getColor(R.color.blue))
        }

        // Each choice saves the mode in Prefs, asks the view model to refresh the page and closes
        // the popup.
        popupBinding.tvFitToHeight.setOnClickListener {
            Prefs.setFitToHeight(true)
            viewModel.refreshPage()
            scaleWindow.dismiss()
        }

        popupBinding.tvFitToWidth.setOnClickListener {
            Prefs.setFitToHeight(false)
            viewModel.refreshPage()
            scaleWindow.dismiss()
        }
    }

    override fun onDestroy() {
        // Marks the e-edition as read whenever this activity is destroyed.
        PromptUtil.setEEditionRead(true)
        super.onDestroy()
    }
}
