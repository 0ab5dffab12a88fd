/*
 * Turns JSON objects from the e-edition responses into model objects, using one shared Gson
 * instance. The list parsers read a named array and convert each element, while parsePageDetail
 * maps the whole object at once.
 */
package com.callavia.android.utilities.network

import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.model.Publication
import com.google.gson.Gson
import com.google.gson.JsonObject

private val gson = Gson()

/**
 * T is reified, so each element's class reaches Gson. A missing key, or a key that holds no array,
 * throws instead of giving an empty list.
 */
private inline fun <reified T> JsonObject.list(key: String): List<T> =
    getAsJsonArray(key).map { gson.fromJson(it, T::class.java) }

fun JsonObject.parsePublications(): List<Publication> = list("publications")

fun JsonObject.parseEditions(): List<Edition> = list("editions")

/**
 * The merged PDF of an edition: its file name and URL.
 */
fun JsonObject.parsePdfFile(): Pair<String, String> = Pair(get("name").asString, get("url").asString)

fun JsonObject.parseEditionPages(): List<PageModel> = list("pages")

fun JsonObject.parsePageDetail(): PageDetail = gson.fromJson(this, PageDetail::class.java)
