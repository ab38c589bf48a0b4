/*
 * Binds the talk_teach_activity layout to typed fields: two edit fields with their titles, two
 * check icons with their labels, a loading view, three numbered titles, a list-link TextView, a
 * plain bar view and a nested toolbar binding. inflate loads the layout, optionally attaches it,
 * and hands the root to bind. bind makes fifteen lookups in declaration order, then wraps the
 * toolbar and constructs the holder. Any absent view aborts binding with a NullPointerException
 * naming that view's resource.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class TalkTeachActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View bar;

  /**
   * Fresco image view; includeNameCheck has the same type, and each has a separate TextView label.
   */
  @NonNull
  public final SimpleDraweeView excludeNameCheck;

  @NonNull
  public final TextView excludeNameText;

  @NonNull
  public final SimpleDraweeView includeNameCheck;

  @NonNull
  public final TextView includeNameText;

  /**
   * The widget type is LoadingView_. Any view with this id must be of that class, since the
   * assignment in bind requires it.
   */
  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final EditText requestEdit;

  @NonNull
  public final TextView requestTitle;

  @NonNull
  public final EditText responseEdit;

  @NonNull
  public final TextView responseTitle;

  @NonNull
  public final TextView showTeachList;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * A nested binding, so the toolbar's children are reached through it rather than through this
   * class's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which guarantees all sixteen arguments are
   * non-null.
   */
  private TalkTeachActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull SimpleDraweeView excludeNameCheck, @NonNull TextView excludeNameText,
      @NonNull SimpleDraweeView includeNameCheck, @NonNull TextView includeNameText,
      @NonNull LoadingView_ loading, @NonNull EditText requestEdit, @NonNull TextView requestTitle,
      @NonNull EditText responseEdit, @NonNull TextView responseTitle,
      @NonNull TextView showTeachList, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bar = bar;
    this.excludeNameCheck = excludeNameCheck;
    this.excludeNameText = excludeNameText;
    this.includeNameCheck = includeNameCheck;
    this.includeNameText = includeNameText;
    this.loading = loading;
    this.requestEdit = requestEdit;
    this.requestTitle = requestTitle;
    this.responseEdit = responseEdit;
    this.responseTitle = responseTitle;
    this.showTeachList = showTeachList;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkTeachActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkTeachActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams but never attaches during inflation. The
    // explicit addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.talk_teach_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkTeachActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the failing view's id. If title2 is missing, the
    // twelve lookups from bar to title1 succeed, then id is R.id.title2 and the error names it.
    missingId: {
      id = R.id.bar;
      // findViewById searches the root and its descendants, so a view inside any nested group
      // still matches.
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.excludeNameCheck;
      SimpleDraweeView excludeNameCheck = rootView.findViewById(id);
      if (excludeNameCheck == null) {
        break missingId;
      }

      id = R.id.excludeNameText;
      TextView excludeNameText = rootView.findViewById(id);
      if (excludeNameText == null) {
        break missingId;
      }

      id = R.id.includeNameCheck;
      SimpleDraweeView includeNameCheck = rootView.findViewById(id);
      if (includeNameCheck == null) {
        break missingId;
      }

      id = R.id.includeNameText;
      TextView includeNameText = rootView.findViewById(id);
      if (includeNameText == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.requestEdit;
      EditText requestEdit = rootView.findViewById(id);
      if (requestEdit == null) {
        break missingId;
      }

      id = R.id.requestTitle;
      TextView requestTitle = rootView.findViewById(id);
      if (requestTitle == null) {
        break missingId;
      }

      id = R.id.responseEdit;
      EditText responseEdit = rootView.findViewById(id);
      if (responseEdit == null) {
        break missingId;
      }

      id = R.id.responseTitle;
      TextView responseTitle = rootView.findViewById(id);
      if (responseTitle == null) {
        break missingId;
      }

      id = R.id.showTeachList;
      TextView showTeachList = rootView.findViewById(id);
      if (showTeachList == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar root's presence is checked here. Its inner views are resolved by
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root. Another root type throws ClassCastException
      // here.
      return new TalkTeachActivityBinding((ConstraintLayout) rootView, bar, excludeNameCheck,
          excludeNameText, includeNameCheck, includeNameText, loading, requestEdit, requestTitle,
          responseEdit, responseTitle, showTeachList, title1, title2, title3, binding_toolbar);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
