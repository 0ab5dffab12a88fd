package com.callavia.android.eedition.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.ItemEditionPageBinding
import com.callavia.android.eedition.viewmodel.EEditionPagesViewModel
import com.squareup.picasso.Picasso

/**
 * Thumbnails of the edition's pages with their numbers; a tap asks the activity to open that page.
 */
class PageAdapter(private val viewModel: EEditionPagesViewModel) : RecyclerView.Adapter<PageAdapter.PageHolder>() {

    class PageHolder(val binding: ItemEditionPageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(ItemEditionPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = viewModel.pages.value?.size ?: 0

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = viewModel.pages.value?.get(position) ?: return
        holder.binding.tvPage.text = page.page.toString()
        // An empty preview loads nothing (Picasso rejects an empty path but accepts null).
        Picasso.get().load(page.preview.ifEmpty { null }).into(holder.binding.ivPreview)
        holder.itemView.setOnClickListener { viewModel.pageSelected.value = position }
    }
}
