package com.callavia.android.mediaplayer

import android.app.NotificationManager
import android.content.Context

/**
 * The notification the app shows while audio plays.
 */
object AudioNotification {
    /**
     * The audio notification is posted under this id; cancel must use the same id.
     */
    const val NOTIFICATION_ID = 1001

    fun dismissNotification(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
    }
}
