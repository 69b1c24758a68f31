/*
 * Rebuilds navigation arguments from a Bundle into a private map, rejecting a bundle that lacks
 * "url" or "title" or holds null for either. The getters then cast the stored values back to
 * String.
 */
package com.melmeria.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * The arguments of termAndConditionFragment in the home graph: the page's url and its title, both
 * required.
 */
public class TermAndConditionFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, filled only by fromBundle, so both getters return non-null
   * values.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private so instances come only from fromBundle, which enforces both arguments.
   */
  private TermAndConditionFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TermAndConditionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TermAndConditionFragmentArgs __result = new TermAndConditionFragmentArgs();
    // Lets the bundle unparcel its contents with this class's loader before any value is read.
    bundle.setClassLoader(TermAndConditionFragmentArgs.class.getClassLoader());
    // url is checked before title, so a bundle missing both fails on url.
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      // A bundle holding only "title" fails here, before title is ever read.
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }
}
