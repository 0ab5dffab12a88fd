/*
 * Fetches e-edition data from the publisher web service as suspend functions over a Volley
 * RequestQueue. Each method wraps its call in suspendCoroutine and builds a GET URL with one query
 * parameter. It then enqueues a VolleyGetRequest that receives both the continuation and a
 * listener. The listener parses the response text as a JSON object and turns it into models with
 * the parse* extension functions. It resumes the caller with the result, or with the exception
 * when parsing fails. The queue is injected and shared, and the repository itself keeps no state
 * between calls.
 */
package com.callavia.android.eedition

import android.util.Log
import androidx.core.net.toUri
import com.android.volley.Response
import com.google.gson.JsonParser
import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.model.Publication
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.parseEditionPages
import com.callavia.android.utilities.network.parseEditions
import com.callavia.android.utilities.network.parsePageDetail
import com.callavia.android.utilities.network.parsePdfFile
import com.callavia.android.utilities.network.parsePublications
import com.android.volley.RequestQueue
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EEditionRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue
) : EEditionRepository {

    /**
     * Shared prefix for every endpoint except the PDF merge endpoint, which sits outside
     * webservice/v1.
     */
    private val baseUrl = "https://publisher.example/tncms/webservice/v1"

    override suspend fun getPublications(): List<Publication> = suspendCoroutine { cont ->
        val listener = Response.Listener<String> {
            try {
                // Non-JSON text or a non-object root throws here and reaches the caller through
                // resumeWithException.
                val jsonResponse = JsonParser.parseString(it).asJsonObject
                cont.resume(jsonResponse.parsePublications())
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
        // The call sends the fixed app=true flag with no other filters.
        val url = "$baseUrl/eedition/list_publications/".toUri().buildUpon()
            .appendQueryParameter("app", "true")
            .build()
        val request = VolleyGetRequest(url, cont, listener)
        requestQueue.add(request)
    }

    override suspend fun getEditions(pubId: String): List<Edition> = suspendCoroutine { cont ->
        val listener = Response.Listener<String> {
            try {
                val jsonResponse = JsonParser.parseString(it).asJsonObject
                cont.resume(jsonResponse.parseEditions())
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
        // Strip spaces and ampersands from the publication id
        val pubParam = pubId.replace(" ", "").replace("&", "")
        // For example, "Daily News & Times" becomes "DailyNewsTimes" before appendQueryParameter
        // encodes it.
        val uri = "$baseUrl/eedition/list_editions/".toUri().buildUpon()
            .appendQueryParameter("pub_id", pubParam)
            .build()
        val request =  VolleyGetRequest(uri, cont, listener)
        requestQueue.add(request)
    }

    /**
     * The parsed result is returned as the Pair built by parsePdfFile, unchanged.
     */
    override suspend fun getPdfFile(id: String): Pair<String, String> = suspendCoroutine { cont ->
        val listener = Response.Listener<String> {
            try {
                val jsonResponse = JsonParser.parseString(it).asJsonObject
                cont.resume(jsonResponse.parsePdfFile())
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
        // This builds a full URL on the same host because the merge endpoint does not share
        // baseUrl's path.
        val url = "https://publisher.example/tncms/eedition/mergepdf/".toUri().buildUpon()
            .appendQueryParameter("uuid", id)
            .build()
        val request = VolleyGetRequest(url, cont, listener)
        requestQueue.add(request)
    }

    override suspend fun getPages(id: String): List<PageModel> = suspendCoroutine { cont ->
        val listener = Response.Listener<String> {
            // The full raw response is logged at debug level before it is parsed.
            Log.d("pages", it)
            try {
                val jsonResponse = JsonParser.parseString(it).asJsonObject
                cont.resume(jsonResponse.parseEditionPages())
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
        // The edition id is passed as edition_id. It is the same kind of id string the caller gets
        // from the editions list.
        val url = "$baseUrl/eedition/list_pages/".toUri().buildUpon()
            .appendQueryParameter("edition_id", id)
            .build()
        val request = VolleyGetRequest(url, cont, listener)
        requestQueue.add(request)
    }

    override suspend fun getPageDetail(id: String): PageDetail = suspendCoroutine { cont ->
        val listener = Response.Listener<String> {
            // As with pages, the raw body is logged before parsing, so a parse failure can be
            // compared with the logged text.
            Log.d("pageDetail", it)
            try {
                val jsonResponse = JsonParser.parseString(it).asJsonObject
                cont.resume(jsonResponse.parsePageDetail())
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
        // Looks up a single page by page_id; the result becomes one PageDetail rather than a list.
        val url = "$baseUrl/eedition/get_page/".toUri().buildUpon()
            .appendQueryParameter("page_id", id)
            .build()
        val request = VolleyGetRequest(url, cont, listener)
        requestQueue.add(request)
    }

}
