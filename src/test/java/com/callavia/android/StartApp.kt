/*
 * Opens one screen for manual inspection under Robolectric, against the test webservice. The
 * start.args property chooses the article screen (with an id), the e-edition screen (with an id
 * and an optional date) or, by default, the main screen. After a fixed wait, the visible texts are
 * printed and the decor view is drawn to target/screen.png.
 */
package com.callavia.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.eedition.ui.EEditionPagesActivity
import com.callavia.android.mainactivity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start (see the README): opens a screen against the webservice stand-in, prints its texts, saves a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        // This must run before the activity is built, so that its requests go to the test server.
        TestService.use()
        // A missing or empty property gives an empty list and opens the main screen. "article" and
        // "edition" need an id as the second word.
        val args = System.getProperty("start.args", "").split(" ").filter { it.isNotEmpty() }
        val context = RuntimeEnvironment.getApplication()
        val intent = when (args.firstOrNull()) {
            "article" -> Intent(context, ArticleDetailActivity::class.java)
                .putExtra(ArticleDetailActivity.ARTICLE_ID, args[1])
            "edition" -> Intent(context, EEditionPagesActivity::class.java)
                .putExtra("edition_id", args[1]).putExtra("edition_date", args.getOrElse(2) { "" })
            else -> Intent(context, MainActivity::class.java)
        }
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // The condition never holds, so the main looper is idled for the full four seconds and
        // delivered work can run.
        TestService.waitFor(4000) { false }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} shows:")
        printTexts(root)
        // The bitmap takes the decor view's laid-out size, which follows from the screen
        // qualifiers in @Config.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen saved to ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // An invisible or gone view ends the walk for its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
