package com.callavia.android.articledetail

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView has a setter for its view cache size but no getter, so the screen's
 * `itemViewCacheSize = n` goes through this write-only property.
 */
internal var RecyclerView.itemViewCacheSize: Int
    get() = throw UnsupportedOperationException("RecyclerView does not expose its view cache size")
    set(value) = setItemViewCacheSize(value)
