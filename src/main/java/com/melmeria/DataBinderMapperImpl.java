/*
 * Maps layout resource ids and root-view tags to data-binding classes for 21 layouts, and maps
 * binding ids to property names. getDataBinder turns a resource id into a dense internal number
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against that layout's
 * "layout/<name>_0" string, and builds the matching BindingImpl. getLayoutId goes the other way,
 * from tag to resource id, through InnerLayoutIdLookup. Both tables must list the same layouts
 * with identical tag strings, or a tag accepted by one path fails in the other.
 * collectDependencies returns seven further mappers from library packages.
 */
package com.melmeria;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmeria.databinding.ActivityDashboardBindingImpl;
import com.melmeria.databinding.ActivityMainBindingImpl;
import com.melmeria.databinding.FragmentCongratulationPageBindingImpl;
import com.melmeria.databinding.FragmentDocumentUploadBindingImpl;
import com.melmeria.databinding.FragmentESignBindingImpl;
import com.melmeria.databinding.FragmentEmploymentDetailsBindingImpl;
import com.melmeria.databinding.FragmentFixBoxBankConnectBindingImpl;
import com.melmeria.databinding.FragmentHomeBindingImpl;
import com.melmeria.databinding.FragmentLoginBindingImpl;
import com.melmeria.databinding.FragmentOnboardingBindingImpl;
import com.melmeria.databinding.FragmentOtpBindingImpl;
import com.melmeria.databinding.FragmentPersonalDetailsBindingImpl;
import com.melmeria.databinding.FragmentProfileBindingImpl;
import com.melmeria.databinding.FragmentRecheckInfoBindingImpl;
import com.melmeria.databinding.FragmentReferenceDetailsBindingImpl;
import com.melmeria.databinding.FragmentSelfieBindingImpl;
import com.melmeria.databinding.FragmentSelfieUploadBindingImpl;
import com.melmeria.databinding.FragmentSplashBindingImpl;
import com.melmeria.databinding.FragmentTermAndConditionBindingImpl;
import com.melmeria.databinding.ItemLayoutBindingImpl;
import com.melmeria.databinding.OnboardingPageItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run densely from 1 to 21. None is 0 because SparseIntArray.get answers
   * 0 for a missing key, and getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_FRAGMENTCONGRATULATIONPAGE = 3;

  private static final int LAYOUT_FRAGMENTDOCUMENTUPLOAD = 4;

  private static final int LAYOUT_FRAGMENTESIGN = 5;

  private static final int LAYOUT_FRAGMENTEMPLOYMENTDETAILS = 6;

  private static final int LAYOUT_FRAGMENTFIXBOXBANKCONNECT = 7;

  private static final int LAYOUT_FRAGMENTHOME = 8;

  private static final int LAYOUT_FRAGMENTLOGIN = 9;

  private static final int LAYOUT_FRAGMENTONBOARDING = 10;

  private static final int LAYOUT_FRAGMENTOTP = 11;

  private static final int LAYOUT_FRAGMENTPERSONALDETAILS = 12;

  private static final int LAYOUT_FRAGMENTPROFILE = 13;

  private static final int LAYOUT_FRAGMENTRECHECKINFO = 14;

  private static final int LAYOUT_FRAGMENTREFERENCEDETAILS = 15;

  private static final int LAYOUT_FRAGMENTSELFIE = 16;

  private static final int LAYOUT_FRAGMENTSELFIEUPLOAD = 17;

  private static final int LAYOUT_FRAGMENTSPLASH = 18;

  private static final int LAYOUT_FRAGMENTTERMANDCONDITION = 19;

  private static final int LAYOUT_ITEMLAYOUT = 20;

  private static final int LAYOUT_ONBOARDINGPAGEITEM = 21;

  /**
   * Maps resource id to internal number and is sized for the 21 layouts. The static block below
   * fills it once, before any lookup can run, and after that it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // A layout added here also needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. Without the case, getDataBinder returns null for it; without the tag
    // entry, getLayoutId returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_congratulation_page, LAYOUT_FRAGMENTCONGRATULATIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_upload, LAYOUT_FRAGMENTDOCUMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_e_sign, LAYOUT_FRAGMENTESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_employment_details, LAYOUT_FRAGMENTEMPLOYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fix_box_bank_connect, LAYOUT_FRAGMENTFIXBOXBANKCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_details, LAYOUT_FRAGMENTPERSONALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recheck_info, LAYOUT_FRAGMENTRECHECKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reference_details, LAYOUT_FRAGMENTREFERENCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selfie, LAYOUT_FRAGMENTSELFIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selfie_upload, LAYOUT_FRAGMENTSELFIEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_term_and_condition, LAYOUT_FRAGMENTTERMANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout, LAYOUT_ITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_page_item, LAYOUT_ONBOARDINGPAGEITEM);
  }

  /**
   * Builds the binding for a single-root layout by running three checks in order. The id must be
   * one of the 21 layouts, otherwise the method returns null. The view must carry a tag, otherwise
   * it throws RuntimeException. The tag must equal that layout's "layout/<name>_0" string,
   * otherwise it throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home gives 8, while an id from another module gives 0 and
    // goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so a view from an unrelated layout is never
      // checked for a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals against a constant string. A tag of another type, or a
      // different suffix such as "layout/fragment_home_1", fails its case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          // Throwing here instead of falling through keeps a view inflated from a different layout
          // from being bound with this layout's class.
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONGRATULATIONPAGE: {
          if ("layout/fragment_congratulation_page_0".equals(tag)) {
            return new FragmentCongratulationPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_congratulation_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTUPLOAD: {
          if ("layout/fragment_document_upload_0".equals(tag)) {
            return new FragmentDocumentUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTESIGN: {
          if ("layout/fragment_e_sign_0".equals(tag)) {
            return new FragmentESignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_e_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYMENTDETAILS: {
          if ("layout/fragment_employment_details_0".equals(tag)) {
            return new FragmentEmploymentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIXBOXBANKCONNECT: {
          if ("layout/fragment_fix_box_bank_connect_0".equals(tag)) {
            return new FragmentFixBoxBankConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fix_box_bank_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTP: {
          if ("layout/fragment_otp_0".equals(tag)) {
            return new FragmentOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALDETAILS: {
          if ("layout/fragment_personal_details_0".equals(tag)) {
            return new FragmentPersonalDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECHECKINFO: {
          if ("layout/fragment_recheck_info_0".equals(tag)) {
            return new FragmentRecheckInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recheck_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERENCEDETAILS: {
          if ("layout/fragment_reference_details_0".equals(tag)) {
            return new FragmentReferenceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reference_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELFIE: {
          if ("layout/fragment_selfie_0".equals(tag)) {
            return new FragmentSelfieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selfie is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELFIEUPLOAD: {
          if ("layout/fragment_selfie_upload_0".equals(tag)) {
            return new FragmentSelfieUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selfie_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMANDCONDITION: {
          if ("layout/fragment_term_and_condition_0".equals(tag)) {
            return new FragmentTermAndConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_term_and_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUT: {
          if ("layout/item_layout_0".equals(tag)) {
            return new ItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGPAGEITEM: {
          if ("layout/onboarding_page_item_0".equals(tag)) {
            return new OnboardingPageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_page_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known id either
    // returns or throws inside its case.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array gives null before any lookup, and only the first
   * view's tag is tested.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Translates the id the same way as the single-view overload, so unknown ids again give 0 and
    // a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so a known id with a tagged first view still reaches the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Resolves a root tag back to its layout resource id, and both null and unknown tags give 0. For
   * example, "layout/fragment_otp_0" gives R.layout.fragment_otp, while "layout/fragment_otp_1"
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap answers null for a missing key, and unboxing that null directly would throw, so
    // the null is checked first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name for a binding id, for example 4 gives "viewModel". An id outside 0 to 4
    // gives null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, with the androidx base-adapters mapper first and then one
   * mapper for each of six library packages. Nothing is cached, so every call allocates fresh
   * mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvenor.digioupi.DataBinderMapperImpl());
    result.add(new com.torvenor.esignMandate.DataBinderMapperImpl());
    result.add(new com.torvenor.kyc_ml.DataBinderMapperImpl());
    result.add(new com.torvenor.kyc_native_camera.DataBinderMapperImpl());
    result.add(new com.torvenor.kyc_offline.DataBinderMapperImpl());
    result.add(new in.torvenor.sdk.kyc.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the binding-id names in a nested class means the table is built only when
   * convertBrIdToString first touches it. Keys run densely from 0 to 4, with 0 taken by "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "status");
      sKeys.put(2, "upiData");
      sKeys.put(3, "upiresponse");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Tag-to-resource table for getLayoutId, also loaded on first use. Its keys must stay identical
   * to the strings the getDataBinder switch compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Every key has the form "layout/<resource name>_0". Keys must stay unique, because a
      // repeated put replaces the earlier layout id.
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fragment_congratulation_page_0", R.layout.fragment_congratulation_page);
      sKeys.put("layout/fragment_document_upload_0", R.layout.fragment_document_upload);
      sKeys.put("layout/fragment_e_sign_0", R.layout.fragment_e_sign);
      sKeys.put("layout/fragment_employment_details_0", R.layout.fragment_employment_details);
      sKeys.put("layout/fragment_fix_box_bank_connect_0", R.layout.fragment_fix_box_bank_connect);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_otp_0", R.layout.fragment_otp);
      sKeys.put("layout/fragment_personal_details_0", R.layout.fragment_personal_details);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_recheck_info_0", R.layout.fragment_recheck_info);
      sKeys.put("layout/fragment_reference_details_0", R.layout.fragment_reference_details);
      sKeys.put("layout/fragment_selfie_0", R.layout.fragment_selfie);
      sKeys.put("layout/fragment_selfie_upload_0", R.layout.fragment_selfie_upload);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_term_and_condition_0", R.layout.fragment_term_and_condition);
      sKeys.put("layout/item_layout_0", R.layout.item_layout);
      sKeys.put("layout/onboarding_page_item_0", R.layout.onboarding_page_item);
    }
  }
}
