/*
 * Binds close_native_ad_dialog_layout: a FrameLayout root holding a message label, a FrameLayout
 * for native ad content, and a button row with negative and positive labels. inflate creates the
 * tree and passes its root to bind. bind resolves the five children in a fixed order and
 * constructs the binding only when every one exists; otherwise it throws a NullPointerException
 * naming the first missing id. Fields are final and set once, so a new tree needs a new binding.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class CloseNativeAdDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final FrameLayout nativeAdConatiner;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  private CloseNativeAdDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView messageTextView,
      @NonNull FrameLayout nativeAdConatiner, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.messageTextView = messageTextView;
    this.nativeAdConatiner = nativeAdConatiner;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseNativeAdDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root has no parent until the caller adds it, and the
    // inflater has no parent to build its layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseNativeAdDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it, and requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.close_native_ad_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseNativeAdDialogLayoutBinding bind(@NonNull View rootView) {
    // Reports the first missing view by breaking out of the labelled block.
    int id;
    missingId: {
      // button_layout is checked first, so a layout lacking both it and messageTextView reports
      // button_layout.
      id = R.id.button_layout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.native_ad_conatiner;
      FrameLayout nativeAdConatiner = rootView.findViewById(id);
      if (nativeAdConatiner == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, but the cast still requires the root itself
      // to be a FrameLayout.
      return new CloseNativeAdDialogLayoutBinding((FrameLayout) rootView, buttonLayout,
          messageTextView, nativeAdConatiner, negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
