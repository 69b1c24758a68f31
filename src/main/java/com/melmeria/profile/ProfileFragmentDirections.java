/*
 * Lists the navigation actions reachable from the profile screen. The terms-and-conditions action
 * carries a required url and title, which are held in a map and copied into a Bundle when
 * navigation reads the arguments. The global actions return whatever HomeNavDirections builds for
 * them, so this screen and others share one definition of each.
 */
package com.melmeria.profile;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;
import com.melmeria.R;

import java.util.HashMap;

public class ProfileFragmentDirections {
  private ProfileFragmentDirections() {
  }

  /**
   * @return ActionProfileFragmentToTermAndConditionFragment
   */
  public static ProfileFragmentDirections.ActionProfileFragmentToTermAndConditionFragment actionProfileFragmentToTermAndConditionFragment(
      String url, String title) {
    // Both arguments are checked in the constructor, so a null url or title throws
    // IllegalArgumentException here, before any navigation starts.
    return new ProfileFragmentDirections.ActionProfileFragmentToTermAndConditionFragment(url, title);
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalPersonalDetailsFragment() {
    // Delegates to HomeNavDirections, and every global action below follows the same pattern.
    return HomeNavDirections.actionGlobalPersonalDetailsFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalDocumentUploadFragment() {
    return HomeNavDirections.actionGlobalDocumentUploadFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalRecheckInfoFragment() {
    return HomeNavDirections.actionGlobalRecheckInfoFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalCongratulationPageFragment() {
    return HomeNavDirections.actionGlobalCongratulationPageFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalESignFragmen() {
    return HomeNavDirections.actionGlobalESignFragmen();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalFixBoxBankConnectFragment() {
    return HomeNavDirections.actionGlobalFixBoxBankConnectFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalSelfieUploadFragment() {
    return HomeNavDirections.actionGlobalSelfieUploadFragment();
  }

  /**
   * @return NavDirections
   */
  public static NavDirections actionGlobalSelfieFragment() {
    return HomeNavDirections.actionGlobalSelfieFragment();
  }

  public static class ActionProfileFragmentToTermAndConditionFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor fills both keys and the setters only
     * overwrite them, so url and title are always present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToTermAndConditionFragment(String url,
        String title) {
      // The url check runs before title is stored, so when both are null the exception names url.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    /**
     * Replaces the url given at construction and returns this so that setter calls can be chained.
     */
    @SuppressWarnings("unchecked")
    public ProfileFragmentDirections.ActionProfileFragmentToTermAndConditionFragment setUrl(
        String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ProfileFragmentDirections.ActionProfileFragmentToTermAndConditionFragment setTitle(
        String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made to the returned Bundle do not alter
      // this action's arguments.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outBundle.putString("url", url);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outBundle.putString("title", title);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_termAndConditionFragment;
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ProfileFragmentDirections.ActionProfileFragmentToTermAndConditionFragment that = (ProfileFragmentDirections.ActionProfileFragmentToTermAndConditionFragment) object;
      // Key presence and value are compared separately, which tells a missing key apart from a key
      // mapped to null.
      if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Mixes url, title and action id with the usual 31 multiplier, consistent with equals. For
      // example, url "a" (hash 97) and title "b" (hash 98) give 31*(31*(31+97)+98) = 126046, plus
      // the action id, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToTermAndConditionFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
