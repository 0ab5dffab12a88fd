package com.callavia.android.eedition.model

/**
 * One page of an edition as listed: id (the page detail's uuid), number, preview image and section.
 */
data class PageModel(
    val id: String = "",
    val page: Int = 0,
    val preview: String = "",
    val section: String? = null,
)
