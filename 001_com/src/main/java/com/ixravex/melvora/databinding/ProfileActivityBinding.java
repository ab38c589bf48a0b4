/*
 * Binds the profile_activity layout and holds fifteen child references. They are SimpleDraweeView
 * images, ConfigView_ rows, text views, a plain View, a nested ConstraintLayout, a loading view
 * and the toolbar's nested binding. The inflate overloads build the tree and pass it to bind. bind
 * looks up every id in field order and builds the instance only when all resolve; otherwise it
 * throws a NullPointerException naming the first one missing. The toolbar is found as a View and
 * converted by ToolbarBinding.bind before construction, so the instance holds that binding, not
 * the view.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.ConfigView_;
import com.ixravex.melvora.widget.LoadingView_;

public final class ProfileActivityBinding implements ViewBinding {
  /**
   * rootView is the object bind received and cast. profileLayout is whatever findViewById returns
   * for R.id.profileLayout, searched from the root down.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final SimpleDraweeView backgroundEdit;

  /**
   * Five fields share the ConfigView_ type, so a mixed-up id among them in the layout binds
   * without error.
   */
  @NonNull
  public final ConfigView_ changeGender;

  @NonNull
  public final ConfigView_ changeIdol;

  @NonNull
  public final ConfigView_ changeNickname;

  @NonNull
  public final ConfigView_ changePassword;

  /**
   * Typed as plain View, so any view class under R.id.changePasswordBar is accepted.
   */
  @NonNull
  public final View changePasswordBar;

  @NonNull
  public final TextView email;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final SimpleDraweeView iconEdit;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final ConfigView_ logout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Parameters follow field order, and bind must pass them the same way. Many share a type, so a
   * swapped argument would still compile.
   */
  private ProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView background, @NonNull SimpleDraweeView backgroundEdit,
      @NonNull ConfigView_ changeGender, @NonNull ConfigView_ changeIdol,
      @NonNull ConfigView_ changeNickname, @NonNull ConfigView_ changePassword,
      @NonNull View changePasswordBar, @NonNull TextView email, @NonNull SimpleDraweeView icon,
      @NonNull SimpleDraweeView iconEdit, @NonNull LoadingView_ loading,
      @NonNull ConfigView_ logout, @NonNull TextView nickname,
      @NonNull ConstraintLayout profileLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundEdit = backgroundEdit;
    this.changeGender = changeGender;
    this.changeIdol = changeIdol;
    this.changeNickname = changeNickname;
    this.changePassword = changePassword;
    this.changePasswordBar = changePasswordBar;
    this.email = email;
    this.icon = icon;
    this.iconEdit = iconEdit;
    this.loading = loading;
    this.logout = logout;
    this.nickname = nickname;
    this.profileLayout = profileLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind then casts.
    // attachToParent true adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Example: background through email are found but icon is absent. Then id is R.id.icon when
    // the break runs, iconEdit and later ids are not looked up, and the message names icon.
    missingId: {
      id = R.id.background;
      SimpleDraweeView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.backgroundEdit;
      SimpleDraweeView backgroundEdit = rootView.findViewById(id);
      if (backgroundEdit == null) {
        break missingId;
      }

      id = R.id.changeGender;
      ConfigView_ changeGender = rootView.findViewById(id);
      if (changeGender == null) {
        break missingId;
      }

      id = R.id.changeIdol;
      ConfigView_ changeIdol = rootView.findViewById(id);
      if (changeIdol == null) {
        break missingId;
      }

      id = R.id.changeNickname;
      ConfigView_ changeNickname = rootView.findViewById(id);
      if (changeNickname == null) {
        break missingId;
      }

      id = R.id.changePassword;
      ConfigView_ changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.changePasswordBar;
      View changePasswordBar = rootView.findViewById(id);
      if (changePasswordBar == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      SimpleDraweeView iconEdit = rootView.findViewById(id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logout;
      ConfigView_ logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      ConstraintLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when the toolbar view exists; the binding built here is what the toolbar
      // field stores.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all fifteen lookups succeed.
      return new ProfileActivityBinding((ConstraintLayout) rootView, background, backgroundEdit,
          changeGender, changeIdol, changeNickname, changePassword, changePasswordBar, email, icon,
          iconEdit, loading, logout, nickname, profileLayout, binding_toolbar);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
