/*
 * Shows one e-edition page image with tappable segment overlays on top of it. When the fragment's
 * view is created, it asks the activity-scoped view model for the current page's details; each
 * non-null value is loaded into ivPage through the Picasso target. Once that bitmap is laid out,
 * every segment region becomes a transparent overlay in flSegments. The first tap on an overlay
 * outlines its segment; a second tap on the same segment opens an assets dialog or an article.
 * Selection state is the single selectedSegmentId, shared by drawSegment and selectSegment.
 */
package com.callavia.android.eedition.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.callavia.android.R
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.customviews.DoubleClickListener
import com.callavia.android.databinding.FragmentPageDetailBinding
import com.callavia.android.db.Prefs
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.Segment
import com.callavia.android.eedition.viewmodel.EEditionPagesViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.openAsset

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PageDetailFragment : Hilt_PageDetailFragment(R.layout.fragment_page_detail) {
    /**
     * Id of the outlined segment; every overlay of that segment carries this id as its tag.
     */
    private var selectedSegmentId = 0
    lateinit var binding: FragmentPageDetailBinding
    lateinit var viewModel: EEditionPagesViewModel

    /**
     * Held in a field so the target stays strongly reachable, since Picasso keeps only a weak
     * reference to targets while a load runs.
     */
    private val target: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // Runs only while the fragment is still attached to an activity.
            activity?.let {
                binding.ivPage.setImageBitmap(bitmap)
                // Segments are drawn only after the bitmap is in place and laid out, so their
                // positions match the displayed page.
                binding.flSegments.doOnPreDraw {
                    drawSegment()
                }
            }
        }

        // A failed load leaves ivPage as it was and draws no segments.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPageDetailBinding.bind(view)
        // Scoped to the activity, so this fragment shares page state and the double-click signal
        // with the activity and its other fragments.
        viewModel = requireActivity().run {
            ViewModelProvider(this).get(EEditionPagesViewModel::class.java)
        }
        binding.ivPage.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick() {
                viewModel.pageDoubleClicked.postValue(true)
            }
        })
        // Null page details are ignored; loadImage runs 100 ms after each value and reads
        // binding.root's measured size.
        viewModel.pageDetails.observe(viewLifecycleOwner) {
            if (it != null) {
                lifecycleScope.launch {
                    delay(100)
                    loadImage(it)
                }
            }
        }
        // With no current page model, nothing is fetched and no screen events are sent.
        viewModel.currentPageModel?.let {
            viewModel.getPageDetails(it.id)
            AnalyticsCollector.sendScreenEvent("Page " + it.page)
            AnalyticsCollector.sendSegmentScreenEvent("Page " + it.page)
        }
    }

    /**
     * Null when the page is not a BitmapDrawable, or when the access throws, for example if
     * binding is not yet initialized.
     */
    val bitmap: Bitmap?
        get() = try {
            val drawable = binding.ivPage.drawable
            if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    internal fun loadImage(pageDetail: PageDetail) {
        // Clears the previous page's overlays before a new image arrives.
        removeSegment()
        // The page container takes the root's full width; its height is the root's height when
        // fit-to-height is set and wraps the image otherwise.
        binding.clPage.layoutParams.width = binding.root.measuredWidth
        if (Prefs.isFitToHeight) {
            binding.clPage.layoutParams.height = binding.root.measuredHeight
        } else {
            binding.clPage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.clPage.requestLayout()
        var url = pageDetail.imageUrl
        // Falls back to the page model's preview URL; when both are empty, nothing is loaded.
        if (url.isEmpty()) {
            url = viewModel.currentPageModel?.preview ?: ""
        }
        if (url.isNotEmpty()) {
            Picasso.get().load(url).into(target)
        }
    }

    internal fun drawSegment() {
        // The new overlays show no highlight, so no segment counts as selected.
        selectedSegmentId = 0
        viewModel.pageDetails.value?.segments?.forEach { segment ->
            segment.regions.forEach { region ->
                val rl = RelativeLayout(requireContext())
                rl.tag = segment.id
                val h = binding.flSegments.measuredHeight
                val w = binding.flSegments.measuredWidth
                // Region fractions scale the container's measured size: with w=1000, h=1500, left
                // 0.1, top 0.2, width 0.5, height 0.25, the overlay is 500×375 at margins (100,
                // 300).
                val lp = RelativeLayout.LayoutParams(
                    (w * region.widthPercent).toInt(), (h * region.heightPercent).toInt()
                )
                lp.setMargins((w * region.leftPercent).toInt(), (h * region.topPercent).toInt(), 0, 0)
                rl.layoutParams = lp
                rl.background = ContextCompat.getDrawable(requireContext(), R.drawable.rl_bg)
                val drawable = rl.background as GradientDrawable
                // mutate gives this overlay its own drawable state, so stroke changes do not
                // spread to other views that use rl_bg.
                drawable.mutate()
                drawable.setStroke(2, Color.TRANSPARENT)
                rl.addView(createSegmentImageView())
                rl.setOnClickListener {
                    selectSegment(segment)
                }
                binding.flSegments.addView(rl)
            }
        }
    }

    private fun createSegmentImageView(): ImageView {
        val iv = ImageView(requireContext())
        // A 50×50 px marker in the overlay's top-right corner; it is not clickable, so taps go to
        // the parent overlay's listener.
        val lp = RelativeLayout.LayoutParams(50, 50)
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        iv.layoutParams = lp
        iv.isClickable = false
        iv.isEnabled = false
        iv.setImageResource(R.drawable.triangle_top_icon)
        iv.setColorFilter(Color.parseColor("#4175AA"))
        iv.alpha = 0.3f
        return iv
    }

    private fun selectSegment(segment: Segment) {
        // A second tap on the segment that is already selected opens it: cutouts and images show
        // the assets dialog, and anything else opens as an article by uuid.
        if (selectedSegmentId == segment.id) {
            if (segment.type == "cutout" || segment.type == "image") {
                showAssetsDialog(segment.uuid)
            } else {
                openAsset(requireContext(), segment.uuid, "article", "e_edition", "")
            }
        } else {
            selectedSegmentId = segment.id
            // Outlines every overlay whose tag equals the new id in the accent color, and makes
            // all the others transparent.
            for (rl in binding.flSegments.children) {
                if (rl is RelativeLayout) {
                    val drawable = rl.background as GradientDrawable
                    drawable.mutate()
                    drawable.setStroke(2, if (rl.tag is Int && selectedSegmentId == rl.tag) AppConfig.getDefaultAccentColor() else Color.TRANSPARENT)
                }
            }
        }
    }

    // Removes every non-ImageView child of the segment container, one per pass.
    private fun removeSegment() {
        var removed = false
        while (!removed) {
            val size = binding.flSegments.childCount
            var index = 0
            while (index < size) {
                val view = binding.flSegments.getChildAt(index)
                if (view !is ImageView) {
                    binding.flSegments.removeView(view)
                    break
                }
                index++
            }
            // The outer loop stops only after a full scan finds no child to remove.
            removed = index == size
        }
    }

    private fun showAssetsDialog(id: String) {
        viewModel.pageDetails.value?.let {
            val assets = it.assets
            try {
                // Each cutout with at least one region is cropped from the page bitmap using its
                // first region. With a 2000×3000 bitmap and fractions 0.1, 0.2, 0.5, 0.25, the
                // crop starts at (200, 600) and is 1000×750.
                it.segments.forEach { segment ->
                    try {
                        if (segment.type == "cutout") {
                            if (segment.regions.isNotEmpty()) {
                                val region = segment.regions[0]
                                val drawable = binding.ivPage.drawable as BitmapDrawable
                                var bitmap = drawable.bitmap
                                bitmap = Bitmap.createBitmap(bitmap,
                                    (bitmap.width * region.leftPercent).toInt(),
                                    (bitmap.height * region.topPercent).toInt(),
                                    (bitmap.width * region.widthPercent).toInt(),
                                    (bitmap.height * region.heightPercent).toInt()
                                )
                                // The crop is attached to every asset whose id matches the
                                // segment's uuid.
                                assets.forEach { asset ->
                                    if (asset.id == segment.uuid) {
                                        asset.bitmap = bitmap
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // All of the page's assets go to the dialog, whether or not a crop was attached.
                DialogEEditionAssets.create(childFragmentManager, id, assets)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
