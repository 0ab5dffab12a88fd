/*
 * Binds the rows built by ArticleDetailViewModel into the article screen. Each row's assetType
 * picks a layout, and onBindViewHolder then fills the row according to the class of the inflated
 * root view. That root can be a TextView, an ImageView or a VideoView; any other root is treated
 * as a header. Text sizes are read from Prefs at bind time, so rebinding picks up a new size.
 * bindHeader and bindLink are shared with ArticleDetailDynamicAdapter.
 */
package com.callavia.android.articledetail.adapters

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.ArticleDetailViewModel.Companion.COLLECTION_IMAGE
import com.callavia.android.articledetail.ArticleDetailViewModel.Companion.HEADER
import com.callavia.android.articledetail.ArticleDetailViewModel.Companion.IMAGE
import com.callavia.android.articledetail.ArticleDetailViewModel.Companion.RELATED
import com.callavia.android.articledetail.ArticleDetailViewModel.Companion.TEXT
import com.callavia.android.articledetail.ArticleDetailViewModel.Companion.VIDEO
import com.callavia.android.articledetail.elements.ImageCollectionDialog
import com.callavia.android.articledetail.model.Article
import com.callavia.android.base.WebkitBottomDialog
import com.callavia.android.db.Prefs
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.openAsset

/** The rows of an article or an image collection; each row's assetType picks its layout. */
class ArticleDetailAdapter(
    private val contents: List<Article>,
    private val viewModel: ArticleDetailViewModel,
) : RecyclerView.Adapter<ArticleDetailAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * types and layouts are parallel lists: a type's index is both the view type and the index of
     * its layout. For example, a VIDEO row gives 4 and is inflated from layouts[4]. IMAGE (2) and
     * COLLECTION_IMAGE (3) share item_article_image, so both lists must keep the same length and
     * order.
     */
    private val types = listOf(HEADER, TEXT, IMAGE, COLLECTION_IMAGE, VIDEO, RELATED)
    private val layouts = listOf(R.layout.item_article_header, R.layout.item_article_text, R.layout.item_article_image,
        R.layout.item_article_image, R.layout.item_article_video, R.layout.item_article_related)

    override fun getItemCount() = contents.size

    override fun getItemViewType(position: Int) = types.indexOf(contents[position].assetType)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layouts[viewType], parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = contents[position]
        // Dispatch is on the layout's root view class rather than on assetType. A TextView root
        // serves both body text and related links, and the RELATED check tells them apart.
        when (val view = holder.itemView) {
            is TextView -> if (item.assetType == RELATED) bindLink(view, item, "related") else with(view) {
                text = linkify(item.contentAsHtml)
                movementMethod = LinkMovementMethod.getInstance()
                // 16 is the base size handed to Prefs.getFontValue, with the unit taken from
                // Prefs.typedValue. Headers use 24 and bylines 12.
                setTextSize(Prefs.typedValue, Prefs.getFontValue(16).toFloat())
            }
            is ImageView -> with(view) {
                loadImage(this, item)
                setOnClickListener {
                    if (item.assetType == COLLECTION_IMAGE) {
                        // pagerPosition turns this adapter position into the dialog pager's start
                        // page. The dialog gets the whole contents list and the view model.
                        val start = ImageCollectionDialog.pagerPosition(position)
                        ImageCollectionDialog.showFromCollection(fragmentManager(it), contents, start, viewModel)
                    } else {
                        ImageCollectionDialog.showSingleImage(fragmentManager(it), item)
                    }
                }
            }
            is VideoView -> VideoPlayer.play(view, item.resourceUrl)
            else -> bindHeader(view, item)
        }
    }
}

/**
 * Looks up tvTitle and tvByline in the row and throws a NullPointerException if the layout lacks
 * either. The byline is parsed as HTML in compact mode.
 */
internal fun bindHeader(view: View, item: Article) {
    view.findViewById<TextView>(R.id.tvTitle)!!.apply {
        text = item.title
        setTextSize(Prefs.typedValue, Prefs.getFontValue(24).toFloat())
    }
    view.findViewById<TextView>(R.id.tvByline)!!.apply {
        text = Html.fromHtml(item.byline, Html.FROM_HTML_MODE_COMPACT)
        setTextSize(Prefs.typedValue, Prefs.getFontValue(12).toFloat())
    }
}

/** A row with the item's title; a tap opens the item as an article. */
internal fun bindLink(view: TextView, item: Article, from: String) {
    view.text = item.title
    view.setTextSize(Prefs.typedValue, Prefs.getFontValue(16).toFloat())
    // from names the screen the link was opened from ("related" here, "collection" in the dynamic
    // adapter). The last argument is passed empty.
    view.setOnClickListener { openAsset(it.context, item.id, "article", from, "") }
}

private fun loadImage(view: ImageView, item: Article) {
    // resourceUrl is used first and previewImage only when it is empty. If both are empty, no load
    // is started.
    val url = item.resourceUrl.ifEmpty { item.previewImage }
    if (url.isNotEmpty()) Picasso.get().load(url).into(view)
}

/**
 * Needs the view's activity to be a FragmentActivity; the cast throws otherwise.
 */
private fun fragmentManager(view: View): FragmentManager =
    (view.activity as FragmentActivity).supportFragmentManager

/** Swaps the text's links for ArticleLinkSpans. */
private fun linkify(text: CharSequence): CharSequence = SpannableStringBuilder(text).apply {
    // Each URLSpan is replaced over the same range with the same flags, so the visible text and
    // the link extents stay unchanged.
    getSpans(0, length, URLSpan::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        val flags = getSpanFlags(span)
        removeSpan(span)
        setSpan(ArticleLinkSpan(span.url), start, end, flags)
    }
}

/**
 * A link in the article text: mail and phone links go to the system, every other link opens in
 * the app's WebkitBottomDialog.
 */
class ArticleLinkSpan(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        // mailto: and tel: are matched by case-sensitive prefix, and the ACTION_VIEW intent lets
        // the system pick the handler.
        if (url.startsWith("mailto:") || url.startsWith("tel:")) {
            widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            WebkitBottomDialog.create(url, fragmentManager(widget))
        }
    }
}
