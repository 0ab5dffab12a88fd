/*
 * Shows a full-screen pager of article images, either as a collection backed by
 * ArticleDetailViewModel or as a single image, with a full-screen banner ad after every
 * adInterval-th image when ads are enabled. A companion factory fills the fields and shows the
 * dialog, and onViewCreated then builds GalleryAdapter, which adds ad placeholders to the list it
 * hands to AsyncListDiffer. On each page change, selectImage maps the pager position back to an
 * index in items through collectionOffset. It then fills the caption, byline, counter and action
 * buttons, or hides them on an ad page. Near the end of the loaded items the view model is asked
 * for more, and each observed children list replaces items and rebuilds the pager list.
 */
package com.callavia.android.articledetail.elements

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdListener
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.Article
import com.callavia.android.articledetail.viewholders.BannerFullScreenViewHolder
import com.callavia.android.databinding.DialogImageCollectionBinding
import com.callavia.android.databinding.ItemBannerFullscreenAdBinding
import com.callavia.android.databinding.ItemCollectionGalleryBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.share
import java.util.Locale

class ImageCollectionDialog : DialogFragment(R.layout.dialog_image_collection) {

    private val items = mutableListOf<Article>()
    /**
     * Treated as a pager position, ad slots included: it goes straight to setCurrentItem and
     * through collectionOffset in selectImage.
     */
    private var startPosition: Int = 0
    /**
     * Full size of the collection, which can exceed items.size while more children are still to
     * load; it drives the counter and the load-more check.
     */
    private var total: Int = 0
    /**
     * Index into items for the visible page, or -1 while an ad page is shown.
     */
    private var currentPosition: Int = 0
    lateinit var binding: DialogImageCollectionBinding
    private var isImageCollection: Boolean = false
    /**
     * Null in single-image mode, so no data is observed or loaded there.
     */
    private var viewModel: ArticleDetailViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogImageCollectionBinding.bind(view)

        val adapter = GalleryAdapter().apply {
            addItems(items)
        }

