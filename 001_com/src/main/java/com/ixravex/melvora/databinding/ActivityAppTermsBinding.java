/*
 * Binds the activity_app_terms layout: a FrameLayout root holding five CheckBoxes, four TextViews,
 * a RelativeLayout back button and two AppTermsWebView panes. A caller gets an instance only
 * through inflate or bind. inflate creates the view tree and hands its root to bind. bind looks up
 * twelve child IDs in a fixed order and either returns a binding with all of them or throws on the
 * first that is missing. The fields are final, so a binding always refers to the same views.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.terms.AppTermsWebView;

public final class ActivityAppTermsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox agreeAllCheckBox;

  @NonNull
  public final TextView agreeAllTextView;

  @NonNull
  public final RelativeLayout arrowBackButton;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final CheckBox marketingCheckBox;

  @NonNull
  public final CheckBox nighPushCheckBox;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final AppTermsWebView privacyWebview;

  @NonNull
  public final CheckBox serviceCheckBox;

  @NonNull
  public final TextView serviceTextView;

  @NonNull
  public final AppTermsWebView serviceWebview;

  /**
   * Private, so the only way to build a binding is through bind, which has already found every
   * argument in the tree.
   */
  private ActivityAppTermsBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox agreeAllCheckBox, @NonNull TextView agreeAllTextView,
      @NonNull RelativeLayout arrowBackButton, @NonNull TextView confirmTextView,
      @NonNull CheckBox marketingCheckBox, @NonNull CheckBox nighPushCheckBox,
      @NonNull CheckBox privacyCheckBox, @NonNull TextView privacyTextView,
      @NonNull AppTermsWebView privacyWebview, @NonNull CheckBox serviceCheckBox,
      @NonNull TextView serviceTextView, @NonNull AppTermsWebView serviceWebview) {
    this.rootView = rootView;
    this.agreeAllCheckBox = agreeAllCheckBox;
    this.agreeAllTextView = agreeAllTextView;
    this.arrowBackButton = arrowBackButton;
    this.confirmTextView = confirmTextView;
    this.marketingCheckBox = marketingCheckBox;
    this.nighPushCheckBox = nighPushCheckBox;
    this.privacyCheckBox = privacyCheckBox;
    this.privacyTextView = privacyTextView;
    this.privacyWebview = privacyWebview;
    this.serviceCheckBox = serviceCheckBox;
    this.serviceTextView = serviceTextView;
    this.serviceWebview = serviceWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent there are no container layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so it returns the layout's own root rather
    // than the parent, and addView attaches it afterwards. attachToParent true with a null parent
    // ends in a NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTermsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit. Every failed lookup breaks out with id still holding the
    // ID that was not found, which skips the return.
    missingId: {
      id = R.id.agreeAllCheckBox;
      CheckBox agreeAllCheckBox = rootView.findViewById(id);
      if (agreeAllCheckBox == null) {
        break missingId;
      }

      id = R.id.agreeAllTextView;
      TextView agreeAllTextView = rootView.findViewById(id);
      if (agreeAllTextView == null) {
        break missingId;
      }

      id = R.id.arrowBackButton;
      RelativeLayout arrowBackButton = rootView.findViewById(id);
      if (arrowBackButton == null) {
        break missingId;
      }

      id = R.id.confirmTextView;
      TextView confirmTextView = rootView.findViewById(id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.marketingCheckBox;
      CheckBox marketingCheckBox = rootView.findViewById(id);
      if (marketingCheckBox == null) {
        break missingId;
      }

      id = R.id.nighPushCheckBox;
      CheckBox nighPushCheckBox = rootView.findViewById(id);
      if (nighPushCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyCheckBox;
      CheckBox privacyCheckBox = rootView.findViewById(id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyTextView;
      TextView privacyTextView = rootView.findViewById(id);
      if (privacyTextView == null) {
        break missingId;
      }

      // The layout ID here is privacy_webview, unlike the camel-case IDs above, while the field is
      // privacyWebview; service_webview below follows the same pattern.
      id = R.id.privacy_webview;
      AppTermsWebView privacyWebview = rootView.findViewById(id);
      if (privacyWebview == null) {
        break missingId;
      }

      id = R.id.serviceCheckBox;
      CheckBox serviceCheckBox = rootView.findViewById(id);
      if (serviceCheckBox == null) {
        break missingId;
      }

      id = R.id.serviceTextView;
      TextView serviceTextView = rootView.findViewById(id);
      if (serviceTextView == null) {
        break missingId;
      }

      id = R.id.service_webview;
      AppTermsWebView serviceWebview = rootView.findViewById(id);
      if (serviceWebview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // after all lookups have succeeded.
      return new ActivityAppTermsBinding((FrameLayout) rootView, agreeAllCheckBox, agreeAllTextView,
          arrowBackButton, confirmTextView, marketingCheckBox, nighPushCheckBox, privacyCheckBox,
          privacyTextView, privacyWebview, serviceCheckBox, serviceTextView, serviceWebview);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing child rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
