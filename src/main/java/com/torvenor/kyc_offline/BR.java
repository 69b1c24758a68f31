/*
 * Ids match those in OKycFragmentBindingImpl.setVariable and the mapper's BR names.
 */
package com.torvenor.kyc_offline;

/**
 * Ids of this module's data-binding variables, with _all (0) standing for every variable.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 4;
}
