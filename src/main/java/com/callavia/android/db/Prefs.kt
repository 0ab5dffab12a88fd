package com.callavia.android.db

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue

/**
 * The app's stored settings: text size, e-edition options, and what other code keeps in prefs.
 */
object Prefs {
    /**
     * Set by init; reads before init throw UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    /** The text size steps through these offsets, in sp, and wraps around. */
    private val fontSteps = intArrayOf(0, 2, 4, 6, -2)

    fun init(context: Context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    /**
     * An index into fontSteps; increaseFontSetting keeps it in 0..4.
     */
    private val fontStep get() = prefs.getInt("font_step", 0)

    /** The text offset in sp that the article's text rows add to their base size. */
    val fontValue: Int
        get() = fontSteps[fontStep]

    val typedValue = TypedValue.COMPLEX_UNIT_SP

    fun increaseFontSetting() {
        // Wraps around: after index 4 (-2 sp) comes index 0 (0 sp).
        prefs.edit().putInt("font_step", (fontStep + 1) % fontSteps.size).apply()
    }

    /**
     * For example, base 16 at index 2 gives 20 (16 + 4).
     */
    fun getFontValue(base: Int) = base + fontValue

    fun isEditionInstructionsShown() = prefs.getBoolean("edition_instructions", false)

    fun setEditionInstructionsShown() {
        prefs.edit().putBoolean("edition_instructions", true).apply()
    }

    val isFitToHeight: Boolean
        get() = prefs.getBoolean("fit_to_height", false)

    fun setFitToHeight(value: Boolean) {
        prefs.edit().putBoolean("fit_to_height", value).apply()
    }
}
