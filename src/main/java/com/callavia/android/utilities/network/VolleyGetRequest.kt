/*
 * Wraps a Volley GET so that a coroutine can wait on it. The body is decoded with the charset from
 * the response headers. It is kept as text when the wanted type is String and parsed with Gson
 * otherwise, then handed to the listener on success. Network errors, and parse exceptions wrapped
 * as ParseError, resume the continuation with that exception.
 */
package com.callavia.android.utilities.network

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/** A GET whose body reaches [listener] as a String or parsed into [type]; failures resume [continuation]. */
class VolleyGetRequest<T>(
    uri: Uri,
    continuation: Continuation<Nothing>,
    private val listener: Response.Listener<T>,
    private val type: Type,
) : Request<T>(Request.Method.GET, uri.toString(), Response.ErrorListener { continuation.resumeWithException(it) }) {

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        // UTF-8 is used when the response headers name no charset.
        val body = String(response.data, charset(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
        // String is matched by class, so a plain body skips Gson. The cast is unchecked because T
        // is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val result = if (type == String::class.java) body as T else Gson().fromJson<T>(body, type)
        // The cache entry built from the response headers goes along with the result so that
        // Volley can cache it.
        Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: Exception) {
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: T) = listener.onResponse(response)
}

/** Builds a [VolleyGetRequest] for the listener's type. */
inline fun <reified T> VolleyGetRequest(uri: Uri, continuation: Continuation<Nothing>, listener: Response.Listener<T>) =
    VolleyGetRequest(uri, continuation, listener, object : TypeToken<T>() {}.type)
