/*
 * Drives the article screen through Robolectric against the test webservice, whose fixed articles
 * supply the expected titles, links and counts. Each test opens a screen and waits until the
 * content list has rows. Rows are then read through row, which measures and lays out the
 * RecyclerView at 480 by 6000 pixels so that the wanted position has a bound view holder. Clicks
 * are checked through the activity the shadow records as started, fragments found by tag, or what
 * the screen wrote to the database and preferences.
 */
package com.callavia.android.articledetail

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import androidx.lifecycle.ViewModelProvider
import com.callavia.android.R
import com.callavia.android.TestService
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.articledetail.adapters.ArticleDetailDynamicAdapter
import com.callavia.android.articledetail.adapters.ArticleLinkSpan
import com.callavia.android.articledetail.elements.ImageCollectionDialog
import com.callavia.android.base.WebkitBottomDialog
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView

/** Starts the article screen on the article id. */
internal fun open(id: String) = Robolectric.buildActivity(
    ArticleDetailActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity::class.java)
        .putExtra(ArticleDetailActivity.ARTICLE_ID, id)
).setup()

/**
 * The article screen against the webservice stand-in: reading, the action bar, errors, dynamic
 * collections, images, video and links.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailTest {
    @Before
    fun setUp() = TestService.use()

    // Returns the controller, not the activity, for tests that later pause or recreate the screen.
    // The assert fails if no row appears within ten seconds.
    private fun loaded(id: String) = open(id).also { assertTrue(TestService.waitFor { (it.get().binding.rvContent.adapter?.itemCount ?: 0) > 0 }) }

    private fun load(id: String): ArticleDetailActivity = loaded(id).get()

    /** Lays the rows out on a tall screen and returns the view of the row at position. */
    private fun row(a: ArticleDetailActivity, position: Int): View = a.binding.rvContent.run {
        val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // The tall exact height gives the list room to bind rows far down the article. A position
        // left unbound makes the !! below throw.
        measure(spec(480), spec(6000))
        layout(0, 0, 480, 6000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(v: View, id: Int) = v.requireViewById<TextView>(id).text.toString()

    private fun viewModel(a: ArticleDetailActivity) = ViewModelProvider(a)[ArticleDetailViewModel::class.java]

    // Runs only the tasks already due on the main looper, without moving its clock.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun readArticleShowsRowsSavesHistoryAndOpensRelated() {
        val a = load("article-plain")
        assertEquals(View.GONE, a.binding.progressBar.visibility)
        assertEquals("Council passes the city budget", text(row(a, 0), R.id.tvTitle))
        assertEquals("By Ann Reporter", text(row(a, 0), R.id.tvByline))
        assertTrue(text(row(a, 1), R.id.tvText).startsWith("The council voted 5-2 on Monday."))
        // A history row for the id shows that opening the article recorded it.
        DbUtil.database.rawQuery("SELECT 1 FROM history WHERE id = ?", arrayOf("article-plain"))
            .use { assertTrue(it.moveToFirst()) }
        // The last row is a related article, and its click may open either of the two related ids.
        row(a, a.binding.rvContent.adapter!!.itemCount - 1).performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra(ArticleDetailActivity.ARTICLE_ID) in setOf("article-second", "video-clip"))
        assertEquals("related", started.getStringExtra(ArticleDetailActivity.WHERE_FROM))
    }

    @Test
    fun bookmarkShareAndTextSize() {
        val a = load("article-plain")
        val bar = a.actionBarBinding
        // Bookmarking writes to the database and swaps the icon to the filled drawable.
        bar.ivBookmark.performClick()
        assertTrue(DbUtil.isBookmarked("article-plain"))
        assertEquals(R.drawable.bookmark_fill, shadowOf(bar.ivBookmark.drawable).createdFromResId)
        bar.ivShare.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).nextStartedActivity.action)
        val before = row(a, 1).requireViewById<TextView>(R.id.tvText).textSize
        // idle lets the list rebind before the row is read again. The new size must equal the
        // value Prefs gives for 16.
        bar.tvTextSize.performClick()
        idle()
        val after = row(a, 1).requireViewById<TextView>(R.id.tvText).textSize
        assertNotEquals(before, after)
        assertEquals(Prefs.getFontValue(16).toFloat(), after, 0.01f)
    }

    @Test
    fun unknownArticleIdToastsOnce() {
        val a = open("no-such-article").get()
        // The first wait needs at least one toast. The extra 300 ms then confirms that no second
        // toast follows, that the error message is cleared and that the spinner is hidden.
        assertTrue(TestService.waitFor { ShadowToast.shownToastCount() > 0 })
        TestService.waitFor(300) { false }
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(viewModel(a).errorMessage.value)
        assertEquals(View.GONE, a.binding.progressBar.visibility)
    }

    @Test
    fun dynamicCollectionShowsHeaderAndChildren() {
        val a = load("collection-dynamic")
        val adapter = a.binding.rvContent.adapter
        // A dynamic collection uses its own adapter, with the header at position 0 and one row per
        // child after it, hence total + 1 rows.
        assertTrue(adapter is ArticleDetailDynamicAdapter)
        val vm = viewModel(a)
        val total = vm.moreArticle!!.children.size
        // Binding the last row asks for the next page until every child is shown.
        assertTrue(TestService.waitFor { row(a, 0); adapter!!.itemCount == total + 1 })
        // Loading again keeps the same adapter and adds no rows beyond the children.
        vm.loadCollectionData()
        TestService.waitFor(300) { false }
        assertSame(adapter, a.binding.rvContent.adapter)
        assertEquals(total + 1, adapter!!.itemCount)
        assertEquals("Budget coverage", text(row(a, 0), R.id.tvTitle))
        assertEquals("Council passes the city budget", text(row(a, 1), R.id.tvTitle))
        // Row 1 is the first child, so its click opens that child's article.
        row(a, 1).performClick()
        assertEquals("article-plain", shadowOf(a).nextStartedActivity.getStringExtra(ArticleDetailActivity.ARTICLE_ID))
    }

    @Test
    fun videoPlaysAndPausesWithTheScreen() {
        val controller = loaded("video-clip")
        val a = controller.get()
        // Row 2 of the video article holds the player. Its URI points at the server's media path,
        // and pausing the controller pauses the video.
        val video = row(a, 2).requireViewById<VideoView>(R.id.videoView)
        assertTrue(shadowOf(video).videoURIString.endsWith("/media/video-clip.mp4"))
        controller.pause()
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).currentVideoState)
    }

    @Test
    fun articleImageOpensSingleImageDialog() {
        val a = load("article-plain")
        // Row 2 is the article's image. A single image opens the dialog without a counter.
        row(a, 2).requireViewById<View>(R.id.ivImage).performClick()
        idle()
        val dialog = a.supportFragmentManager.findFragmentByTag("dialog") as ImageCollectionDialog
        assertTrue(dialog.binding.tvCaption.text.startsWith("Council chamber"))
        assertNotEquals(View.VISIBLE, dialog.binding.tvCount.visibility)
    }

    @Test
    fun collectionImageOpensCounterLoadsMoreChildrenAndAdPages() {
        val a = load("collection-images")
        val vm = viewModel(a)
        // The first load stops at PAGE_SIZE children, while the collection holds seven in total,
        // as the 1/7 counter shows.
        assertEquals(ArticleDetailViewModel.PAGE_SIZE, vm.children.value!!.size)
        row(a, 0).requireViewById<View>(R.id.ivImage).performClick()
        idle()
        val dialog = a.supportFragmentManager.findFragmentByTag("dialog") as ImageCollectionDialog
        assertEquals("1/7", dialog.binding.tvCount.text.toString())
        dialog.dismiss()
        idle()
        // A dismissed dialog no longer follows the children.
        dialog.binding.progressBar.visibility = View.VISIBLE
        vm.loadCollectionData()
        assertTrue(TestService.waitFor { vm.children.value?.size == 7 })
        assertEquals(View.VISIBLE, dialog.binding.progressBar.visibility)

        // Each call opens a fresh pager dialog at child 0 over the children loaded so far.
        fun show() = ImageCollectionDialog.showFromCollection(a.supportFragmentManager, vm.children.value!!, 0, vm).also { idle() }.binding
        // Interval 3: position 3 is an ad, left before it could load.
        val pager = show()
        // The spinner shows while the ad page is current, and it is hidden once the next child
        // page is selected.
        pager.vpImages.setCurrentItem(3, false)
        assertEquals(View.VISIBLE, pager.progressBar.visibility)
        pager.vpImages.setCurrentItem(4, false)
        assertEquals(View.GONE, pager.progressBar.visibility)
        // With the interval set to -1, the counter still reads 1/7 at the first child.
        MonetizationConfig.monetization = MonetizationConfig.monetization.copy(collectionAdInterval = -1)
        assertEquals("1/7", show().tvCount.text.toString())
    }

    @Test
    fun linksOpenWebkitBottomDialogOrTheSystem() {
        val controller = loaded("article-plain")
        val a = controller.get()
        val tv = row(a, 1).requireViewById<TextView>(R.id.tvText)
        // single() fails the test unless the body row holds exactly one URLSpan.
        val link = (tv.text as Spanned).getSpans(0, tv.text.length, URLSpan::class.java).single()
        assertEquals("https://news.example/news/budget-document.html", link.url)
        // Clicking this link opens the in-app bottom sheet tagged "webkit".
        link.onClick(tv)
        idle()
        assertTrue(a.supportFragmentManager.findFragmentByTag("webkit") is WebkitBottomDialog)
        // mailto: and tel: links go to the system instead.
        ArticleLinkSpan("mailto:desk@news.example").onClick(tv)
        assertEquals("mailto:desk@news.example", shadowOf(a).nextStartedActivity.dataString)
        // The sheet keeps its link when the screen is recreated.
        val sheet = controller.recreate().get().supportFragmentManager.findFragmentByTag("webkit")!!
        // After recreation, the restored sheet's WebView must have loaded the same URL again.
        assertEquals(link.url, shadowOf(sheet.requireView().requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
