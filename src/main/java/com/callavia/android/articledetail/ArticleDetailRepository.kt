package com.callavia.android.articledetail

import com.callavia.android.articledetail.model.Article
import com.callavia.android.search.model.Search

/**
 * Editorial calls of the article screen: one asset by id, and related or collection content.
 */
interface ArticleDetailRepository {
    suspend fun getArticle(id: String): Article

    /**
     * Callers pass either a collection id with empty keys, or comma-joined keywords with a null
     * id.
     */
    suspend fun getRelatedContent(keys: String, collectionID: String?, length: Int): Search
}
