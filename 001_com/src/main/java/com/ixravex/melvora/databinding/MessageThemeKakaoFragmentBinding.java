/*
 * Exposes the fifteen required views of the message_theme_kakao_fragment layout as public final
 * fields. inflate loads the layout, and bind looks up each id in a fixed order under the root,
 * leaving early with that id when one is absent so the error can name it. When all are found, the
 * root is cast to ScrollView and the private constructor stores the references. Its field set
 * matches the line binding except that kakao, a KakaoMessageView_, takes the place of line.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.message.KakaoMessageView_;

public final class MessageThemeKakaoFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's top element has to be a ScrollView or a
   * ClassCastException follows.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final View bar2;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final SimpleDraweeView iconEdit;

  /**
   * Typed as KakaoMessageView_; the generic findViewById casts at the assignment in bind, so
   * another class under R.id.kakao throws ClassCastException there.
   */
  @NonNull
  public final KakaoMessageView_ kakao;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final SimpleDraweeView previewBg;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView time;

  @NonNull
  public final EditText timeEdit;

  /**
   * Private and reached only through bind, so each reference is set once and cannot change
   * afterwards.
   */
  private MessageThemeKakaoFragmentBinding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull View bar2, @NonNull TextView date, @NonNull TextView durationTitle,
      @NonNull ConstraintLayout editLayout, @NonNull TextView editTitle,
      @NonNull SimpleDraweeView iconEdit, @NonNull KakaoMessageView_ kakao,
      @NonNull EditText nameEdit, @NonNull SimpleDraweeView previewBg,
      @NonNull ConstraintLayout previewLayout, @NonNull TextView previewTitle,
      @NonNull TextView secondText, @NonNull TextView time, @NonNull EditText timeEdit) {
    this.rootView = rootView;
    this.bar = bar;
    this.bar2 = bar2;
    this.date = date;
    this.durationTitle = durationTitle;
    this.editLayout = editLayout;
    this.editTitle = editTitle;
    this.iconEdit = iconEdit;
    this.kakao = kakao;
    this.nameEdit = nameEdit;
    this.previewBg = previewBg;
    this.previewLayout = previewLayout;
    this.previewTitle = previewTitle;
    this.secondText = secondText;
    this.time = time;
    this.timeEdit = timeEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into LayoutParams until it
   * is added somewhere.
   */
  @NonNull
  public static MessageThemeKakaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageThemeKakaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams of its type; with
    // attachToRoot false the call returns the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.message_theme_kakao_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is used here for
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers rootView itself and every descendant, so rootView may be any view whose
   * tree holds this layout's ids.
   */
  @NonNull
  public static MessageThemeKakaoFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    missingId: {
      // The sequence fixes which id the error names: if both editLayout and nameEdit are missing,
      // editLayout, being checked first, is the one reported.
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = rootView.findViewById(id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.durationTitle;
      TextView durationTitle = rootView.findViewById(id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      SimpleDraweeView iconEdit = rootView.findViewById(id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.kakao;
      KakaoMessageView_ kakao = rootView.findViewById(id);
      if (kakao == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.previewBg;
      SimpleDraweeView previewBg = rootView.findViewById(id);
      if (previewBg == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      ConstraintLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.previewTitle;
      TextView previewTitle = rootView.findViewById(id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeEdit;
      EditText timeEdit = rootView.findViewById(id);
      if (timeEdit == null) {
        break missingId;
      }

      // Only reached when all fifteen views exist; a root that is not a ScrollView is therefore
      // reported after the id checks pass.
      return new MessageThemeKakaoFragmentBinding((ScrollView) rootView, bar, bar2, date,
          durationTitle, editLayout, editTitle, iconEdit, kakao, nameEdit, previewBg, previewLayout,
          previewTitle, secondText, time, timeEdit);
    }
    // getResourceName gives the package:type/entry form, turning a bare number into a readable
    // name in the message; for an id these resources do not define it throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
