package com.callavia.android.articledetail.viewholders

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.ItemBannerFullscreenAdBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** An ad page of the image collection pager; [listener] hears when its ad has loaded. */
class BannerFullScreenViewHolder(
    private val binding: ItemBannerFullscreenAdBinding,
    private val listener: AdListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bindViewHolder(adUnit: String) {
        val adView = AdView(binding.root.context)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.setAdUnitId(adUnit)
        adView.setAdListener(listener)
        binding.root.removeAllViews()
        binding.root.addView(adView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        adView.loadAd(AdRequest.Builder().build())
    }
}
