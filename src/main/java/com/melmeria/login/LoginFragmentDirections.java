/*
 * Supplies the single action from the login screen to the OTP screen, carrying only its action id
 * and no arguments.
 */
package com.melmeria.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.melmeria.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  public static NavDirections actionLoginFragmentToOtpFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_otpFragment);
  }
}
