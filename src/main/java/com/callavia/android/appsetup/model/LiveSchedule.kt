package com.callavia.android.appsetup.model

/**
 * One window of a live banner's schedule, as "yyyy-MM-dd HH:mm" in UTC.
 */
data class LiveSchedule(val begin: String = "", val end: String = "")
