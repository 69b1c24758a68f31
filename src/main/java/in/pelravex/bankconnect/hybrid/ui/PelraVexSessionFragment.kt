/*
 * Runs the session screen. It readies the WebView and its BankConnect script interface, then a
 * coroutine posts the saved settings as a session request and loads the returned URL. An empty
 * URL, an HTTP error or a network failure becomes an alert instead. When the page later calls
 * onResult, the parsed payload becomes the activity's OK result and the activity finishes.
 */
package `in`.pelravex.bankconnect.hybrid.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import java.io.IOException
import `in`.pelravex.bankconnect.hybrid.ClientSessionRequest
import `in`.pelravex.bankconnect.hybrid.R
import `in`.pelravex.bankconnect.hybrid.RetrofitClient
import `in`.pelravex.bankconnect.hybrid.SessionApi
import `in`.pelravex.bankconnect.hybrid.constants.PELRAVEX_JOURNEY_RESULT
import `in`.pelravex.bankconnect.hybrid.handleHttpException
import `in`.pelravex.bankconnect.hybrid.payload.PelraVexPayload
import `in`.pelravex.bankconnect.hybrid.pref.BankConnectPref
import `in`.pelravex.bankconnect.hybrid.showAlertDialog
import `in`.pelravex.bankconnect.hybrid.statusMessage
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Creates the session for the saved settings and shows its redirect_url in the session WebView. The journey
 * page ends the session by calling BankConnect.onResult with the payload's JSON; the activity then returns it.
 */
class PelraVexSessionFragment : Fragment(R.layout.pelravex_session_fragment) {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.sessionWebView)
        val progress = view.findViewById<View>(R.id.sessionProgressBar)
        // Script, DOM storage and the interface are set before any page loads, since an added
        // interface only appears to pages loaded after it.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(Journey(), "BankConnect")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progress.visibility = View.GONE
            }
        }
        // The coroutine is cancelled with the view, so a late response doesn't reach a destroyed
        // WebView.
        viewLifecycleOwner.lifecycleScope.launch {
            val failure: String? = try {
                val url = RetrofitClient.createRetrofit().create(SessionApi::class.java).createSession(sessionRequest())?.url
                // Null, empty and blank URLs such as "  " all count as no URL.
                if (url.isNullOrBlank()) {
                    getString(R.string.error_empty_url)
                } else {
                    webView.loadUrl(url)
                    null
                }
            } catch (e: HttpException) {
                // Prefers the parsed error list joined one per line, then its single message, then
                // statusMessage for the status code, e.g. statusMessage(404) when nothing was
                // parsed.
                val error = handleHttpException(e)
                error?.errors?.error?.joinToString("\n") ?: error?.message ?: statusMessage(e.code())
            } catch (e: IOException) {
                // A network failure has no status code, so -1 is passed.
                statusMessage(-1)
            }
            if (failure != null) {
                // Hidden here because no page load will finish to hide it.
                progress.visibility = View.GONE
                showAlertDialog(getString(R.string.error_title), failure)
            }
        }
    }

    /** The saved settings as the session request; ints saved as -1 were not set. */
    private fun sessionRequest(): ClientSessionRequest {
        // A fresh BankConnectPref is read on each call; requireContext throws if the fragment is
        // detached.
        val pref = BankConnectPref(requireContext())
        // takeIf maps the -1 marker to null, so a saved 12 is sent while an unset value is left
        // out.
        return ClientSessionRequest(
            linkId = pref.getLinkId(),
            apiKey = pref.getApiKey(),
            fromDate = pref.getFromDate(),
            toDate = pref.getToDate(),
            bankName = pref.getBank(),
            journeyMode = pref.getJourneyMode(),
            mode = pref.getMode(),
            mobileNumber = pref.getMobileNumber(),
            aaJourneyMode = pref.getAaJourneyMode(),
            aaRecurringTenureMonthCount = pref.getAaRecurringTenureMonthCount()?.takeIf { it != -1 },
            aaRecurringFrequencyUnit = pref.getAaRecurringFrequencyUnit(),
            aaRecurringFrequencyValue = pref.getAaRecurringFrequencyValue()?.takeIf { it != -1 }
        )
    }

    /** What the journey page calls when the session ends. */
    inner class Journey {
        @JavascriptInterface
        fun onResult(json: String) {
            // Parsing runs on the WebView's script thread; only setting the result and finishing
            // move to the UI thread.
            val payload = Gson().fromJson(json, PelraVexPayload::class.java)
            // activity is null once the fragment is detached, and then the result is dropped.
            activity?.runOnUiThread {
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(PELRAVEX_JOURNEY_RESULT, payload))
                requireActivity().finish()
            }
        }
    }
}
