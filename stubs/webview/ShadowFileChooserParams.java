package webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part that Robolectric leaves out: Android's WebView reads a file chooser's result into Uris
 * (FileChooserParams.parseResult); Robolectric has no WebView provider to do it, so this does it as Android does:
 * the ClipData's Uris, else the data Uri, for a RESULT_OK; null otherwise. Installed by robolectric.properties.
 */
@Implements(WebChromeClient.FileChooserParams.class)
public class ShadowFileChooserParams {
  @Implementation
  protected static Uri[] parseResult(int resultCode, Intent data) {
    if (resultCode != Activity.RESULT_OK || data == null) {
      return null;
    }
    ClipData clip = data.getClipData();
    if (clip != null && clip.getItemCount() > 0) {
      Uri[] uris = new Uri[clip.getItemCount()];
      for (int i = 0; i < uris.length; i++) {
        uris[i] = clip.getItemAt(i).getUri();
      }
      return uris;
    }
    return data.getData() == null ? null : new Uri[] {data.getData()};
  }
}
