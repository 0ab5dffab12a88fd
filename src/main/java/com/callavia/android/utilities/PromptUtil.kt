package com.callavia.android.utilities

import com.callavia.android.db.Prefs

/**
 * Keeps what the reader has read, for the prompts the app shows later.
 */
object PromptUtil {
    /**
     * Each call overwrites the flag; no count is kept.
     */
    fun setArticleRead(read: Boolean) {
        Prefs.prefs.edit().putBoolean("article_read", read).apply()
    }

    fun setEEditionRead(read: Boolean) {
        Prefs.prefs.edit().putBoolean("eedition_read", read).apply()
    }
}