        with(binding) {
            vpImages.adapter = adapter
            vpImages.setCurrentItem(startPosition)
            if (items.size > 0) selectImage(startPosition)
            vpImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectImage(position)

                    // Loads more once the user is within the last three loaded items, e.g. with 10
                    // items loaded this happens from index 8; the spinner stays up until the
                    // observer below hides it.
                    if (isImageCollection && total > items.size) {
                        if (currentPosition > (items.size - 3)) {
                            viewModel?.loadCollectionData()
                            progressBar.visibility = View.VISIBLE
                        }
                    }
                }
            })

            with(tvCaption) {
                movementMethod = ScrollingMovementMethod()
                movementMethod = LinkMovementMethod()
            }

            ivClose.setOnClickListener {
                dismiss()
            }

            tvTextSize.setOnClickListener {
                Prefs.increaseFontSetting()
                tvCaption.setTextSize(Prefs.typedValue, Prefs.getFontValue(16).toFloat())
                tvByline.setTextSize(Prefs.typedValue, Prefs.getFontValue(12).toFloat())
            }

            ivInfo.setOnClickListener {
                tvCaption.visibility = View.VISIBLE
                tvByline.visibility = View.VISIBLE
                ivInfo.visibility = View.GONE
            }

            ivShare.setOnClickListener {
                // Share and bookmark read items[currentPosition]; selectImage hides both buttons
                // on ad pages, where currentPosition is -1.
                share(items[currentPosition], requireContext())
            }

            ivBookmark.setOnClickListener {
                DbUtil.toggleBookmark(items[currentPosition])
                // The icon is re-read from the database after toggling rather than flipped
                // locally.
                ivBookmark.setImageResource(if (DbUtil.isBookmarked(items[currentPosition].id)) R.drawable.bookmark_fill else R.drawable.bookmark)
            }
        }

        // Each emission replaces the local list, so items always mirrors the latest full child
        // list and ad slots are rebuilt from it. The observer goes with the dialog's view.
        viewModel?.children?.observe(viewLifecycleOwner) { children ->
            items.clear()
            items.addAll(children)
            adapter.addItems(items)
            // Hides the spinner shown by onPageSelected when more children were requested.
            binding.progressBar.visibility = View.GONE
        }
    }

    // Maps an adapter position to an index in items, or -1 for an ad slot
    private val Int.collectionOffset: Int
        get() {
            val position = this
            val interval = adInterval

            // With no ads, adapter positions and item indices are the same.
            if (interval == 0) {
                return position
            }

            if (position > 0) {
                if ((position + 1) % (interval + 1) == 0) {
                    return -1
                }
            }

            // Subtracts the ad slots before this position, e.g. with interval 3 the pager list is
            // items 0,1,2, an ad, then 3,4,5: position 3 gives (3+1) % 4 == 0, so -1, and position
            // 4 gives 4 - 5/4 = 3.
            return position - (position + 1) / (interval + 1)
        }

    inner class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Article>() {
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean =
                oldItem == newItem
        })

        /**
         * Rebuilds the full pager list from scratch on each call, so the caller passes the whole
         * item list and not just new entries.
         */
        fun addItems(list: List<Article>): MutableList<Article> {
            val newList = mutableListOf<Article>()

            val interval = adInterval

            // With no ads the list is used as is.
            if (interval == 0) {
                newList.addAll(list)
            } else {
                list.forEachIndexed { index, article ->
                    newList.add(article)

                    // Adds an ad after every interval-th item, e.g. 7 items with interval 3 give
                    // 0,1,2,ad,3,4,5,ad,6; this layout must match collectionOffset and
                    // pagerPosition.
                    if ((index + 1) % interval == 0) {
                        val bannerAd = Article().apply {
                            type = "banner"
                            id = "banner"
                        }

                        newList.add(bannerAd)
                    }
                }
            }

            differ.submitList(newList)
            return newList
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemCollectionGalleryBinding.inflate(inflater, parent, false)

            // View type 0 is a banner; its listener hides the dialog's spinner that selectImage
            // shows on ad pages.
            val holder = if (viewType == 0) {
                val bannerBinding = ItemBannerFullscreenAdBinding.inflate(inflater, parent, false)
                val listener = object : AdListener() {
                    override fun onAdLoaded() {
                        this@ImageCollectionDialog.binding.progressBar.visibility = View.GONE
                    }
                }
                BannerFullScreenViewHolder(bannerBinding, listener)

            } else GalleryHolder(binding)

            return holder
        }

        override fun getItemViewType(position: Int): Int {
            val item = differ.currentList[position]

            return if (item.isBannerAd) 0 else 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == 1) {
                val item = differ.currentList[position]

                val vh = holder as GalleryHolder

                // Prefers resourceUrl and only falls back to previewImage when resourceUrl is
                // empty.
                if (item.resourceUrl.isEmpty() && item.previewImage.isNotEmpty()) {
                    Picasso.get().load(item.previewImage).into(vh.binding.ivThumb)
                } else if (item.resourceUrl.isNotEmpty()) {
                    Picasso.get().load(item.resourceUrl).into(vh.binding.ivThumb)
                }

                // Any touch on the image hides the caption and byline and shows the info button
                // that brings them back; returning false leaves the touch unconsumed so the pager
                // can still swipe.
                vh.binding.ivThumb.setOnTouchListener { _, _ ->
                    binding.tvCaption.visibility = View.GONE
                    binding.tvByline.visibility = View.GONE
                    binding.ivInfo.visibility = View.VISIBLE
                    false
                }
            } else if (holder.itemViewType == 0) {
                val viewHolder = holder as BannerFullScreenViewHolder
                // Each banner binds the collection ad unit from MonetizationConfig.
                viewHolder.bindViewHolder(MonetizationConfig.collectionAdUnit)
            }
        }


        override fun getItemCount(): Int = differ.currentList.size

    }

    private fun selectImage(position: Int) {
        // Guards the indexing below before the first children arrive.
        if (items.isEmpty()) return

        // Adapter positions include ad slots, so they are mapped back to an index in items. -1
        // marks an ad. Leaving an ad page hides its spinner, whether or not the ad has loaded.
        if (currentPosition == -1) binding.progressBar.visibility = View.GONE
        currentPosition = position.collectionOffset

        // An ad page hides the caption, byline and actions and shows a spinner until the ad has
        // loaded.
        if (currentPosition == -1) {
            binding.progressBar.visibility = View.VISIBLE
            binding.tvCaption.visibility = View.GONE
            binding.tvByline.visibility = View.GONE
            binding.ivShare.visibility = View.GONE
            binding.ivBookmark.visibility = View.GONE
            binding.tvTextSize.visibility = View.GONE
            binding.tvCount.visibility = View.GONE
            return
        }

        items[currentPosition].let { item ->

            with(binding.tvByline) {
                // The byline is parsed as HTML, then plain web, email and phone text is linkified
                // and made clickable.
                text = Html.fromHtml(item.byline, Html.FROM_HTML_MODE_COMPACT)
                movementMethod = LinkMovementMethod.getInstance()
                Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            }

            // With hideHeadlines only the content is shown; otherwise the title, a blank line and
            // the content are joined while keeping their spans.
            binding.tvCaption.text =
                if (item.hideHeadlines) item.contentAsHtml else TextUtils.concat(
                    item.title,
                    "\n\n",
                    item.contentAsHtml
                ).let { SpannedString.valueOf(it) }

            // The byline is always shown on an image page, but the caption follows hideDetails,
            // and the info button is reset to hidden.
            binding.tvByline.visibility = View.VISIBLE
            binding.ivInfo.visibility = View.GONE
            binding.tvCaption.visibility = if (item.hideDetails) View.GONE else View.VISIBLE
            binding.ivBookmark.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)

            // The swipe hint is hidden once the user leaves the start page or when there is only
            // one image, and nothing here shows it again.
            if (total < 2 || startPosition != position) binding.tvSwipeForNext.visibility =
                View.GONE

            when {
                total < 2 -> {
                    binding.tvCount.visibility = View.INVISIBLE
                }
                else -> {
                    // Counts items only, skipping ad slots, e.g. index 4 with a total of 12 reads
                    // "5/12".
                    binding.tvCount.text = String.format(
                        Locale.getDefault(),
                        "%d/%d",
                        currentPosition + 1,
                        total
                    )
                }
            }

            // In single-image mode, share, bookmark, text size and counter are all hidden.
            if (!isImageCollection || item.isBannerAd) {
                binding.ivShare.visibility = View.GONE
                binding.ivBookmark.visibility = View.GONE
                binding.tvTextSize.visibility = View.GONE
                binding.tvCount.visibility = View.GONE
            } else {
                binding.ivShare.visibility = View.VISIBLE
                binding.ivBookmark.visibility = View.VISIBLE
                binding.tvTextSize.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the counter's space in the layout.
                binding.tvCount.visibility = if (total < 2) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so it is stretched to full screen on a black
        // background here, with the status bar hidden by the insets controller on API 30+ or by
        // FLAG_FULLSCREEN before that.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.BLACK))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.hide(
                    WindowInsets.Type.statusBars()
                )
            } else {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
    }

    companion object {
        /** The collection's ad interval, or 0 when no ads are shown. */
        private val adInterval: Int
            get() = MonetizationConfig.collectionAdInterval.takeIf { it > 0 && !UserProfile.isAdsFreeExperience } ?: 0

        /** The pager position of items[index], which counts the ad after every adInterval-th item. */
        fun pagerPosition(index: Int) = if (adInterval == 0) index else index + index / adInterval

        /**
         * position is a pager position, which pagerPosition gives for an item index; all fields
         * are set before show so onViewCreated finds them.
         */
        fun showFromCollection(
            manager: FragmentManager,
            items: List<Article>,
            position: Int,
            viewModel: ArticleDetailViewModel,
        ): ImageCollectionDialog = ImageCollectionDialog().apply {
            this.items.addAll(items)
            this.startPosition = position
            // The total comes from the view model's full child list, or 0 when there is none.
            this.total = viewModel.moreArticle?.children?.size ?: 0
            this.isImageCollection = true
            this.viewModel = viewModel
            show(manager, "dialog")
        }

        fun showSingleImage(
            manager: FragmentManager,
            item: Article,
        ): ImageCollectionDialog = ImageCollectionDialog().apply {
            // Without a view model no loading or observing happens, and a total of 1 hides the
            // counter and swipe hint.
            this.items.add(item)
            this.startPosition = 0
            this.total = 1
            this.isImageCollection = false
            show(manager, "dialog")
        }
    }

    /**
     * Exposes its binding so onBindViewHolder can load the image and attach the touch listener.
     */
    class GalleryHolder(var binding: ItemCollectionGalleryBinding) : RecyclerView.ViewHolder(binding.root)
}
