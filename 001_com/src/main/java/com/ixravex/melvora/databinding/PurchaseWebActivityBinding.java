/*
 * Binds the purchase_web_activity layout: a root ConstraintLayout with loading, progress, an
 * included toolbar and a MelvoraWebView. inflate loads the layout and hands the root to bind. bind
 * resolves each view by ID in a fixed order. It either returns a binding holding all of them or
 * throws, naming the first one missing. The toolbar child is wrapped in its own nested
 * ToolbarBinding.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.MelvoraWebView;
import com.ixravex.melvora.widget.LoadingView_;

public final class PurchaseWebActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final View progress;

  /**
   * Nested binding for the included toolbar, obtained by passing the R.id.toolbar view to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MelvoraWebView webView;

  private PurchaseWebActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView_ loading, @NonNull View progress, @NonNull ToolbarBinding toolbar,
      @NonNull MelvoraWebView webView) {
    this.rootView = rootView;
    this.loading = loading;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached, and it is added to parent only when attachToParent is true;
    // bind then runs on the same root in both cases.
    View root = inflater.inflate(R.layout.purchase_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseWebActivityBinding bind(@NonNull View rootView) {
    // Inside the labeled block, id always holds the ID being looked up, so a break reports exactly
    // that view. For example, if loading and progress exist but toolbar does not, id is
    // R.id.toolbar at the break.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView_ loading = (LoadingView_) rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown by ToolbarBinding.bind propagates unchanged, before webView is
      // checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.webView;
      MelvoraWebView webView = (MelvoraWebView) rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new PurchaseWebActivityBinding((ConstraintLayout) rootView, loading, progress,
          binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
