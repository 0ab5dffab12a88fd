/*
 * Exercises the e-edition pages screen against the test webservice. It covers turning pages,
 * outlining and opening segments, the puzzle, share, crop and hide tabs, the paywall, load errors
 * and the first-run instructions. Each test starts with five free editions behind a hard paywall.
 * open waits until the first page's fragment has drawn its segment views, which requires its page
 * detail to have arrived. One test builds the view model alone over a fake repository, to check
 * that a late detail for a page already left is not shown.
 */
package com.callavia.android.eedition

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.TestService
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.viewmodel.EEditionPagesViewModel
import com.callavia.android.eedition.ui.DialogEEditionAssets
import com.callavia.android.eedition.ui.EEditionPagesActivity
import com.callavia.android.eedition.ui.PageDetailFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The e-edition screen against the stand-in's edition ed-20240501: four pages, pages 3 and 4 puzzles. */
@RunWith(RobolectricTestRunner::class)
class EEditionPagesActivityTest {

    @Before
    fun setUp() {
        TestService.use()
        AppConfig.editionMeterLimit = 5
        AppConfig.paywallType = "hard"
    }

    /**
     * Fails the test unless the condition holds within ten seconds.
     */
    private fun waitFor(condition: () -> Boolean) = assertTrue(TestService.waitFor(condition = condition))

    private fun fragment(a: EEditionPagesActivity) =
        a.supportFragmentManager.findFragmentById(R.id.frContainer) as? PageDetailFragment

    private fun segments(a: EEditionPagesActivity) = fragment(a)?.view?.requireViewById<FrameLayout>(R.id.flSegments)

