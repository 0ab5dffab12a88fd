package com.callavia.android

import android.app.Application
import com.callavia.android.appsetup.config.Settings
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.AnalyticsCollector
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: sets up the stored settings, the database, the settings file and analytics.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        // Prefs and the database are set up before Settings.load and AnalyticsCollector.init run.
        Prefs.init(this)
        DbUtil.init(this)
        // A missing or malformed settings.json throws here, during application start.
        Settings.load(this)
        AnalyticsCollector.init(this)
    }
}
