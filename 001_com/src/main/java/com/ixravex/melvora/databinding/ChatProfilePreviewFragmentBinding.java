/*
 * Binds the chat_profile_preview_fragment layout, whose ConstraintLayout root holds a nested
 * ConstraintLayout bg, a SimpleDraweeView image and the TextViews name and nick. inflate builds
 * the tree and hands it to bind. bind finds the four children in that order and passes them to the
 * private constructor, or throws naming the first absent id. The fields are set once and never
 * change, and getRoot returns the outer ConstraintLayout, not bg.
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

public final class ChatProfilePreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found by id inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nick;

  private ChatProfilePreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull SimpleDraweeView image, @NonNull TextView name,
      @NonNull TextView nick) {
    this.rootView = rootView;
    this.bg = bg;
    this.image = image;
    this.name = name;
    this.nick = nick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatProfilePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatProfilePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater and attaching is done below, so bind receives the
    // layout root. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_profile_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatProfilePreviewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id left when breaking out is the first absent view in the order bg, image, name, nick.
    // For example, with name and nick both absent, the message names name.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = rootView.findViewById(id);
      if (nick == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children were found.
      return new ChatProfilePreviewFragmentBinding((ConstraintLayout) rootView, bg, image, name,
          nick);
    }
    // Resolves the id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
