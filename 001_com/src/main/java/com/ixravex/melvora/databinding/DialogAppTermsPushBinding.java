/*
 * Binds the dialog_app_terms_push layout, a LinearLayout root holding two TextView buttons and a
 * CheckBox, to typed fields. Callers either inflate it or pass an inflated root to bind. The
 * binding keeps no state of its own, so the checkbox value has to be read from nighPushCheckBox
 * whenever it is needed.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class DialogAppTermsPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * negativeButton and positiveButton are TextViews, not Button instances, so only TextView
   * methods are available without a cast.
   */
  @NonNull
  public final TextView negativeButton;

  /**
   * Only the view is held; its checked state lives in the CheckBox itself and nothing here stores
   * it.
   */
  @NonNull
  public final CheckBox nighPushCheckBox;

  @NonNull
  public final TextView positiveButton;

  private DialogAppTermsPushBinding(@NonNull LinearLayout rootView,
      @NonNull TextView negativeButton, @NonNull CheckBox nighPushCheckBox,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.nighPushCheckBox = nighPushCheckBox;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppTermsPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppTermsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards, so bind always receives the LinearLayout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_app_terms_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run negativeButton, nighPushCheckBox, positiveButton in that order; if both the
   * checkbox and positiveButton are absent, only nighPushCheckBox is reported.
   */
  @NonNull
  public static DialogAppTermsPushBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.nighPushCheckBox;
      CheckBox nighPushCheckBox = rootView.findViewById(id);
      if (nighPushCheckBox == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; otherwise a ClassCastException follows the
      // three successful lookups.
      return new DialogAppTermsPushBinding((LinearLayout) rootView, negativeButton,
          nighPushCheckBox, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
