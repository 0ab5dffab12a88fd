/*
 * Fetches election statistics over Volley and bridges its callbacks to a suspend function. Inside
 * suspendCoroutine the request URL is built, and the continuation is passed to both the response
 * listener and the request before the request is queued.
 */
package com.callavia.android.electiondetail

import android.net.Uri

import com.android.volley.RequestQueue
import com.callavia.android.utilities.network.VolleyGetRequest

import javax.inject.Inject

import kotlin.coroutines.suspendCoroutine

class ElectionDetailRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue,
) : ElectionDetailRepository {
    private val baseUrl = "https://news-site.example/tncms/webservice/v1"

    override suspend fun getElectionStats(id: String): ElectionStats =
        suspendCoroutine { continuation ->
            val responseListener = responseListener<ElectionStats>(continuation)
            // For id "abc" this gives .../electionsstats/get/?uuid=abc, and appendQueryParameter
            // encodes the id.
            val uri = Uri.parse("${baseUrl}/electionsstats/get/")
                .buildUpon()
                .appendQueryParameter("uuid", id)
                .build()
            val request = VolleyGetRequest(uri, continuation, responseListener)
            // The caller stays suspended until the continuation is resumed.
            requestQueue.add(request)
        }
}
