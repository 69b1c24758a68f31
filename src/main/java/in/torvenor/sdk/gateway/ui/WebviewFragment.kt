/*
 * Inflates the data-bound layout, configures the WebView with the view model's script interfaces,
 * then loads viewModel.url and reloads whenever it changes; loadingMessage likewise updates its
 * text. Page events go to the open hooks, which a subclass may override, while back on the first
 * page, a main-frame load error and close all finish the activity with a cancelled result.
 */
package `in`.torvenor.sdk.gateway.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import `in`.torvenor.sdk.kyc.databinding.TorvenorWebviewFragmentBinding

/**
 * Shows the session's page (viewModel.url) with the script interfaces of viewModel.jsInterfaces, a spinner
 * and viewModel.loadingMessage while a page loads. Subclasses hook into the page's life through the open
 * functions; back press and load failures end the session through close().
 */
open class WebviewFragment : Fragment(), DownloadListener {

    /**
     * Shared with the activity, which filled the config, ids, url and interfaces before adding
     * this fragment.
     */
    protected val viewModel: TorvenorViewModel by activityViewModels()
    /**
     * Set from onCreateView until onDestroyView; callbacks use ?. because they may fire outside
     * that window.
     */
    protected var binding: TorvenorWebviewFragmentBinding? = null
    protected var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Reloads on each change of viewModel.url while the view exists.
     */
    private val urlCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            viewModel.url.get()?.let { binding?.webView?.loadUrl(it) }
        }
    }

    private val loadingMessageCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            binding?.loadingText?.text = viewModel.loadingMessage.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TorvenorWebviewFragmentBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        return binding!!.root
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = binding!!.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // With multiple windows on, a page's new-window request goes to onCreateWindow rather than
        // replacing this page.
        webView.settings.setSupportMultipleWindows(true)
        // Interfaces apply from the next page load, so they are added before the load at the end
        // of this method.
        viewModel.jsInterfaces.forEach { webView.addJavascriptInterface(it.obj, it.name) }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoading(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                showLoading(false)
                this@WebviewFragment.onPageFinished(url)
            }

            // Runs off the UI thread; the hook only observes, and the default response is returned
            // unchanged.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val response = super.shouldInterceptRequest(view, request)
                this@WebviewFragment.shouldInterceptRequest(request, response)
                return response
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                this@WebviewFragment.shouldOverrideUrlLoading(view, request)

            // Only a failed main page ends the session; failed images, scripts or frames are
            // ignored.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame == true) {
                    this@WebviewFragment.onReceivedError(error?.errorCode ?: ERROR_UNKNOWN,
                        error?.description?.toString(), request.url?.toString())
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            // Returning false creates no child window; the hit-test extra of the last touch is
            // taken as the link instead, and when it is null nothing opens.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                this@WebviewFragment.onCreateWindow(view?.hitTestResult?.extra?.let { Uri.parse(it) }, resultMsg)
                return false
            }
        }
        webView.setDownloadListener(this)
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back walks the page history first; only on the first page does it end the
                // session, with responseCode 1010, errorCode 1002 and the current URL.
                if (webView.canGoBack()) webView.goBack()
                else close(1010, "User cancelled by back press", 1002, webView.url, null)
            }
        }
        // Bound to the view's lifecycle, so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback!!)
        viewModel.url.addOnPropertyChangedCallback(urlCallback)
        viewModel.loadingMessage.addOnPropertyChangedCallback(loadingMessageCallback)
        // Values set before these callbacks were added raise no change, so the current text and
        // URL are applied directly.
        binding?.loadingText?.text = viewModel.loadingMessage.get()
        viewModel.url.get()?.let { webView.loadUrl(it) }
    }

    private fun showLoading(loading: Boolean) {
        val visibility = if (loading) View.VISIBLE else View.GONE
        binding?.progress?.visibility = visibility
        binding?.loadingText?.visibility = visibility
    }

    override fun onDestroyView() {
        // The view model outlives the view, so callbacks left registered would keep driving a
        // destroyed WebView.
        viewModel.url.removeOnPropertyChangedCallback(urlCallback)
        viewModel.loadingMessage.removeOnPropertyChangedCallback(loadingMessageCallback)
        binding = null
        super.onDestroyView()
    }

    /**
     * Called after each page finishes and the spinner is hidden; empty here.
     */
    open fun onPageFinished(url: String?) {}

    open fun shouldInterceptRequest(request: WebResourceRequest?, response: WebResourceResponse?) {}

    /**
     * false lets the WebView load the URL itself.
     */
    open fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

    /** A page that can't be loaded ends the session. */
    open fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        // responseCode 1002 marks a load failure, with the WebView's own error code; a null
        // description gets the default text.
        close(1002, description ?: "The page could not be loaded", errorCode, failingUrl, null)
    }

    /** A page that opens a window: the link opens outside the app. */
    open fun onCreateWindow(uri: Uri?, resultMsg: Message?) {
        uri?.let { startActivity(Intent(Intent.ACTION_VIEW, it)) }
    }

    /**
     * A download starts nothing.
     */
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {}

    /** Ends the session unsuccessfully with the extras Torvenor reads. */
    open fun close(responseCode: Int, message: String, errorCode: Int, failingUrl: String?, permissions: String?) {
        // Always a cancelled result, carrying the session's ids from the view model.
        val result = Intent()
            .putExtra("responseCode", responseCode)
            .putExtra("message", message)
            .putExtra("errorCode", errorCode)
            .putExtra("failingUrl", failingUrl)
            .putExtra("document_id", viewModel.documentId)
            .putExtra("customer_identifier", viewModel.identifier)
        requireActivity().setResult(Activity.RESULT_CANCELED, result)
        requireActivity().finish()
    }
}
