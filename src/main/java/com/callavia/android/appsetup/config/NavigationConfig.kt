/*
 * Holds the tab names and the reader-experience switch, filled by Settings.load from the
 * "navigation" section. tabExists checks a name against that list.
 */
package com.callavia.android.appsetup.config

import com.google.gson.JsonObject

/**
 * The app's tabs and navigation switches.
 */
object NavigationConfig {
    var tabs = listOf<String>()
    var readerExperience = false

    fun tabExists(name: String) = tabs.contains(name)
    fun showReaderExperience() = readerExperience

    fun load(json: JsonObject) {
        tabs = json.list("tabs")
        readerExperience = json.bool("readerExperience")
    }
}
