package com.callavia.android.electiondetail

import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Election results by election uuid.
 */
interface ElectionDetailRepository {
    /**
     * Suspends until the results for this election uuid arrive.
     */
    suspend fun getElectionStats(id: String): ElectionStats
}

/**
 * A Volley listener that resumes [continuation] with the response.
 */
fun <T> responseListener(continuation: Continuation<T>) = Response.Listener<T> { continuation.resume(it) }
