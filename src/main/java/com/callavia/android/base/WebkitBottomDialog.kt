/*
 * Shows a web page in a bottom sheet that opens expanded to 85% of the window height and springs
 * back whenever the user starts dragging it. create stores the URL in the fragment arguments and
 * shows the sheet, and onViewCreated reads it back to load the page. Only base app domain URLs get
 * the default header. A custom WebViewClient hands mailto and tel links to other apps and keeps
 * http links inside this WebView. onStart sizes and pins the sheet once the dialog's sheet view
 * exists.
 */
package com.callavia.android.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.callavia.android.R
import com.callavia.android.databinding.WebkitBottomDialogBinding
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.getWindowHeight
import com.callavia.android.utilities.network.FullScreenWebChromeClient
import com.callavia.android.utilities.network.getDefaultHeader
import com.callavia.android.utilities.network.isBaseAppDomain

class WebkitBottomDialog: BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.webkit_bottom_dialog, container, false)

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    /**
     * Backed by the fragment arguments, not a field. Setting it replaces the whole arguments
     * Bundle, and reading it needs arguments to be set already or requireArguments throws. A
     * missing key reads as an empty string.
     */
    private var urlString: String
        get() = requireArguments().getString("url", "")
        set(value) { arguments = Bundle().apply { putString("url", value) } }

    companion object {
        /**
         * urlString is kept in the arguments, so a sheet recreated after rotation or process death
         * still has it when onViewCreated reads it.
         */
        fun create(url: String, manager: FragmentManager) {
            // The URL must be set before show so the arguments are in place before the fragment is
            // attached.
            WebkitBottomDialog().apply {
                urlString = url
                show(manager, "webkit")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = WebkitBottomDialogBinding.bind(view)

        binding.webView.apply {
            // JavaScript and DOM storage are switched on before the first load, so the first page
            // already runs with them.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            // With an empty URL nothing is loaded, but the clients, the Done button and the
            // analytics event are still set up.
            if(urlString.isNotEmpty()) {
                if (isBaseAppDomain(urlString)) {
                    // The default header goes only to URLs that isBaseAppDomain accepts, so other
                    // sites never receive it.
                    loadUrl(urlString, getDefaultHeader())
                } else {
                    loadUrl(urlString)
                }
            }

            // This is null when the root view has no activity, which leaves the WebView without a
            // chrome client.
            webChromeClient = binding.root.activity?.let { activity ->
                FullScreenWebChromeClient(
                    activity
                )
            }

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request gives the text "null", which matches no branch below and so
                    // falls through to false.
                    val url = request?.url.toString()

                    return when {
                        // These links open in another app through ACTION_VIEW. Returning true
                        // stops the WebView from navigating even when no app handles the link and
                        // the exception is only printed.
                        url.startsWith("mailto") || url.startsWith("tel") -> {
                            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                try {
                                    startActivity(this)
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                            }
                            true
                        }

                        // This also matches https. The page is reloaded by hand in the same
                        // WebView so the header rule above holds for every followed link.
                        url.startsWith("http") -> {
                            if (isBaseAppDomain(url)) {
                                loadUrl(url, getDefaultHeader())
                            } else {
                                loadUrl(url)
                            }
                            // Returning false for other schemes lets the WebView handle them
                            // itself.
                            true
                        }

                        else -> false
                    }
                }
            }
        }

        binding.btnDone.setOnClickListener {
            dismiss()
        }

        // The event is sent on every view creation, including one with an empty URL.
        AnalyticsCollector.sendScreenEvent("Link: $urlString")
    }

    override fun onStart() {
        super.onStart()

        // The Material bottom sheet container only exists once the dialog is shown, so sizing
        // happens here rather than in onViewCreated.
        dialog?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                // Integer percentage: a 2000 px window gives 85 * 2000 / 100 = 1700 px. Without an
                // activity the height becomes 0.
                height = 85 * (activity?.getWindowHeight() ?: 0) / 100
            }
            BottomSheetBehavior.from(bottomSheet).apply {
                // The sheet starts expanded instead of peeking at the collapsed height.
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Keep the sheet expanded instead of letting it be dragged down
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
    }
}
