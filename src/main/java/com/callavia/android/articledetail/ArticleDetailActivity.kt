/*
 * Shows a single article. onCreate applies the theme, counts this view toward interstitial ads and
 * asks ArticleDetailViewModel to load the id from the intent. It then wires the action bar and the
 * LiveData observers. When the main article arrives, its observer logs analytics, saves history,
 * sets the background and runs the bookmark and access checks. The contents observer picks a
 * dynamic or a standard RecyclerView adapter. onStart repeats those checks, and EventBus string
 * events can close this screen or reload it after an ad-free purchase.
 */
package com.callavia.android.articledetail

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chartbeat.androidsdk.Tracker
import com.callavia.android.R
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.articledetail.adapters.ArticleDetailAdapter
import com.callavia.android.articledetail.adapters.ArticleDetailDynamicAdapter
import com.callavia.android.articledetail.model.Article
import com.callavia.android.databinding.ActionbarArticleBinding
import com.callavia.android.databinding.ActivityArticleDetailBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import com.callavia.android.mediaplayer.AudioNotification
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.isNagPaywall
import com.callavia.android.utilities.share
import com.callavia.android.utilities.showBannerAd
import com.callavia.android.utilities.showInterstitialAd
import com.callavia.android.utilities.showMeterMessage
import com.callavia.android.utilities.showPaywall
import com.callavia.android.utilities.showUpgradeMessage
import com.callavia.android.utilities.verifyArticle
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(AppCompatActivity::class)
class ArticleDetailActivity : Hilt_ArticleDetailActivity() {
    /**
     * Only one of these adapters is attached per contents update, chosen by the first item's
     * assetType.
     */
    private var adapter: ArticleDetailAdapter? = null
    private var dynamicAdapter: ArticleDetailDynamicAdapter? = null
    lateinit var binding: ActivityArticleDetailBinding
    /**
     * Assigned only in setupActionBar when a support action bar exists; updateBookmark reads it.
     */
    lateinit var actionBarBinding: ActionbarArticleBinding
    private val viewModel: ArticleDetailViewModel by viewModels()

    companion object {
        // Intent extra keys; a missing article id or origin is read as an empty string.
        const val ARTICLE_ID = "articleId"
        const val WHERE_FROM = "whereFrom"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before inflation so the serif or default article style reaches the
        // inflated views.
        setTheme(if (CustomizationConfig.isArticleSerifFont) R.style.Theme_ArticleThemeSerif else R.style.Theme_ArticleTheme)
        binding = ActivityArticleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showInterstitialIfNeeded()

        val articleId = intent.getStringExtra(ARTICLE_ID) ?: ""
        // Observers are attached after this call; LiveData hands its latest value to a newly
        // registered observer, so an already posted result still arrives.
        viewModel.loadArticle(articleId)

        setupActionBar()
        setObservers()

        AudioNotification.dismissNotification(this)
        // Paired with unregister in onDestroy; it lets onMessageEvent receive posted strings.
        EventBus.getDefault().register(this);

    }

