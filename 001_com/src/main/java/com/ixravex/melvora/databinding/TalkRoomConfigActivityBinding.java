/*
 * Holds typed references to every view of the talk_room_config_activity layout, so callers use
 * final fields instead of repeated lookups. An instance can only come from bind. inflate loads the
 * layout, attaches it if asked, and passes the root to bind. bind resolves each required id in a
 * fixed order, wraps the toolbar in a nested ToolbarBinding, and fills the private constructor. If
 * any view is absent, binding stops with a NullPointerException that names the missing resource.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.ConfigOnOffView_;
import com.ixravex.melvora.widget.ConfigView_;

public final class TalkRoomConfigActivityBinding implements ViewBinding {
  /**
   * The inflated layout's root, reachable only through getRoot. It is typed ConstraintLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigView_ background;

  @NonNull
  public final ConfigView_ backupMessages;

  @NonNull
  public final ConfigView_ callname;

  @NonNull
  public final ConfigView_ deleteMessages;

  @NonNull
  public final ConfigView_ faceTalk;

  /**
   * Fresco image view; iconEdit below has the same type, and both are looked up by id like the
   * other fields.
   */
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final SimpleDraweeView iconEdit;

  @NonNull
  public final ConfigView_ language;

  @NonNull
  public final ConfigView_ name;

  @NonNull
  public final ConfigView_ restoreMessages;

  /**
   * This is the only ConfigOnOffView_ field. The ten other config rows in this binding are
   * ConfigView_.
   */
  @NonNull
  public final ConfigOnOffView_ seonTalk;

  @NonNull
  public final ConfigView_ status;

  @NonNull
  public final ConfigView_ theme;

  /**
   * Holds a nested binding rather than the raw toolbar View, so the toolbar's inner views are
   * reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so every instance passes through bind, which has already checked each argument for
   * null. It only stores the references.
   */
  private TalkRoomConfigActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigView_ background, @NonNull ConfigView_ backupMessages,
      @NonNull ConfigView_ callname, @NonNull ConfigView_ deleteMessages,
      @NonNull ConfigView_ faceTalk, @NonNull SimpleDraweeView icon,
      @NonNull SimpleDraweeView iconEdit, @NonNull ConfigView_ language, @NonNull ConfigView_ name,
      @NonNull ConfigView_ restoreMessages, @NonNull ConfigOnOffView_ seonTalk,
      @NonNull ConfigView_ status, @NonNull ConfigView_ theme, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.backupMessages = backupMessages;
    this.callname = callname;
    this.deleteMessages = deleteMessages;
    this.faceTalk = faceTalk;
    this.icon = icon;
    this.iconEdit = iconEdit;
    this.language = language;
    this.name = name;
    this.restoreMessages = restoreMessages;
    this.seonTalk = seonTalk;
    this.status = status;
    this.theme = theme;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkRoomConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no LayoutParams from a container and is not
    // attached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkRoomConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from the parent
    // without adding the view. The view is then added explicitly only on request. A true flag
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.talk_room_config_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkRoomConfigActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block past the return, and id still holds the
    // failing id. For example, if background and backupMessages resolve but callname does not, id
    // is R.id.callname.
    missingId: {
      id = R.id.background;
      // findViewById checks the root and all its descendants, so a view nested in a sub-layout
      // still matches.
      ConfigView_ background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.backupMessages;
      ConfigView_ backupMessages = rootView.findViewById(id);
      if (backupMessages == null) {
        break missingId;
      }

      id = R.id.callname;
      ConfigView_ callname = rootView.findViewById(id);
      if (callname == null) {
        break missingId;
      }

      id = R.id.deleteMessages;
      ConfigView_ deleteMessages = rootView.findViewById(id);
      if (deleteMessages == null) {
        break missingId;
      }

      id = R.id.faceTalk;
      ConfigView_ faceTalk = rootView.findViewById(id);
      if (faceTalk == null) {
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

      id = R.id.language;
      ConfigView_ language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.name;
      ConfigView_ name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.restoreMessages;
      ConfigView_ restoreMessages = rootView.findViewById(id);
      if (restoreMessages == null) {
        break missingId;
      }

      id = R.id.seonTalk;
      ConfigOnOffView_ seonTalk = rootView.findViewById(id);
      if (seonTalk == null) {
        break missingId;
      }

      id = R.id.status;
      ConfigView_ status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.theme;
      ConfigView_ theme = rootView.findViewById(id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar root's presence is checked here. Its inner views are looked up by
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException.
      return new TalkRoomConfigActivityBinding((ConstraintLayout) rootView, background,
          backupMessages, callname, deleteMessages, faceTalk, icon, iconEdit, language, name,
          restoreMessages, seonTalk, status, theme, binding_toolbar);
    }
    // getResourceName gives the package:type/entry form, so the callname case reports a name
    // ending in id/callname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
