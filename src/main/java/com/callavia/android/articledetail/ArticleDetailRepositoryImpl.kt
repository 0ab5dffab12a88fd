/*
 * Turns Volley GET requests to the editorial web service into suspend functions. Each method
 * builds a query URI and queues a VolleyGetRequest with the continuation. The success listener
 * resumes the caller with the parsed Article or Search.
 */
package com.callavia.android.articledetail

import android.net.Uri
import android.util.Log
import com.callavia.android.articledetail.model.Article
import com.callavia.android.search.model.Search
import com.callavia.android.utilities.network.VolleyGetRequest
import com.android.volley.RequestQueue
import com.android.volley.Response
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ArticleDetailRepositoryImpl @Inject constructor(private val requestQueue: RequestQueue) :
    ArticleDetailRepository {

    private val baseUrl = "https://news.example/tncms/webservice/v1/editorial"

    /**
     * The request asks for app content and published items only, keyed by id.
     */
    override suspend fun getArticle(id: String): Article = suspendCoroutine { cont ->
        val responseListener = Response.Listener<Article> { response -> cont.resume(response) }
        val url =
            Uri.parse("$baseUrl/get/").buildUpon().appendQueryParameter("id", id)
                .appendQueryParameter("app_content", "true").appendQueryParameter("published_only", "true").build()

        Log.d("url", url.toString())

        val request = VolleyGetRequest(url, cont, responseListener)
        requestQueue.add(request)
    }

    /**
     * With a collectionID, the search is limited to that collection, and l is added only when
     * length > 0. For example, "42" with length 0 sends only col=42. Without one, it asks for
     * recommended articles, videos, audio and collections.
     */
    override suspend fun getRelatedContent(keys: String, collectionID: String?, length: Int): Search = suspendCoroutine { cont ->
        val responseListener = Response.Listener<Search> { response -> cont.resume(response) }
        val uri = Uri.parse("$baseUrl/search/").buildUpon()
        if (collectionID != null) {
            uri.appendQueryParameter("col", collectionID)

            if (length > 0) {
                uri.appendQueryParameter("l", length.toString())
            }
        } else {
            uri.appendQueryParameter("recommend", "true")
            uri.appendQueryParameter("t", "article,video,audio,collection")
        }

        // c[] is sent only for non-empty keys.
        if(keys.isNotEmpty()) uri.appendQueryParameter("c[]", keys)

        val request = VolleyGetRequest(uri.build(), cont, responseListener)
        requestQueue.add(request)
    }
}
