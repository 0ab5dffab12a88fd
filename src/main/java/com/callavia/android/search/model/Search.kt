package com.callavia.android.search.model

import com.callavia.android.articledetail.model.Article

/**
 * A page of search results: the rows found and how many there are in all.
 */
data class Search(
    val rows: List<Article> = listOf(),
    val total: Int = 0,
)
