package com.callavia.android.articledetail.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.ItemBannerFullscreenAdBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.callavia.android.utilities.showAd

/** An ad page of the image collection pager; [listener] hears when its ad has loaded. */
class BannerFullScreenViewHolder(
    private val binding: ItemBannerFullscreenAdBinding,
    private val listener: AdListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Asks for a 300x250 medium rectangle; the listener is passed to showAd so the pager hears
     * when it loads.
     */
    fun bindViewHolder(adUnit: String) = binding.root.showAd(adUnit, AdSize.MEDIUM_RECTANGLE, listener)
}
