/*
 * Builds navigation actions for the recheck-info screen. One local action goes to the
 * terms-and-conditions screen and carries a url and a title. Eight argument-free global actions
 * each forward to the matching HomeNavDirections method. The nested action type keeps its two
 * strings in a map, checks them for null on every write, and copies them into a Bundle when the
 * navigation library asks for arguments.
 */
package com.melmeria.loanapply;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.melmeria.HomeNavDirections;
import com.melmeria.R;

import java.util.HashMap;

public class RecheckInfoFragmentDirections {
  private RecheckInfoFragmentDirections() {
  }

  /**
   * Passes both strings straight to the private constructor, so a null url or title fails here
   * with IllegalArgumentException before any navigation happens.
   */
  public static ActionRecheckInfoFragmentToTermAndConditionFragment actionRecheckInfoFragmentToTermAndConditionFragment(
      String url, String title) {
    return new ActionRecheckInfoFragmentToTermAndConditionFragment(url, title);
  }

  /**
   * Each global action below only returns what HomeNavDirections yields, so its destination and
   * arguments are defined there, not in this class.
   */
  public static NavDirections actionGlobalPersonalDetailsFragment() {
    return HomeNavDirections.actionGlobalPersonalDetailsFragment();
  }

  public static NavDirections actionGlobalDocumentUploadFragment() {
    return HomeNavDirections.actionGlobalDocumentUploadFragment();
  }

  public static NavDirections actionGlobalRecheckInfoFragment() {
    return HomeNavDirections.actionGlobalRecheckInfoFragment();
  }

  public static NavDirections actionGlobalCongratulationPageFragment() {
    return HomeNavDirections.actionGlobalCongratulationPageFragment();
  }

  public static NavDirections actionGlobalESignFragmen() {
    return HomeNavDirections.actionGlobalESignFragmen();
  }

  public static NavDirections actionGlobalFixBoxBankConnectFragment() {
    return HomeNavDirections.actionGlobalFixBoxBankConnectFragment();
  }

  public static NavDirections actionGlobalSelfieUploadFragment() {
    return HomeNavDirections.actionGlobalSelfieUploadFragment();
  }

  public static NavDirections actionGlobalSelfieFragment() {
    return HomeNavDirections.actionGlobalSelfieFragment();
  }

  public static class ActionRecheckInfoFragmentToTermAndConditionFragment implements NavDirections {
    /**
     * Raw map from argument name to String; the constructor fills both keys, and after that they
     * are only replaced and never removed, so getUrl and getTitle never return null.
     */
    private final HashMap arguments = new HashMap();

    private ActionRecheckInfoFragmentToTermAndConditionFragment(String url, String title) {
      // Each value is checked before it is stored, so a null url throws before title is even
      // looked at.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    public ActionRecheckInfoFragmentToTermAndConditionFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    public ActionRecheckInfoFragmentToTermAndConditionFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, copying the two strings under the same keys the map
      // uses; the containsKey guards always pass because the constructor sets both keys.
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
      return R.id.action_recheckInfoFragment_to_termAndConditionFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionRecheckInfoFragmentToTermAndConditionFragment that = (ActionRecheckInfoFragmentToTermAndConditionFragment) object;
      // Key presence is compared first, then the values with null-aware equals, then the action
      // id; any mismatch returns false at once, and these are the same three values hashCode uses.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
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
      // Combines url, title and action id by multiplying by 31 at each step; for url "a" (hash 97)
      // and title "b" (hash 98) this gives 31*1+97=128, then 31*128+98=4066, then 31*4066+actionId
      // = 126046+actionId, with int overflow wrapping silently.
      int result = 1;
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRecheckInfoFragmentToTermAndConditionFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
