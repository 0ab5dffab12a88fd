package com.callavia.android.eedition.model

import android.graphics.Bitmap

/**
 * A page's full image with its tappable segments and the image assets they point at.
 */
data class PageDetail(
    val uuid: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val segments: List<Segment> = listOf(),
    val assets: List<Asset> = listOf(),
)

/**
 * A story or picture on the page: type "article" (uuid is an article id), "image" or "cutout"
 * (uuid is an asset id).
 */
data class Segment(
    val id: Int = 0,
    val type: String = "",
    val uuid: String = "",
    val regions: List<Region> = listOf(),
)

/**
 * A rectangle of the page, each value a fraction (0..1) of the page's width or height.
 */
data class Region(
    val leftPercent: Float = 0f,
    val topPercent: Float = 0f,
    val widthPercent: Float = 0f,
    val heightPercent: Float = 0f,
)

/**
 * A picture of the page; bitmap holds a crop made from the page (cutouts), never parsed.
 */
data class Asset(val id: String = "", val title: String = "", val imageUrl: String = "") {
    @Transient
    var bitmap: Bitmap? = null
}
