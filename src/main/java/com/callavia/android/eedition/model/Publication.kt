package com.callavia.android.eedition.model

/**
 * A newspaper with e-editions.
 */
data class Publication(val id: String = "", val title: String = "")

/**
 * One issue of a publication; date is yyyy-MM-dd.
 */
data class Edition(val id: String = "", val date: String = "")
