/*
 * Keeps two SQLite tables keyed by article id: a read history stamped with the time of reading,
 * and the set of bookmarks. init must run before any other call, since it sets the helper. Every
 * read or write then goes through database.
 */
package com.callavia.android.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.callavia.android.articledetail.model.Article

/**
 * The app's SQLite database: the history of read articles and the bookmarks.
 */
object DbUtil {
    private lateinit var helper: SQLiteOpenHelper

    fun init(context: Context) {
        // Creating the helper opens nothing; the file and both tables are made on the first
        // database access.
        helper = object : SQLiteOpenHelper(context, "news.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE history (id TEXT PRIMARY KEY, title TEXT, url TEXT, read_at INTEGER)")
                db.execSQL("CREATE TABLE bookmarks (id TEXT PRIMARY KEY, title TEXT, url TEXT)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    val database: SQLiteDatabase get() = helper.writableDatabase

    fun saveArticleHistory(article: Article) {
        // CONFLICT_REPLACE makes re-reading an article overwrite its row, so history keeps one row
        // per id with the latest read_at.
        database.insertWithOnConflict("history", null, ContentValues().apply {
            put("id", article.id)
            put("title", article.title)
            put("url", article.url)
            put("read_at", System.currentTimeMillis())
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * A row comes back only for a bookmarked id, so moveToFirst is true exactly then. use closes
     * the cursor afterwards.
     */
    fun isBookmarked(id: String): Boolean =
        database.rawQuery("SELECT 1 FROM bookmarks WHERE id = ?", arrayOf(id)).use { it.moveToFirst() }

    fun toggleBookmark(article: Article) {
        if (isBookmarked(article.id)) {
            database.delete("bookmarks", "id = ?", arrayOf(article.id))
        } else {
            database.insert("bookmarks", null, ContentValues().apply {
                put("id", article.id)
                put("title", article.title)
                put("url", article.url)
            })
        }
    }
}
