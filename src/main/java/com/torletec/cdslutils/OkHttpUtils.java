/*
 * Posts a text body synchronously through one shared client and returns the reply as a String, or
 * throws on any failure.
 */
package com.torletec.cdslutils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The eSign server calls: a POST of the request XML, answered with the response XML.
 */
public class OkHttpUtils {
  /**
   * Every call uses this one client, so connections are pooled, and the 60-second connect and read
   * limits apply to all of them.
   */
  private static final OkHttpClient client = new OkHttpClient.Builder()
      .connectTimeout(60, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .build();

  private OkHttpUtils() {
  }

  /**
   * Returns the response body; an HTTP error status throws, like a failed connection.
   */
  public static String postRequest(String url, String contentType, String body) throws IOException {
    Request request = new Request.Builder()
        .url(url)
        .post(RequestBody.create(body, MediaType.get(contentType)))
        .build();
    // execute() blocks the calling thread, so this must run off the main thread;
    // try-with-resources closes the response on every path, including the throw.
    try (Response response = client.newCall(request).execute()) {
      if (!response.isSuccessful()) {
        throw new IOException("HTTP " + response.code());
      }
      return response.body().string();
    }
  }
}