    private fun setObservers() {
        viewModel.isLoading.observe(this) {
            binding.progressBar.visibility = if (it) VISIBLE else GONE
        }
        viewModel.errorMessage.observe(this) {
            it?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                // Each non-null message is shown as a toast, then passed back through
                // consumeError.
                viewModel.consumeError()
            }
        }
        viewModel.mainArticleLoaded.observe(this) { article ->
            val whereWeComeFrom = intent.getStringExtra(WHERE_FROM) ?: ""
            AnalyticsCollector.sendArticleEvent(this, article, whereWeComeFrom)
            DbUtil.saveArticleHistory(article)
            // Image collections and "dynamic" collections share collectionBgColor; for example a
            // plain article with any other collectionMode gets articleBackgroundColor.
            val bgColor = if (article.isImageCollection) {
                CustomizationConfig.collectionBgColor
            } else if (article.collectionMode == "dynamic") {
                CustomizationConfig.collectionBgColor
            } else {
                CustomizationConfig.articleBackgroundColor
            }
            binding.root.setBackgroundColor(bgColor)
            updateBookmark(article)
            verifyAccess(article)
        }
        viewModel.articleContents.observe(this) { contents ->
            if (contents.firstOrNull()?.assetType == "article_dynamic_header") {
                // The safe call yields null whenever no dynamic adapter exists yet, so the list is
                // then set up with a new one; otherwise the existing adapter receives the contents
                // without rebuilding the RecyclerView.
                if (dynamicAdapter?.addItems(contents) == null) {
                binding.rvContent.apply {
                    layoutManager = LinearLayoutManager(this@ArticleDetailActivity)
                    // RecyclerView keeps up to 100 off-screen item views before they go to the
                    // recycled pool.
                    itemViewCacheSize = 100
                    dynamicAdapter = ArticleDetailDynamicAdapter(false, viewModel = viewModel)
                    dynamicAdapter?.addItems(contents)
                    adapter = dynamicAdapter
                }
                }
            }else {
                binding.rvContent.apply {
                    layoutManager = LinearLayoutManager(this@ArticleDetailActivity)
                    itemViewCacheSize = 100
                    // Inside apply, a bare adapter means RecyclerView.adapter, so the qualified
                    // this is needed to store the new adapter in the activity field.
                    this@ArticleDetailActivity.adapter = ArticleDetailAdapter(contents, viewModel = viewModel)
                    adapter = this@ArticleDetailActivity.adapter
                }
            }
        }
    }

    /**
     * Without access, nag paywalls get an upgrade message and others get the full paywall. With
     * access, the restricted panel is hidden, any non-empty meter message is shown, and the sticky
     * banner ad is loaded.
     */
    private fun verifyAccess(article: Article) {
        val verifyResponse = article.verifyArticle()
        verifyResponse.let { meterResponse ->
            if (!meterResponse.access) {
                // show paywall
                if (meterResponse.isNagPaywall()) {
                    binding.clRestricted.showUpgradeMessage(verifyResponse, article.id)
                } else {
                    binding.clRestricted.showPaywall(verifyResponse, article.id)
                }
            } else {
                binding.clRestricted.root.visibility = GONE
                if (meterResponse.message?.isNotEmpty() == true) {
                    // show message
                    binding.clRestricted.showMeterMessage(meterResponse)
                }
                binding.includeAd.showBannerAd(MonetizationConfig.articleStickyAdUnit)

            }
        }
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setBackgroundDrawable(ColorDrawable(CustomizationConfig.navBarBackgroundColor))
            setDisplayShowTitleEnabled(false)
            setCustomView(R.layout.actionbar_article)
            // OR-ing keeps the existing display flags while turning on the custom view.
            displayOptions = displayOptions or ActionBar.DISPLAY_SHOW_CUSTOM
            actionBarBinding = ActionbarArticleBinding.bind(this.customView)
            actionBarBinding.apply {
                ivBack.setColorFilter(CustomizationConfig.navBarTextColor)
                ivBookmark.setColorFilter(CustomizationConfig.navBarTextColor)
                ivShare.setColorFilter(CustomizationConfig.navBarTextColor)
                tvTextSize.setTextColor(CustomizationConfig.navBarTextColor)
                ivBack.setOnClickListener {
                    onBackPressed()
                }
                ivShare.setOnClickListener {
                    // Share and bookmark do nothing until the main article has loaded.
                    viewModel.mainArticleLoaded.value?.let { article ->
                        share(article, this@ArticleDetailActivity)
                    }
                }
                tvTextSize.setOnClickListener {
                    updateFont()
                }
                ProfileConfig.loadHeader(ivLogo)
                ivBookmark.setOnClickListener {
                    viewModel.mainArticleLoaded.value?.let { article ->
                        DbUtil.toggleBookmark(article)
                        updateBookmark(article)
                    }
                }
                // When marketing is shown, the logo is hidden but keeps its space, and the home
                // button posts a close event.
                if (ProfileConfig.showYourStoriesMarketing()) {
                    ivLogo.visibility = INVISIBLE
                    ivHome.setColorFilter(CustomizationConfig.navBarTextColor)
                    ivHome.visibility = VISIBLE
                    ivHome.setOnClickListener {
                        // Every registered ArticleDetailActivity, including this one, receives
                        // this event and finishes.
                        EventBus.getDefault().post("close_all_articles")
                    }
                }
            }
            window.statusBarColor = CustomizationConfig.navBarBackgroundColor
        }
    }

    private fun updateBookmark(article: Article) {
        actionBarBinding.ivBookmark.setImageResource(
            if (DbUtil.isBookmarked(article.id)) R.drawable.bookmark_fill
            else R.drawable.bookmark
        )
    }

    /**
     * The counter is global in AppConfig. With an interval of 3, views 1 and 2 skip the ad, and
     * view 3 gives 3 % 3 == 0, so the ad shows and the counter resets to 0. An interval of 0 or
     * less disables the ad and also avoids the modulo by zero.
     */
    private fun showInterstitialIfNeeded() {
        AppConfig.articleViewCount++
        if (AppConfig.interstitialAdInterval > 0 &&
            (AppConfig.articleViewCount % AppConfig.interstitialAdInterval) == 0
        ) {
            showInterstitialAd(this, AppConfig.interstitialAdUnit)
            AppConfig.articleViewCount = 0
        }
    }

    private fun updateTextSize() {
        val fontValue = Prefs.fontValue
        viewModel.updateTextSize(fontValue)
    }

    /**
     * Each tap advances the stored font setting, then pushes Prefs.fontValue to the view model.
     */
    private fun updateFont() {
        Prefs.increaseFontSetting()
        updateTextSize()
    }

    override fun onStart() {
        super.onStart()
        // Only the standard adapter is refreshed. Bookmark and access are re-checked because they
        // may change while the screen is not visible.
        adapter?.notifyDataSetChanged()
        viewModel.mainArticleLoaded.value?.let {
            updateBookmark(it)
            verifyAccess(it)
        }
    }

    override fun onStop() {
        super.onStop()
        //To be used when the user is done viewing the content
        if (CustomizationConfig.enableChartBeatAnalytics()) {
            viewModel.mainArticleLoaded.value?.let {
                try {
                    // Tracker failures are printed and do not interrupt stopping.
                    Tracker.userLeftView(it.url);
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this);
        // Marks an article as read and releases the shared video player.
        PromptUtil.setArticleRead(true)
        VideoPlayer.releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        VideoPlayer.pauseVideo()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if(event == "close_all_articles") {
            finish()
        } else if (event == "ad_free_acquired") {
            binding.includeAd.root.visibility = GONE
            ProfileConfig.loadHeader(actionBarBinding.ivLogo)
            viewModel.loadArticle(intent.getStringExtra(ARTICLE_ID) ?: "")
        }
    }
}
