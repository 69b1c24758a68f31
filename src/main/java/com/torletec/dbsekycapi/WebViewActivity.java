/*
 * Shows the eSign page in a WebView and finishes when the page navigates to the trace URL.
 * onCreate reads ESIGN_URL and TRACE_URL, loads the page and applies the settings. It then
 * installs a chrome client that grants web permission requests only for the eSign URL's origin. It
 * also installs a CustomWebViewClient whose navigation callback closes the progress dialog and, on
 * a trace URL match, finishes with result code 7 and ERROR false.
 */
package com.torletec.dbsekycapi;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletec.cdslutils.ProgressUtil;
import com.torletec.cdslxsds.CustomWebViewClient;

public class WebViewActivity extends AppCompatActivity {

    private String eSignUrl, traceUrl;
    private WebView webView;

    /**
     * Enables JavaScript and DOM storage, fits wide pages to the screen with pinch zoom but no
     * on-screen zoom buttons, and allows WebView content debugging only when the app is
     * debuggable.
     */
    private void setWebViewSettings(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

    }

    private boolean isESignOrigin(Uri origin) {
        if (origin == null || eSignUrl == null) {
            return false;
        }
        Uri base = Uri.parse(eSignUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(base.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(base.getHost())
                && portOf(origin) == portOf(base);
    }

    private static int portOf(Uri uri) {
        int port = uri.getPort();
        if (port != -1) {
            return port;
        }
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            return 443;
        }
        return "http".equalsIgnoreCase(uri.getScheme()) ? 80 : -1;
    }

    private void webviewURL() {

        webView.loadUrl(eSignUrl);

    }

    /**
     * Empty so the back key cannot leave the page; within this class the activity finishes only on
     * the trace URL navigation.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = (WebView) findViewById(R.id.webview);
        eSignUrl = getIntent().getStringExtra("ESIGN_URL");
        traceUrl = getIntent().getStringExtra("TRACE_URL");

        webviewURL();
        setWebViewSettings(webView);

        webView.setWebChromeClient(new WebChromeClient() {

            // Requests from any other origin are denied at once; matching ones are granted every
            // resource they asked for, on the UI thread.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (!isESignOrigin(request.getOrigin())) {
                    request.deny();
                    return;
                }
                class GrantPermissionTask implements Runnable {
                    @Override
                    public void run() {
                        request.grant(request.getResources());
                    }
                }
                WebViewActivity.this.runOnUiThread(new GrantPermissionTask());
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {

            }
        });

        webView.setWebViewClient(new CustomWebViewClient(new CustomWebViewClient.NavigatingListener() {

            @Override
            public boolean onNavigating(WebResourceRequest url) throws Exception {

                // Each navigation closes the progress dialog, posted to the UI thread.
                class DismissProgressTask implements Runnable {
                    @Override
                    public void run() {
                        ProgressUtil.getInstance().destroyProgressDialog();
                    }
                }
                WebViewActivity.this.runOnUiThread(new DismissProgressTask());

                // Navigation to the trace URL, with or without a query, ends the eSign flow
                if (url.getUrl().toString().startsWith(traceUrl)) {

                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        public void run() {


                            Intent data = new Intent();
                            Bundle datab = new Bundle();
                            datab.putBoolean("ERROR", false);
                            data.putExtras(datab);
                            // ESignActivity treats result code 7 as success, so the flow is
                            // reported as complete no matter what the page showed.
                            setResult(7, data);
                            finish();

                        }
                    });

                }
                // The listener returns false for every URL, the trace URL included.
                return false;
            }
        }));
    }
}
