package com.callavia.android.articledetail.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.ArticleDetailViewModel.Companion.DYNAMIC_HEADER
import com.callavia.android.articledetail.model.Article
import android.widget.TextView
import com.callavia.android.R

/** A dynamic collection's header, then its children; binding the last row loads the next page. */
class ArticleDetailDynamicAdapter(
    private val hideHeader: Boolean,
    private val viewModel: ArticleDetailViewModel,
) : RecyclerView.Adapter<ArticleDetailAdapter.Holder>() {
    private val items = mutableListOf<Article>()

    // The list size the last page request was made at, so a row bound again asks only once
    private var requestedAt = -1

    /** Takes the collection's rows as they are now: the header and every child loaded so far. */
    @SuppressLint("NotifyDataSetChanged")
    fun addItems(list: List<Article>) {
        // Replaces rather than appends, since the view model posts the full list each time.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * View type 0 is the header; 1 is any child.
     */
    override fun getItemViewType(position: Int) = if (items[position].assetType == DYNAMIC_HEADER) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleDetailAdapter.Holder {
        val layout = if (viewType == 0) R.layout.item_article_header else R.layout.item_article_related
        return ArticleDetailAdapter.Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ArticleDetailAdapter.Holder, position: Int) {
        val item = items[position]
        when (val view = holder.itemView) {
            is TextView -> bindLink(view, item, "collection")
            else -> {
                bindHeader(view, item)
                // The header is still bound when hidden; GONE takes no space.
                view.visibility = if (hideHeader) View.GONE else View.VISIBLE
            }
        }
        // Total children of the collection; 0 when none is loaded, so no request is made.
        val total = viewModel.moreArticle?.children?.size ?: 0
        // With a header and 5 children (6 items) out of 12, binding position 5 requests more;
        // requests stop once items.size - 1 reaches the total.
        if (position == items.size - 1 && items.size - 1 < total && requestedAt != items.size) {
            requestedAt = items.size
            viewModel.loadCollectionData()
        }
    }
}
