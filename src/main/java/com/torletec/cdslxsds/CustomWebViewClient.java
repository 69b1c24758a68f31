/*
 * Intercepts WebView resource loads and lets a listener supplied at construction decide, for each
 * request, whether to replace the real content with a fixed placeholder HTML page. Only
 * shouldInterceptRequest uses the listener. If the listener throws, the request loads normally.
 */
package com.torletec.cdslxsds;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CustomWebViewClient extends WebViewClient {

    private final static String TAG = "CER";
    private static final int[] CERTIFICATES = new int[] {};
    private NavigatingListener listener;

    public CustomWebViewClient(NavigatingListener listener) {
        this.listener = listener;
    }

    /**
     * Hands certificate errors straight to the WebViewClient default handling and adds nothing of
     * its own.
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * A null result lets the WebView fetch the resource itself, and a non-null result replaces it.
     * The response is only set when onNavigating returns true. Any exception, including one from a
     * null listener, is swallowed and leaves the result null.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = null;
        try {
            boolean isNavigating = listener.onNavigating(request);
            if (isNavigating) {
                // redirection called
                InputStream contentStream = new ByteArrayInputStream("*** REDIRECTING ***".getBytes(StandardCharsets.UTF_8.name()));
                response = new WebResourceResponse("text/html", "UTF-8", contentStream);
            }
        } catch (Exception ignore) {}
        return response;
    }

    /**
     * Implemented by the host. Returning true makes the client serve the placeholder page instead
     * of the requested resource.
     */
    public interface NavigatingListener {
        boolean onNavigating(WebResourceRequest request) throws Exception;
    }

}
