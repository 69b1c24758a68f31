/*
 * Drives the resident website inside the base web view fragment to produce an offline eKYC file.
 * Page loads, intercepted requests and download events from the base class decide which JavaScript
 * to inject next. The injected scripts report input values, captcha images, page messages and
 * toasts back through this fragment's methods, which are exposed to the page under the name
 * UIDAIListener. Native screens drive the fragment through OkycListener calls such as
 * setAadhaarCaptcha, setOtp and downloadXml, and all shared state lives in the activity-scoped
 * OKycViewModel. Failures funnel into restartFromBeginning, and every path ends in close, which
 * posts the result bundle to the activity.
 */
package com.torvenor.kyc_offline.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import com.torvenor.kyc_offline.R
import com.torvenor.kyc_offline.interfaces.OkycListener
import com.torvenor.kyc_offline.util.TorvenorUtil
import com.torvenor.kyc_offline.viewmodel.OKycViewModel
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.ui.WebviewFragment
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class OfflineKycWebView : WebviewFragment(), OkycListener {

    /**
     * Scoped to the activity, so the native screens that show the Aadhaar number, captcha, OTP and
     * share code share this instance and see what this fragment writes.
     */
    private val oKycViewModel: OKycViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    /** The resident website: a setting (uidai.resident.url), whose default is UIDAI's. */
    private val url: String
        get() = System.getProperty("uidai.resident.url", "https://myaadhaar.uidai.gov.in")
    /**
     * Each Job field holds the latest coroutine of one repeating step. The code cancels the old
     * Job before storing a new one. The JavaScript callbacks cancel it once the page has answered,
     * which stops further attempts.
     */
    private var aadhaarNumberChangeTask: Job? = null
    private var captchaNumberChangeTask: Job? = null
    var shareCodeChangeTask: Job? = null
    /**
     * Set by waitForCompletionAndReload and cancelled in onPageFinished, so any finished page load
     * stops the forced reload countdown.
     */
    private var waitReloadTask: Job? = null
    private var clickLogin: Job? = null
    private var clickOfflineKyc: Job? = null
    /**
     * Also read by refreshCaptcha. While this Job is active, a manual refresh is skipped.
     */
    private var captchaReadTask: Job? = null
    /**
     * This is the timeout for the download click. validateJSToastError cancels it as soon as a
     * toast is read.
     */
    private var downloadXmlWaitingTask: Job? = null
    private var retryLoading: Job? = null
    /**
     * Holds the tag of the last accepted restartFromBeginning call. A repeat of the same tag is
     * ignored until a different tag arrives or onDestroy clears it.
     */
    private var reLoadingFrom = ""
    /**
     * Shared by network retries in onReceivedError and by restartFromBeginning. It is reset to
     * zero on reaching the share code screen and on session-expired messages, and once it goes
     * above 3 the flow closes with failure.
     */
    var retryCount = 0

    /**We are reading the text from input box and sending the values to app
     */
    private fun addAadhaarChangeEvent() {
        // Attaches a keyup listener that pushes the Aadhaar input's value to aadhaarNumber, then
        // calls aadhaarNumber once with an empty string. That first call cancels
        // aadhaarNumberChangeTask, so the five-round retry stops at the first run that reaches the
        // app.
        binding?.webView?.loadUrl(
            """javascript:(function() {var inputElement = document.getElementsByClassName('form-section__text-field--inner-div')[0].firstChild.childNodes[1];if(!inputElement) return;inputElement.addEventListener (        'keyup',        function(event) { console.log('Aadhaar Event Key up ', event);             UIDAIListener.aadhaarNumber(inputElement.value);        });UIDAIListener.aadhaarNumber('');})()"""
        )
    }
    private fun addShareCodeChangeEvent(){
        // Uses the same pattern for the share code input, found by its name attribute. The initial
        // empty report to shareCode cancels shareCodeChangeTask.
        binding?.webView?.loadUrl("javascript:(function() {var inputElement = document.querySelector('input[name=\"shareCode\"]');if(!inputElement) return;inputElement.addEventListener (        'keyup',        function(event) { console.log('share Event Key up ', event);             UIDAIListener.shareCode(inputElement.value);        });UIDAIListener.shareCode('');})()")
    }

    private fun addOtpChangeEvent() {
        // Hooks the OTP input. getOtp cancels no Job, so the initial empty call only clears the
        // stored OTP.
        binding?.webView?.loadUrl("javascript:(function() {var inputElement = document.getElementsByName('otp')[0];if(!inputElement) return;inputElement.addEventListener (        'keyup',        function(event) { console.log('OTP Event Key up ', event);             UIDAIListener.getOtp(inputElement.value);        });UIDAIListener.getOtp('');})()")
    }

    /**We are reading the text from input box and sending the values to app
     */
    private fun addCaptchaChangeEvent() {
        // Hooks the captcha input. The first empty report to captchaNumber cancels
        // captchaNumberChangeTask, although this hook is injected only once per captcha request.
        binding?.webView?.loadUrl("javascript:window.onload = (function(){var inputElement = document.getElementsByClassName('form-section__captcha-field')[0].firstChild.firstChild.childNodes[0].childNodes[1];if(!inputElement) return;inputElement.addEventListener (        'keyup',        function(event) {            UIDAIListener.captchaNumber(inputElement.value);        });UIDAIListener.captchaNumber('');})()")
    }

    private fun failureClose(message: String){
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            close(1002, "Offline eKyc Failure, $message", null)
        }
    }

    private var addMessageChangeTask: Job? = null
    /**
     * Once a second, for up to max rounds, injects a script that installs a single
     * MutationObserver on the login error element and stores it on window. Later runs only
     * re-report the current text. Every run that reaches the app calls messageChange, which
     * cancels addMessageChangeTask. So the loop continues only while the script fails before its
     * callback.
     */
    private suspend fun addMessageChangeObserver(max: Int){
        repeat(max){
            delay(1000)
            val script =
                "javascript:window.onload = (function(){var mainMessage = document.getElementsByClassName('login-section__error')[0];" +
                        "if(window.messageChangeObserver) {UIDAIListener.messageChange(mainMessage.innerHTML ? mainMessage.innerHTML : null ,null); return;}" +
                        "const config = {characterData: true, attributes: true, childList: true, subtree: true };" +
                        "const callback = (mutationList, observer) => {  " +
                        "for (const mutation of mutationList) {" +
                        "var mainMessage = document.getElementsByClassName('login-section__error')[0];   UIDAIListener.messageChange(mainMessage.innerHTML ? mainMessage.innerHTML : null , null);  }};" +
                        "window.messageChangeObserver = new MutationObserver(callback);" +
                        "window.messageChangeObserver.observe(mainMessage, config);" +
                        "UIDAIListener.messageChange(null,null);" +
                        "})();"
            binding?.webView?.loadUrl(script)
        }
    }
    private var addOTPMessageChangeTask: Job? = null
    /**
     * Sets otpErrorMessage to true, then runs up to 20 rounds, one second apart, while that flag
     * stays true. messageChange cancels this Job on any report and clears the flag on the success
     * text. Rounds after the flag is cleared finish at once without delay.
     */
    private suspend fun addOtpMessageChangeObserver(){
        oKycViewModel.otpErrorMessage.set(true)
        repeat(20){
            if(oKycViewModel.otpErrorMessage.get()) {
                delay(1000)
                // The check runs before the script below. So the resend timer and OTP input hooks
                // are added only from the round after the OTP observer was created.
                val windowOtpObserverSet = windowOtpChangeObserverSet()
                if (windowOtpObserverSet) {
                    addResendOtpTimeObserver()
                }
                // If the observer already exists, the script reports only the OTP text, keeping
                // the main message argument null. Otherwise it installs the observer when the
                // element is present, and reports both arguments as null either way.
                val script =
                    "javascript:window.onload = (function(){var otpMessage = document.getElementsByClassName('form-section__otp-text')[0];" +
                            "if(window.otpChangeObserver) {UIDAIListener.messageChange(null,otpMessage.innerHTML ? otpMessage.innerHTML : null); return;}" +
                            "if (otpMessage){" + "const config = {characterData: true, attributes: true, childList: true, subtree: true };" +
                            "const callback = (mutationList, observer) => {  " +
                            "for (const mutation of mutationList) {      UIDAIListener.messageChange(null , otpMessage.innerHTML ? otpMessage.innerHTML : null);  }};" +
                            "window.otpChangeObserver = new MutationObserver(callback);" +
                            "window.otpChangeObserver.observe(otpMessage, config);" +
                            "}else {console.log('otpMessage not found');}" +
                            "UIDAIListener.messageChange(null,null);" +
                            "})();"
                binding?.webView?.loadUrl(script)
            }
        }
    }

    /**
     * Turns evaluateJavascript's callback into a suspend result. The JavaScript boolean comes back
     * as the JSON text true or false, so only the exact string true yields true.
     */
    private suspend fun windowOtpChangeObserverSet(): Boolean = suspendCoroutine {
        binding?.webView?.evaluateJavascript("window.otpChangeObserver != null") { result ->
            it.resume(result == "true")
        }
    }

    /**
     * Forwards the resend countdown text to resentOtpMessageChange on every mutation. The window
     * flag stops a later call from adding a second observer. The OTP input hook is added on every
     * call.
     */
    private suspend fun addResendOtpTimeObserver() {
        binding?.webView?.loadUrl("javascript:window.onload = (function(){var resendOtp = document.getElementsByClassName('form-section__resend-otp-text')[0];" +
                "if(window.resendOtpObserver){return;}" +
                "console.log('addResendOtpTimeObserver', resendOtp.innerHTML);" +
                "const config = {characterData: true, attributes: true, childList: true, subtree: true };" +
                "const callback = (mutationList, observer) => {  " +
                "for (const mutation of mutationList) {    " +
                "console.log('addResendOtpTimeObserver', resendOtp.innerHTML);" +
                "  UIDAIListener.resentOtpMessageChange(resendOtp.innerHTML ? resendOtp.innerHTML : null);  }};" +
                "window.resendOtpObserver = new MutationObserver(callback);" +
                "window.resendOtpObserver.observe(resendOtp, config);" +
                "}) ();")
        addOtpChangeEvent()

    }

    /**
     * Clicks the first button with the given class every two seconds, ten times, and never stops
     * on success by itself. Unless a later page load or buttonClicked cancels this Job, the flow
     * restarts with its own tag about 20 seconds later.
     */
    private suspend fun clickLogin() {
        repeat(10) {
            delay(2000)
            binding?.webView?.loadUrl(
                "javascript:(function(){var submitBtn = document.getElementsByClassName('button_btn__1dRFj')[0];" +
                        "if(submitBtn){submitBtn.click();}})();"
            )
        }
        restartFromBeginning("444")
    }
    /**
     * Every two seconds for ten rounds, searches the service cards for one whose HTML contains the
     * offline eKYC label. It reports that label to buttonClicked before clicking, which cancels
     * this Job and moves the native flow to the share code screen. Unlike clickLogin, nothing
     * restarts after the last round.
     */
    private fun clickOfflineKyc() {
        clickOfflineKyc?.cancel()
        clickOfflineKyc =lifecycle.coroutineScope.launch(Dispatchers.Main){
            repeat(10) {
                delay(2000)
                binding?.webView?.loadUrl(
                    "javascript:window.onload = (function(){var cards = document.querySelectorAll('.service-card');" +
                            "if(!cards) return; for(let i = 0; i < cards.length; i++){" +
                            "if(cards[i].innerHTML.toLowerCase().includes('offline ekyc')){UIDAIListener.buttonClicked('offline ekyc');cards[i].click();cards[i].childNodes[0].click();break;}}}) ();"
                )
            }
        }
    }
    /**
     * Waits one second after the download click, then sends the first toast body to
     * validateJSToastError. When no toast exists, nothing reaches the app and
     * downloadXmlWaitingTask is left to time out.
     */
    private suspend fun readJSToastMessage() {
        delay(1000)
        binding?.webView?.loadUrl(
            "javascript:(function(){var toastMessage = document.querySelectorAll('.Toastify__toast-body')[0].innerHTML;" +
                    "UIDAIListener.validateJSToastError(toastMessage);}) ();"
        )
    }

    /**
     * After 200 ms, focuses the WebView and then the Aadhaar input, marking the input numeric so
     * the soft keyboard offers digits. The catch branch falls back to a second input path when
     * working with the first one throws.
     */
    private fun callFocusAadhaarCode() {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(200L)
            binding?.webView?.requestFocus(View.FOCUS_DOWN)
            binding?.webView?.isFocusable = true
            binding?.webView?.loadUrl("javascript:window.onload = (function(){var inputElement = document.getElementsByClassName('form-section__text-field--inner-div')[0].firstChild.childNodes[1];" +
                    "var newReadingInputBox = document.getElementsByClassName('form-section__text-field')[0].firstChild.firstChild.childNodes[0].childNodes[1];" +
                    "try {if(inputElement) {inputElement.setAttribute('pattern', '[0-9]*');inputElement.setAttribute('inputmode', 'numeric');inputElement.focus();inputElement.click();}}" +
                    " catch(error) {if(newReadingInputBox) {newReadingInputBox.setAttribute('pattern', '[0-9]*');" +
                    "newReadingInputBox.setAttribute('inputmode', 'numeric');" +
                    "newReadingInputBox.focus();newReadingInputBox.click();}}})();")
        }
    }
    /**
     * Applies the same focus and numeric-keyboard steps to the share code input.
     */
    private fun callFocusShareCode() {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(200L)
            binding?.webView?.requestFocus(View.FOCUS_DOWN)
            binding?.webView?.isFocusable = true
            binding?.webView?.loadUrl(
                """
                javascript:window.onload = (function(){
                    var inputElement = document.querySelector('input[name=\"shareCode\"]');
                    inputElement.setAttribute('pattern','[0-9]*');
                    inputElement.setAttribute('inputmode','numeric');
                    inputElement.focus();
                    inputElement.click();
                })();
        """
            )
        }
    }

    /**
     * Focuses the captcha input and selects its whole value, so typing replaces the previous
     * captcha text.
     */
    private fun callFocusCaptchaCode() {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(200L)
            binding?.webView?.requestFocus(View.FOCUS_DOWN)
            binding?.webView?.isFocusable = true
            binding?.webView?.loadUrl("javascript:window.onload = (function(){var inputElement = document.getElementsByClassName('form-section__captcha-field')[0].firstChild.firstChild.childNodes[0].childNodes[1];if(!inputElement) return;inputElement.focus();inputElement.setSelectionRange(0, inputElement.value.length);inputElement.click();}) ();")
        }
    }

    /**
     * Focuses the OTP input and marks it numeric, only when the element is found.
     */
    private fun callFocusOtpCode() {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(200L)
            binding?.webView?.requestFocus(View.FOCUS_DOWN)
            binding?.webView?.isFocusable = true
            binding?.webView?.loadUrl("javascript:window.onload = (function(){var inputElement = document.getElementsByName('otp')[0];" +
                    "if(inputElement) {inputElement.setAttribute('pattern', '[0-9]*');inputElement.setAttribute('inputmode', 'numeric');inputElement.focus();inputElement.click();}})();")
        }
    }

    /**
     * Hides the soft keyboard
     */
    private fun hideKeyboard(context: Context, view: View?) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Registers this fragment as the UIDAIListener javascript interface and as the OKyc listener
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadingMessage.set(getString(R.string.starting_uidai))
        // Every injected script calls back through this name, so it is registered before
        // onViewCreated sets the URL. This fragment's @JavascriptInterface methods are the
        // receivers.
        viewModel.jsInterfaces.add(JSInterface("UIDAIListener", this))
        // Lets the native screens reach setAadhaarCaptcha, setOtp, downloadXml and the focus
        // methods below.
        oKycViewModel.okycListener = this
    }

    /**
     * Loading the UIDAI page and setting up the download listener and chrome client
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // restartFromBeginning later sets this same field to null and back to start over.
        viewModel.url.set(url)
        // Remote WebView debugging is on only when the app's ApplicationInfo carries the
        // FLAG_DEBUGGABLE bit.
        WebView.setWebContentsDebuggingEnabled(requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        // The file the site produces arrives in this fragment's onDownloadStart.
        binding?.webView?.setDownloadListener(this)

        // A bare WebChromeClient leaves every chrome callback at its default.
        binding?.webView?.webChromeClient = object : WebChromeClient() {}
    }

    override fun onCreateWindow(uri: Uri?, resultMsg: Message?) {
        super.onCreateWindow(uri, resultMsg)
    }

    /**
     * Driving the flow according to the UIDAI page that finished loading
     */
    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        println("****** TestAk onPageFinished **** $url")
        if (url == null) {
            return
        }
        // Any finished load stops the forced reload countdown.
        waitReloadTask?.cancel()
        // The checks run from most to least specific. An auth path under the site URL opens the
        // offline eKYC card, and any other page on the site host starts the login click loop.
        // Failure or invalid-session URLs restart the flow. The login host stops login clicks and
        // watches errors on its access/login page. The order matters because an auth URL also
        // contains the site host.
        if (url.toString().startsWith("${this.url}/auth/")) {
            clickOfflineKyc()
        } else if (url.toString().contains(
                Uri.parse(this.url).host.toString(),
                ignoreCase = false
            )
        ) {
            clickLogin?.cancel()
            // Cancelling first keeps only one click loop alive when the site loads several pages.
            clickLogin = lifecycle.coroutineScope.launch(Dispatchers.Main) { clickLogin() }
        } else if (url.toString().contains("failed", ignoreCase = true) ||
            url.toString().contains("invalidsession", ignoreCase = true)) {
            restartFromBeginning("111")
        } else if (url.toString().contains("tathya.uidai.gov.in")) {
            if (url.toString().contains("/access/login")) {
                addMessageChangeTask =
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        addMessageChangeObserver(20)
                    }
            }
            clickLogin?.cancel()
        }
        // Two seconds after any finished load, a body that is missing or shorter than 500
        // characters is reported to onHTMLError, which restarts. For example, a 120-character stub
        // triggers it, while a full page does not.
        lifecycle.coroutineScope.launch(Dispatchers.Main){
            delay(2000L)
            binding?.webView?.loadUrl("javascript:window.onload = (function(){var htmlBody = document.body.innerHTML;" +
                    "if(!htmlBody || htmlBody.length < 500){UIDAIListener.onHTMLError()};}) ();")
        }
    }

    override fun shouldInterceptRequest(
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        super.shouldInterceptRequest(request, response)
        // A captcha generation request means the Aadhaar form is showing. This starts reading the
        // captcha image and retries focusing and hooking the Aadhaar input five times at
        // one-second intervals until aadhaarNumber cancels the loop. It also hooks the captcha
        // input once. These launches use the lifecycle scope's default dispatcher, which is the
        // main thread.
        if ((request?.url ?: "").toString().contains("generateCaptcha", ignoreCase = true)) {
            captchaReadTask?.cancel()
            captchaReadTask = lifecycle.coroutineScope.launch { readCaptcha() }

            aadhaarNumberChangeTask?.cancel()
            aadhaarNumberChangeTask = lifecycle.coroutineScope.launch {
                repeat(5) {
                    delay(1000)
                    callFocusAadhaarCode()
                    addAadhaarChangeEvent()
                }
            }

            captchaNumberChangeTask?.cancel()
            captchaNumberChangeTask = lifecycle.coroutineScope.launch {
                addCaptchaChangeEvent()
            }
        } else if ((request?.url ?: "").toString().contains("tathya.uidai.gov.in")) {
            // An OTP generation request on the login host starts both observers, so both the main
            // error text and the OTP status text get reported.
            if ((request?.url ?: "").toString().contains("generateOTPForOAuth")) {
                addMessageChangeTask =
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        addMessageChangeObserver(20)
                    }
                addOTPMessageChangeTask =
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        addOtpMessageChangeObserver()
                    }
            }
        }

    }

    /**
     * Every two seconds for ten rounds, sends the captcha image src to setCaptcha, which cancels
     * this Job once a JPEG data URL arrives. Rounds at index 4 and 8 also clear and re-request the
     * captcha, so a stuck image is refreshed at about 10 and 18 seconds.
     */
    private suspend fun readCaptcha(){
        repeat(10){
            delay(2000)
            binding?.webView?.loadUrl("javascript:window.onload = (function(){var captchaBlock = document.getElementsByClassName('form-section__captcha-box')[0].childNodes[0];if(captchaBlock){UIDAIListener.setCaptcha(captchaBlock.firstChild.getAttribute('src'));}}) ();")
            if(it == 4 || it == 8){
                reLoadCaptcha()
            }
        }
    }

    @JavascriptInterface
    fun aadhaarNumber(aadhaarNumber: String?) {
        // Any report, including the initial empty one, shows the hook is in place and stops the
        // retry loop.
        aadhaarNumberChangeTask?.cancel()
        oKycViewModel.aadhaar.set(aadhaarNumber)
    }

    @JavascriptInterface
    fun captchaNumber(captcha: String?) {
        // The first report, even empty, ends the captcha hook task.
        captchaNumberChangeTask?.cancel()
        oKycViewModel.captcha.set(captcha)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val requestUrl = (request?.url ?: "").toString()
        // Plain-http navigations to the login host's access path are loaded again over https and
        // consumed. Returning false lets every other URL load normally.
        if (requestUrl.startsWith("http://tathya.uidai.gov.in/access/")) {
            val newUrl = requestUrl.replaceFirst("http://", "https://")
            view?.loadUrl(newUrl)
            return true
        }
        return false
    }

    override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        Log.e("OfflineKyc", "onReceivedError_UIDAI $errorCode $description $failingUrl")
        // Connection, host lookup and timeout errors each add to retryCount. While the count is at
        // most 3, the flow restarts after four seconds; above that, the base class handles the
        // error. ERROR_UNKNOWN is ignored, and every other code goes to the base class.
        when (errorCode) {
            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_TIMEOUT -> {
                retryCount++
                sendUpdateEvent("Loading failed. Retrying attempt $retryCount")

                if (retryCount <= 3) {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        delay(4000)
                        restartFromBeginning("222")
                    }
                } else {
                    super.onReceivedError(errorCode, description, failingUrl)
                }
            }
            WebViewClient.ERROR_UNKNOWN -> {
            }
            else -> {
                super.onReceivedError(errorCode, description, failingUrl)
            }
        }
    }

    private fun restartFromBeginning(retryMessage: String){
        // A call with the same tag as the previous accepted restart does nothing. For example, two
        // onHTMLError calls in a row restart only once.
        if(reLoadingFrom.isNotEmpty() && reLoadingFrom.equals(retryMessage, ignoreCase = true)){
            return
        }
        reLoadingFrom = retryMessage
        // Accepted restarts count toward the same limit as network retries, so the count reaching
        // 4 closes with failure.
        retryCount++
        if (retryCount > 3) {
            failureClose("Max tries exceeded")
            return
        }
        // The native flow returns to the Aadhaar screen, and the old captcha, OTP and image are
        // cleared so they are not reused on the new session.
        if(oKycViewModel.navigationObserver.get() != OkycScreen.AADHAAR){
            oKycViewModel.navigationObserver.set(OkycScreen.AADHAAR)
        }
        oKycViewModel.captcha.set("")
        oKycViewModel.otp.set("")
        oKycViewModel.captchaImage.set(null)
        oKycViewModel.progressMessage.set(getString(R.string.loading_captcha))
        retryLoading?.cancel()
        // Cache, history and form data are dropped along with the old page. Setting the URL to
        // null first makes the next set a change even though the address is the same. The watchdog
        // then guards the new load.
        retryLoading = lifecycle.coroutineScope.launch(Dispatchers.Main){
            sendUpdateEvent("ReStarting Okyc")
            oKycViewModel.loadingObserver.set(false)
            binding?.webView?.clearCache(true)
            binding?.webView?.clearHistory()
            binding?.webView?.clearFormData()
            binding?.webView?.stopLoading()
            viewModel.url.set(null)
            viewModel.url.set(url)
            waitForCompletionAndReload()
        }
    }

    /**
     * Broadcasting a gateway update event with the given message to the app
     */
    private fun sendUpdateEvent(message: String) {
        // The broadcast is limited to the app's own package by setPackage. The receiver reads the
        // message, wrapped by GatewayEvent, as a string from the updateGatewayEvent extra.
        // requireActivity throws if the fragment is not attached.
        val intent = Intent()
        val eventData = JSONObject()
        eventData.put("message", message)
        val event = GatewayEvent(eventData)
        intent.action = "in.torvenor.sdk.gateway.event"
        intent.putExtra("updateGatewayEvent", event.toString())
        intent.setPackage(requireActivity().packageName)
        requireActivity().sendBroadcast(intent)
    }

    /**
     * Decoding the downloaded base64 data into a gzip file and sending the file to app
     */
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        sendUpdateEvent("Starting aadhar xml download")
        if (url != null) {
            // The site delivers the file as a data URL. Splitting on the PDF or plain-text base64
            // prefix leaves the payload at index 1; for a URL made of the prefix followed by abc,
            // allData is an empty string, then abc.
            val allData = if (url.contains("data:application/pdf;base64,")) {
                url.split("data:application/pdf;base64,").toTypedArray()
            } else {
                url.split("data:text/plain;base64,").toTypedArray()
            }
            // Any failure ends in failureClose rather than a retry. That includes a missing prefix
            // (no index 1), bad base64, or a file error.
            try {
                // Flag 0 is Base64.DEFAULT.
                val inputStream = ByteArrayInputStream(Base64.decode(allData[1], 0))
                val gZipFile = TorvenorUtil.createZipFile(context)
                TorvenorUtil.createGZip(inputStream, gZipFile)
                inputStream.close()
                // On success the decoded bytes are gzipped into a new file, and its Uri is
                // returned with code 1001.
                close(1001, "Success", Uri.fromFile(gZipFile!!))
            } catch (e: Exception) {
                failureClose("Failed to download file from UIDAI")
            }
        } else {
            // A download without a URL restarts the whole flow.
            restartFromBeginning("333")
        }
    }

    /**
     * Acts as a watchdog. Unless onPageFinished cancels it, the WebView is cache-cleared and
     * reloaded every 40 seconds, three times, and at 120 seconds the flow closes with failure.
     */
    private fun waitForCompletionAndReload(){
        waitReloadTask?.cancel()
        waitReloadTask = lifecycle.coroutineScope.launch {
            repeat(3){
                delay(40000L)
                binding?.webView?.clearCache(true)
                binding?.webView?.reload()
            }
            failureClose("Reload failed")
        }
    }

    /**
     * Neither argument is written into the page here. After one second this only clicks the form
     * button, then starts watching for the OTP status message.
     */
    override fun setAadhaarCaptcha(aadhaar: String?, captcha: String?) {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(1000)
            binding?.webView?.loadUrl("javascript:(function(){var submitBtn = document.getElementsByClassName('form-section__button')[0].firstChild;if(submitBtn){submitBtn.click();}})();")
        }
        addOTPMessageChangeTask = lifecycle.coroutineScope.launch(Dispatchers.Main) { addOtpMessageChangeObserver() }

    }

    @JavascriptInterface
    fun shareCode(shareCode: String?) {
        // The first report, even empty, stops the share code hook task.
        shareCodeChangeTask?.cancel()
        oKycViewModel.shareCode.set(shareCode)
    }

    @JavascriptInterface
    fun getOtp(otp: String?) {
        oKycViewModel.otp.set(otp)
    }

    @JavascriptInterface
    fun setCaptcha(captchaSrc: String?) {
        // Clears the loading text on every report. Only a src that splits on the JPEG base64
        // prefix into at least two parts is decoded; an empty or other src leaves readCaptcha
        // running.
        oKycViewModel.progressMessage.set("")
        val captchaData = captchaSrc?.split("data:image/jpeg;base64,")?.toTypedArray()
        if (captchaData != null && captchaData.size > 1) {
            captchaReadTask?.cancel()
            val imageBytes = Base64.decode(captchaData[1], 0)
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            oKycViewModel.captchaImage.set(bitmap)
            // A typed captcha is cleared only when sendingOtp was set. The flag is then reset in
            // every case.
            if (oKycViewModel.sendingOtp.get()) {
                oKycViewModel.captcha.set("")
            }
            oKycViewModel.sendingOtp.set(false)
        }
    }

    /**
     * Updating the resend otp timer from the seconds shown on the UIDAI page
     */
    @JavascriptInterface
    fun resentOtpMessageChange(resentOtpMessage: String?) {
        if (resentOtpMessage == null) {
            return
        }
        // Keeps only the digits, so text such as resend in 27 seconds gives 27. Text without
        // digits gives an empty string, whose toInt throws and is ignored.
        val timerText = Regex("[^0-9]").replace(resentOtpMessage, "")
        try {
            val seconds = timerText.toInt()
            // With one second left, and unless resendOtp has just set the timer to 60, a coroutine
            // sets the timer to 0 one second later. One more second after that it sets the timer
            // to -1, if nothing changed it meanwhile. The line below still stores 1 immediately.
            if (seconds == 1) {
                if (oKycViewModel.resentOtpTimer.get() == 60) {
                    return
                }
                lifecycle.coroutineScope.launch {
                    delay(1000)
                    oKycViewModel.resentOtpTimer.set(0)
                    delay(1000)
                    oKycViewModel.resentOtpTimer.set(oKycViewModel.resentOtpTimer.get() - 1)
                }
            }
            oKycViewModel.resentOtpTimer.set(seconds)
        } catch (e: NumberFormatException) {
        }
    }

    override fun refreshCaptcha() {
        // Skipped while readCaptcha is still active, since that loop reloads the captcha on its
        // own schedule.
        if(captchaReadTask?.isActive ==  true){
            return
        }
        reLoadCaptcha()
    }

    fun reLoadCaptcha(){
        // Drops the shown image first so no stale captcha stays on the native screen. The script
        // then blanks the image src and clicks the captcha box's last child; readCaptcha or a
        // later setCaptcha picks up the new image.
        oKycViewModel.captchaImage.set(null)
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            sendUpdateEvent("Captcha loading failed. Reloading")
            binding?.webView?.loadUrl(
                "javascript:window.onload = (function(){var captchaBlock = document.getElementsByClassName('form-section__captcha-box')[0].childNodes[0]; " +
                        "var retryButton = document.getElementsByClassName('form-section__captcha-box')[0];" +
                        "if(!captchaBlock) return;captchaBlock.firstChild.src = ''; retryButton.lastChild.click();}) ();"
            )
        }
    }

    override fun resendOtp() {
        oKycViewModel.otp.set("")
        // Clears the typed OTP and sets the timer to 60, the value that makes
        // resentOtpMessageChange skip its end-of-countdown handling, before clicking resend.
        oKycViewModel.resentOtpTimer.set(60)
        binding?.webView?.loadUrl(
            "javascript:(function(){var submitBtn = document.getElementsByClassName('form-section__resend-otp-button')[0];" +
                    "if(submitBtn){submitBtn.click();}})();"
        )
    }

    override fun downloadXml() {
        // Two timers run at once. After 2 s the second button on the page is clicked and the toast
        // is read a second later. A 40 s watchdog restarts the flow unless validateJSToastError
        // cancels it first. The file itself arrives in onDownloadStart.
        oKycViewModel.downloadingXml.set(true)
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(2000)
            binding?.webView?.loadUrl("javascript:(function(){var downloadBtn = document.getElementsByTagName('button')[1];" +
                    "if(downloadBtn){ downloadBtn.click();}})();")
            readJSToastMessage()
        }
        downloadXmlWaitingTask?.cancel()
        downloadXmlWaitingTask = lifecycle.coroutineScope.launch {
            delay(40000L)
            restartFromBeginning("888")
            oKycViewModel.downloadingXml.set(false)
        }
    }
    @JavascriptInterface
    fun validateJSToastError(message: String?) {
        // Any toast, even an empty one, ends the download wait.
        downloadXmlWaitingTask?.cancel()
        oKycViewModel.downloadingXml.set(false)
        if(!(message == null || message.isBlank())){
            sendUpdateEvent(message)
            // A backend-error toast ends the flow. Any other non-blank toast becomes the main
            // message, and the current share code is remembered so close can return it.
            if(message.contains("temporary errors in accessing our backend services.", true)){
                failureClose("We couldn't complete your request due to temporary error at UIDAI end")
                return
            }
            oKycViewModel.lastShareCode.set(oKycViewModel.shareCode.get())
            oKycViewModel.mainMessage.set(message)
            hideKeyboard(requireActivity(), binding?.root)
        }
    }

    @JavascriptInterface
    fun messageChange(mainMessage: String?, otpMessage: String?) {
        Log.e("OfflineKyc_UIDAI_Error", "mainMessage $mainMessage otpMessage $otpMessage")
        // Only for the app's update stream: both messages, one, or neither are broadcast.
        when {
            !(mainMessage.isNullOrBlank() || otpMessage.isNullOrBlank() ) -> {
                sendUpdateEvent("mainMessage $mainMessage otpMessage $otpMessage")
            }
            !(mainMessage.isNullOrBlank()) -> {
                sendUpdateEvent("mainMessage $mainMessage")
            }
            !(otpMessage.isNullOrBlank()) -> {
                sendUpdateEvent("otpMessage $otpMessage")
            }
        }
        // Any report means an injected observer script ran, so the loops that keep installing them
        // stop.
        addMessageChangeTask?.cancel()
        addOTPMessageChangeTask?.cancel()
        oKycViewModel.mainMessage.set(mainMessage)
        oKycViewModel.otpMessage.set(otpMessage)
        // The OTP success text takes priority: the flow moves to the OTP screen and the main
        // message checks are skipped.
        if(!(otpMessage.isNullOrEmpty())) {
            when{
                otpMessage.contains("Successfully Generated One Time Password (OTP)", true) -> {
                    oKycViewModel.otpErrorMessage.set(false)
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        // Runs on Main because this bridge method is called off the UI thread.
                        // Popping back to offlineKycFragment without removing it drops any screens
                        // above it.
                        findNavController().popBackStack(R.id.offlineKycFragment, false)
                        oKycViewModel.navigationObserver.set(OkycScreen.OTP)
                    }
                    return
                }
            }
        }
        if(!(mainMessage.isNullOrEmpty())) {
            // Matches are case-insensitive except Technical Exception, and the first match wins.
            // Invalid OTP returns to the Aadhaar screen and fatal texts close with 1002. OTP
            // validation and flooding errors restart, and session errors reset the count and
            // restart. Captcha and OTP generation errors reload the captcha, while authentication
            // errors close through failureClose.
            when {
                mainMessage.contains("Invalid OTP", true) -> {
                    onFailure()
                }
                mainMessage.contains("Exceeded maximum OTP", true) -> {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) { close(1002, mainMessage, null) }
                }
                mainMessage.contains("ASA license key has expired or is invalid", true) -> {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) { close(1002, mainMessage, null) }
                }
                mainMessage.contains("Technical Exception") -> {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) { close(1002, mainMessage, null) }
                }
                mainMessage.contains("Unable to Validate OTP", true) -> {
                    // Both branches share one tag, so only the first of them restarts until a
                    // different restart is accepted.
                    restartFromBeginning("555")
                }
                mainMessage.contains("OTP Flooding error", true) -> {
                    restartFromBeginning("555")
                }
                mainMessage.contains("session expired", true) ||
                        mainMessage.contains("Invalid or Expired Session", true) ||
                        mainMessage.contains("Internal Server Error!", true) -> {
                    oKycViewModel.progressMessage.set("Session expired, logging again")
                    // Resetting the count first lets a session expiry restart even after earlier
                    // retries used up the limit.
                    retryCount = 0
                    restartFromBeginning("666")
                }
                mainMessage.contains("Captcha value doesn't match", true) ||
                        mainMessage.contains("Error during Captcha Validation", true) ||
                        mainMessage.contains("Error during OTP Generation", true) ||
                        mainMessage.contains("Unable to generate OTP", true) ||
                        mainMessage.contains("Error in validating captcha", true) -> {
                    reLoadCaptcha()
                }
                mainMessage.contains("User cancelled/suspended", true) ||
                        mainMessage.contains("Error during Authentication", true) ||
                        mainMessage.contains("authentication server", true) -> {
                    failureClose(mainMessage)
                }
            }
        }
    }
    @JavascriptInterface
    fun onHTMLError() {
        // Called by the short-body check in onPageFinished.
        restartFromBeginning("777")
    }

    @JavascriptInterface
    fun buttonClicked(button: String) {
        // The login branch stops the click loop and starts the reload watchdog. The offline eKYC
        // label, trimmed and compared case-insensitively, comes from clickOfflineKyc's script.
        if ("login" == button) {
            oKycViewModel.loadingObserver.set(true)
            clickLogin?.cancel()
            waitForCompletionAndReload()
        } else if ("offline ekyc".equals(button.trim().toString(), ignoreCase = true)) {
            clickOfflineKyc?.cancel()
            oKycViewModel.validatingOtp.set(false)
            // Runs on Main because this is a bridge method. The retry count starts over here, and
            // the share code input is focused and hooked one second later.
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                oKycViewModel.navigationObserver.set(OkycScreen.SHARE_CODE)
                retryCount = 0
                shareCodeChangeTask?.cancel()
                shareCodeChangeTask = lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    delay(1000)
                    callFocusShareCode()
                    addShareCodeChangeEvent()
                }
            }
        }
    }
    /**
     * Clicking the otp submit button and waiting for the page to reload
     */
    override fun setOtp(otp: String) {
        // The OTP argument is not written into the page. The script clicks the button with that
        // exact class, and the watchdog then waits for the next page, reloading or failing if none
        // finishes.
        lifecycle.coroutineScope.launch {
            delay(1000)
            binding?.webView?.loadUrl(
                "javascript:window.onload = (function(){var inputElement = document.querySelector('button[class=\"button_btn__A84dV\"]');" +
                        "inputElement.click();}) ();"
            )
        }
        waitForCompletionAndReload()
    }

    /**
     * Clearing the captcha and going back to the aadhaar screen
     */
    private fun onFailure() {
        // Clears the captcha and image so the Aadhaar screen asks for a fresh captcha.
        oKycViewModel.captcha.set("")
        oKycViewModel.captchaImage.set(null)
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            findNavController().popBackStack(R.id.offlineKycFragment, false)
            oKycViewModel.navigationObserver.set(OkycScreen.AADHAAR)
        }
    }

    override fun focusAadhaarCode() {
        callFocusAadhaarCode()
    }

    override fun focusCaptchaCode() {
        callFocusCaptchaCode()
    }

    override fun focusShareCode() {
        callFocusShareCode()
    }

    override fun focusOtpCode() {
        callFocusOtpCode()
    }

    override fun close(responseCode: Int, message: String, errorCode: Int, failingUrl: String?, permissions: String?){
        // The base class's error close keeps only the response code and message; the error code,
        // URL and permissions are dropped.
        close(responseCode,message,null)
    }

    /**
     * Clearing the web view data and passing the result to the activity as a fragment result
     */
    private fun close(responseCode: Int, message: String, xmlFile: Uri?){
        // Back presses are disabled before the hand-off. The result carries the share code
        // remembered with the last toast when there is one, otherwise the current share code. The
        // file Uri is non-null only on success.
        onBackPressedCallback?.isEnabled = false
        binding?.webView?.clearCache(true)
        binding?.webView?.clearFormData()
        val shareCode = if(oKycViewModel.lastShareCode.get().isNullOrEmpty()) {
            oKycViewModel.shareCode.get()
        } else {
            oKycViewModel.lastShareCode.get()
        }
        val bundle: Bundle =
            bundleOf(
                "response_code" to responseCode,
                "message" to message,
                "share_code" to shareCode,
                "aadhaar_xml" to xmlFile
            )

        // Posted to the activity's fragment manager under the key offline_ekyc_result.
        requireActivity().supportFragmentManager.setFragmentResult("offline_ekyc_result", bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the duplicate-restart tag.
        reLoadingFrom = ""
    }
}
