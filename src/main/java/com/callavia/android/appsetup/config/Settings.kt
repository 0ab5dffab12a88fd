package com.callavia.android.appsetup.config

import android.content.Context
import com.callavia.android.utilities.isValidHexColorCode
import com.callavia.android.utilities.parseColor
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads the app's settings file (assets/settings.json) once at start and hands each section to
 * its config object.
 */
object Settings {
    fun load(context: Context) {
        // use closes the asset stream even when parsing throws.
        val json = context.assets.open("settings.json").bufferedReader().use {
            JsonParser.parseString(it.readText()).asJsonObject
        }
        // Each section must exist: getAsJsonObject gives null for a missing one, and passing that
        // to load throws.
        AppConfig.load(json.getAsJsonObject("app"))
        CustomizationConfig.load(json.getAsJsonObject("customization"))
        MonetizationConfig.load(json.getAsJsonObject("monetization"))
        ProfileConfig.load(json.getAsJsonObject("profile"))
        NavigationConfig.load(json.getAsJsonObject("navigation"))
    }
}

/**
 * Only a missing key gets the default; a value of another JSON type, or an explicit null, throws.
 */
internal fun JsonObject.string(name: String) = get(name)?.asString ?: ""
internal fun JsonObject.int(name: String) = get(name)?.asInt ?: 0
internal fun JsonObject.bool(name: String) = get(name)?.asBoolean ?: false
/**
 * Every element must be a JSON primitive.
 */
internal fun JsonObject.list(name: String) = getAsJsonArray(name)?.map { it.asString } ?: listOf()

/**
 * A colour setting as a hex string; invalid or empty values fall back to the given colour.
 */
internal fun JsonObject.color(name: String, fallback: Int) =
    string(name).let { if (isValidHexColorCode(it)) parseColor(it) else fallback }
