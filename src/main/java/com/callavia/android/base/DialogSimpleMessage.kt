/*
 * Builder creates the fragment up front, and each setter writes straight into its fields. show
 * hands the fragment to the FragmentManager under TAG. onCreateDialog reads those fields only when
 * the dialog is built.
 */
package com.callavia.android.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A message with one OK button, or with yes and no buttons when a "no" text is set; the yes
 * listener runs on the positive button.
 */
class DialogSimpleMessage : DialogFragment() {
    private var message = ""
    private var yesMessage: String? = null
    private var noMessage: String? = null
    private var yesListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(message).apply {
            // Without a yes text, the positive button shows the system OK string.
            setPositiveButton(yesMessage ?: getString(android.R.string.ok)) { _, _ -> yesListener?.invoke() }
            // The negative button has no listener, so tapping it only closes the dialog.
            noMessage?.let { setNegativeButton(it, null) }
        }.create()

    class Builder {
        private val dialog = DialogSimpleMessage()

        fun setMessage(message: String) = apply { dialog.message = message }
        fun setYesMessage(message: String) = apply { dialog.yesMessage = message }
        fun setNoMessage(message: String) = apply { dialog.noMessage = message }
        fun setYesListener(listener: () -> Unit) = apply { dialog.yesListener = listener }
        fun show(fm: FragmentManager) = dialog.show(fm, TAG)
    }

    companion object {
        const val TAG = "DialogSimpleMessage"

        /**
         * Shortcut for a plain message with just the OK button and no listener.
         */
        fun create(message: String, fm: FragmentManager) = Builder().setMessage(message).show(fm)
    }
}
