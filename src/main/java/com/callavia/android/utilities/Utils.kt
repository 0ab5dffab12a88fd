/*
 * Small helpers for views and windows: hex color checks, finding a view's activity, inline images
 * in text, dp to pixels, hiding and showing the system bars, screen facts, and share and article
 * intents. Each function stands alone, and none keeps state.
 */
package com.callavia.android.utilities

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.articledetail.model.Article

/**
 * Accepts a hash followed by exactly six or eight hex digits. #1A2B3C passes, while the
 * three-digit #ABC and a color name fail.
 */
fun isValidHexColorCode(color: String) = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matches(color)

fun parseColor(color: String) = Color.parseColor(color)

/** The activity a view belongs to, or null when its context holds none. */
val View.activity: Activity?
    get() {
        var context = context
        // Walks down the chain of wrapped contexts, since a view's context may wrap its activity
        // in one or more layers.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

/** Shows the drawable in place of each occurrence of text, at the given size in pixels. */
fun TextView.addImage(text: String, drawableRes: Int, width: Int, height: Int) {
    // Building from the current text keeps its existing spans.
    val spannable = SpannableString(this.text)
    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    drawable.setBounds(0, 0, width, height)
    // Each search resumes after the previous match, so matches never overlap. In a**b** with ** as
    // the text, the spans cover positions 1 to 2 and 4 to 5.
    var start = spannable.indexOf(text)
    while (start >= 0) {
        spannable.setSpan(ImageSpan(drawable), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = spannable.indexOf(text, start + text.length)
    }
    setText(spannable, TextView.BufferType.SPANNABLE)
}

/**
 * Truncates toward zero: 1.5 dp at a density of 2.625 gives 3.94, and so 3 pixels.
 */
fun dpToPx(dp: Float, context: Context) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

@Suppress("DEPRECATION")
fun setFullscreen(window: Window) {
    // Android 11 and later use the insets controller. Older versions fall back to the deprecated
    // visibility flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.hide(WindowInsets.Type.systemBars())
    } else {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

@Suppress("DEPRECATION")
fun exitFullscreen(window: Window) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.show(WindowInsets.Type.systemBars())
    } else {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}

fun Activity.getWindowHeight() = resources.displayMetrics.heightPixels

/**
 * Devices whose smallest width is at least 600 dp count as tablets, whatever the orientation.
 */
fun isDeviceTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

/** Shares the article's title and url through the system chooser. */
fun share(article: Article, context: Context) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, article.title)
        putExtra(Intent.EXTRA_TEXT, "${article.title}\n${article.url}")
    }
    context.startActivity(Intent.createChooser(intent, article.title))
}

/** Opens an asset of the given type (an article, video or collection) in the article screen. */
fun openAsset(context: Context, id: String, type: String, from: String, extra: String) {
    context.startActivity(Intent(context, ArticleDetailActivity::class.java).apply {
        putExtra(ArticleDetailActivity.ARTICLE_ID, id)
        putExtra(ArticleDetailActivity.WHERE_FROM, from)
    })
}
