package com.callavia.android.eedition.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.callavia.android.R
import com.callavia.android.eedition.viewmodel.EEditionPagesViewModel
import com.squareup.picasso.Picasso

/**
 * Thumbnails of the edition's pages with their numbers; a tap asks the activity to open that page.
 */
class PageAdapter(private val viewModel: EEditionPagesViewModel) : RecyclerView.Adapter<PageAdapter.PageHolder>() {

    /**
     * Both views must exist in item_edition_page; otherwise the !! throws when the holder is made.
     */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPreview = view.findViewById<ImageView>(R.id.ivPreview)!!
        val tvPage = view.findViewById<TextView>(R.id.tvPage)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_edition_page, parent, false))

    /**
     * A null LiveData value, before pages load, shows an empty list.
     */
    override fun getItemCount() = viewModel.pages.value?.size ?: 0

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // With no pages loaded, the row is left as it was.
        val page = viewModel.pages.value?.get(position) ?: return
        holder.tvPage.text = page.page.toString()
        // An empty preview loads nothing (Picasso rejects an empty path but accepts null).
        Picasso.get().load(page.preview.ifEmpty { null }).into(holder.ivPreview)
        // Sends the 0-based adapter position, not page.page; the first row sends 0 whatever its
        // number.
        holder.itemView.setOnClickListener { viewModel.pageSelected.value = position }
    }
}