    private fun start() = Robolectric.buildActivity(EEditionPagesActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EEditionPagesActivity::class.java)
            .putExtra("edition_id", "ed-20240501").putExtra("edition_date", "2024-05-01")).setup().get()

    /** Opens the edition and waits until the first page shows its image and segments. */
    private fun open() = start().also { a -> waitFor { (segments(a)?.childCount ?: 0) > 0 } }

    private fun label(a: EEditionPagesActivity) = a.requireViewById<TextView>(R.id.tvPage).text.toString()

    /**
     * Tabs are found by their label, so tab order does not matter. The always-true wait idles the
     * main looper once for 20 ms so that the tab's action runs.
     */
    private fun tab(a: EEditionPagesActivity, text: Int) {
        val tabs = a.requireViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == a.getString(text) }.select()
        waitFor { true }
    }

    @Test
    fun pagesTurnWithArrowsSideTapsAndThumbnails() {
        val a = open()
        assertEquals("Page 1/4", label(a))
        // The forward arrow and the right strip turn ahead, while the left strip turns back. Each
        // change updates the "Page n/4" label at once.
        a.requireViewById<View>(R.id.ivForward).performClick()
        assertEquals("Page 2/4", label(a))
        a.requireViewById<View>(R.id.vLeft).performClick()
        assertEquals("Page 1/4", label(a))
        a.requireViewById<View>(R.id.vRight).performClick()
        assertEquals("Page 2/4", label(a))
        tab(a, R.string.tab_pages)
        val thumbs = a.requireViewById<RecyclerView>(R.id.rvPages)
        assertTrue(thumbs.isVisible)
        // Position 2 is the third thumbnail, so after the wait the label reads "Page 3/4".
        thumbs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { label(a) == "Page 3/4" }
    }

    @Test
    fun segmentsOutlineThenOpen() {
        val a = open()
        // Page 1: article segment (two regions), then the cutout.
        val article = segments(a)!!.getChildAt(0)
        // The first tap only outlines the segment, so no activity starts. The second tap opens its
        // article.
        article.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        article.performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, started.component!!.className)
        assertEquals("article-plain", started.getStringExtra(ArticleDetailActivity.ARTICLE_ID))

        // Child 2 is the cutout, because the article's two regions take children 0 and 1.
        val cutout = segments(a)!!.getChildAt(2)
        cutout.performClick()
        cutout.performClick()
        val f = fragment(a)!!
        waitFor { f.childFragmentManager.findFragmentByTag(DialogEEditionAssets.TAG) is DialogEEditionAssets }
        // The cutout's asset holds its region cut from the 600x800 page: 45% x 30%.
        val bitmap = f.viewModel.pageDetails.value!!.assets.first().bitmap!!
        // 45% of 600 is 270 and 30% of 800 is 240.
        assertEquals(270 to 240, bitmap.width to bitmap.height)
    }

    @Test
    fun puzzleTabJumpsToFirstPuzzlePage() {
        val a = open()
        tab(a, R.string.tab_puzzle)
        // Puzzle jumps to page 3, the first puzzle page, and forward still reaches page 4.
        assertEquals("Page 3/4", label(a))
        a.requireViewById<View>(R.id.ivForward).performClick()
        assertEquals("Page 4/4", label(a))
    }

    @Test
    fun lateDetailOfALeftPageIsNotShown() {
        val late = CompletableDeferred<PageDetail>()
        // Page p1's detail waits on late, while any other page answers at once with its own id.
        val vm = EEditionPagesViewModel(object : EEditionRepository {
            override suspend fun getPublications() = TODO()
            override suspend fun getEditions(pubId: String) = TODO()
            override suspend fun getPdfFile(id: String) = TODO()
            override suspend fun getPages(id: String) = listOf(PageModel("p1"), PageModel("p2"))
            override suspend fun getPageDetail(id: String) = if (id == "p1") late.await() else PageDetail(id)
        })
        vm.getPages("")
        waitFor { vm.pages.value != null }
        vm.getPageDetails("p1")
        // Moving to position 1 before p2 is requested makes p1's detail belong to a page already
        // left.
        vm.pagePosition = 1
        vm.getPageDetails("p2")
        // p1 completes after p2. A view model that published every result would therefore end on
        // p1.
        late.complete(PageDetail("p1"))
        waitFor { true }
        assertEquals("p2", vm.pageDetails.value!!.uuid)
    }

    @Test
    fun shareTabSendsPageThroughFileProvider() {
        val a = open()
        tab(a, R.string.tab_share)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // A content scheme shows that the page file is shared through a content provider rather
        // than as a file path.
        assertEquals("content", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }

    @Test
    fun cropDoneShowsImageOfChosenRatio() {
        val a = open()
        tab(a, R.string.tab_crop)
        assertTrue(a.requireViewById<View>(R.id.clCrop).isVisible)
        // 16:9 across the 600-pixel-wide page gives 600 by 337, since 600 × 9 / 16 = 337.5 and the
        // height is rounded down.
        a.requireViewById<View>(R.id.tv16v9).performClick()
        a.requireViewById<View>(R.id.ivDone).performClick()
        val image = ShadowAlertDialog.getLatestAlertDialog().requireViewById<ImageView>(R.id.ivImage)
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        assertEquals(600 to 337, bitmap.width to bitmap.height)
    }

    @Test
    fun hideTabAndDoubleTapToggleToolbar() {
        val a = open()
        val toolbar = a.requireViewById<View>(R.id.toolBar)
        // The hide tab hides the toolbar and the show button brings it back. A double tap on the
        // page image also toggles it, which is waited for each time.
        tab(a, R.string.tab_hide)
        assertFalse(toolbar.isVisible)
        a.requireViewById<View>(R.id.bShow).performClick()
        assertTrue(toolbar.isVisible)
        val page = fragment(a)!!.view!!.requireViewById<View>(R.id.ivPage)
        page.performClick()
        page.performClick()
        waitFor { !toolbar.isVisible }
        page.performClick()
        page.performClick()
        waitFor { toolbar.isVisible }
    }

    @Test
    fun hardPaywallDisablesArrows() {
        // With no free editions and a hard paywall, the forward arrow is disabled and the
        // restricted overlay shows.
        AppConfig.editionMeterLimit = 0
        val a = open()
        assertFalse(a.requireViewById<View>(R.id.ivForward).isEnabled)
        assertTrue(a.requireViewById<View>(R.id.clRestricted).isVisible)
    }

    @Test
    fun loadErrorShowsOneMessage() {
        // Nothing is expected to listen on port 1, so loading fails and the screen reports the
        // error.
        AppConfig.serviceBaseUrl = "http://127.0.0.1:1"
        val a = start()
        waitFor { a.supportFragmentManager.findFragmentByTag(DialogSimpleMessage.TAG) != null }
        // The extra idle gives any second error time to arrive before exactly one message dialog
        // is counted.
        waitFor { true }
        assertEquals(1, a.supportFragmentManager.fragments.count { it is DialogSimpleMessage })
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun instructionsShowOnlyOnFirstEdition() {
        // The first edition opened shows the instructions. A second screen then finds no message
        // dialog, so the shown state is kept between screens.
        open()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.edition_instructions),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        val again = open()
        assertNull(again.supportFragmentManager.findFragmentByTag(DialogSimpleMessage.TAG))
    }
}
