/*
 * Shows a page's assets in a ViewPager2, one asset per page with its title, starting on the chosen
 * asset. create orders the list and shows the dialog. The adapter then reads that list, drawing a
 * cut-out bitmap when the asset has one and otherwise loading its image url.
 */
package com.callavia.android.eedition.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.callavia.android.eedition.model.Asset
import com.squareup.picasso.Picasso

/** A page's assets to swipe through, the tapped one first, each with its title. */
class DialogEEditionAssets : DialogFragment(R.layout.dialog_eedition_assets) {
    /**
     * Set only through create; a dialog made any other way has no items.
     */
    private var assets = listOf<Asset>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as ViewPager2).adapter = AssetAdapter()
    }

    private inner class AssetAdapter : RecyclerView.Adapter<AssetHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AssetHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_edition_asset, parent, false))

        override fun getItemCount() = assets.size

        override fun onBindViewHolder(holder: AssetHolder, position: Int) {
            val asset = assets[position]
            val bitmap = asset.bitmap
            // A crop held in memory wins over the url. An empty url becomes null, so Picasso loads
            // nothing.
            if (bitmap != null) holder.ivAsset.setImageBitmap(bitmap)
            else Picasso.get().load(asset.imageUrl.ifEmpty { null }).into(holder.ivAsset)
            holder.tvTitle.text = asset.title
        }
    }

    private class AssetHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAsset = view.findViewById<ImageView>(R.id.ivAsset)!!
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
    }

    companion object {
        const val TAG = "DialogEEditionAssets"

        /**
         * Example: ids a, b, c with b chosen sort to b, a, c, since false orders before true. An
         * id not in the list leaves the order as it was.
         */
        fun create(fm: FragmentManager, id: String, assets: List<Asset>) = DialogEEditionAssets().apply {
            // A stable sort: the selected asset moves to the front, the others keep their order.
            this.assets = assets.sortedBy { it.id != id }
            show(fm, TAG)
        }
    }
}
