/*
 * Data holder for one asset. Every field has an empty or false default. The article screen copies
 * an asset with a different assetType to make each of its rows.
 */
package com.callavia.android.articledetail.model

import android.text.Html

/** One editorial asset (article, image, video, collection) as the webservice returns it. */
data class Article(
    var id: String = "",
    var type: String = "",
    var url: String = "",
    var title: String = "",
    var byline: String = "",
    var content: String = "",
    var resourceUrl: String = "",
    var previewImage: String = "",
    var hideHeadlines: Boolean = false,
    var hideDetails: Boolean = false,
    var restricted: Boolean = false,
    var collectionMode: String = "",
    var assetType: String = "",
    var keywords: List<String> = listOf(),
    var images: List<Article> = listOf(),
    var children: List<Article> = listOf(),
) {
    /**
     * Parses content as HTML in compact mode, then trims trailing whitespace left by the parse.
     */
    val contentAsHtml: CharSequence
        get() = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT).trimEnd()

    /**
     * Both conditions are required: a collection in any other mode, such as "dynamic", is not an
     * image collection.
     */
    val isImageCollection: Boolean
        get() = type == "collection" && collectionMode == "images"

    val isBannerAd: Boolean
        get() = type == "banner"
}
