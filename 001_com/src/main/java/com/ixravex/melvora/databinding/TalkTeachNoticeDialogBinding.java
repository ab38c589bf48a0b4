/*
 * Binds the talk_teach_notice_dialog layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. It holds a Fresco icon, a TextView and an inner LinearLayout. inflate loads
 * the layout, optionally attaches it, and calls bind. bind checks the three ids in order and
 * throws a NullPointerException naming the first absent one.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class TalkTeachNoticeDialogBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class. getRoot returns the same type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView checkIcon;

  @NonNull
  public final TextView checkText;

  /**
   * An inner LinearLayout found by id, separate from the root. It is the group around checkIcon
   * and checkText only if the layout nests them that way.
   */
  @NonNull
  public final LinearLayout dontShowAgain;

  /**
   * Private. Instances come only from bind, after all three views are found.
   */
  private TalkTeachNoticeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView checkIcon, @NonNull TextView checkText,
      @NonNull LinearLayout dontShowAgain) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.checkText = checkText;
    this.dontShowAgain = dontShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkTeachNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkTeachNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attach stays false. The explicit addView runs only
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.talk_teach_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkTeachNoticeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null among checkIcon, checkText and dontShowAgain breaks out here, and id is left
    // on that view's id.
    missingId: {
      id = R.id.checkIcon;
      SimpleDraweeView checkIcon = rootView.findViewById(id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.checkText;
      TextView checkText = rootView.findViewById(id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.dontShowAgain;
      LinearLayout dontShowAgain = rootView.findViewById(id);
      if (dontShowAgain == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root class throws ClassCastException here.
      return new TalkTeachNoticeDialogBinding((LinearLayout) rootView, checkIcon, checkText,
          dontShowAgain);
    }
    // Looks up the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
