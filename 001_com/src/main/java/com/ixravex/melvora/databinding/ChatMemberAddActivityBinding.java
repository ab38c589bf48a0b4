/*
 * Binds the chat_member_add_activity layout, giving typed access to eight views plus a nested
 * ToolbarBinding for the included toolbar. inflate creates the tree and calls bind. bind resolves
 * each id in order; for the toolbar, it finds the included root view first and then hands it to
 * ToolbarBinding.bind. Construction succeeds only when every lookup finds its view, and the
 * resulting fields are final.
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

/**
 * Instances exist only via bind; the private constructor enforces that every reference is
 * non-null.
 */
public final class ChatMemberAddActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView imageEdit;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final EditText nickEdit;

  @NonNull
  public final ConstraintLayout nickLayout;

  /**
   * A binding object, not a view; the toolbar view itself is reached through this binding's own
   * accessors.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ChatMemberAddActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complete, @NonNull SimpleDraweeView image,
      @NonNull SimpleDraweeView imageEdit, @NonNull LoadingView_ loading,
      @NonNull EditText nameEdit, @NonNull TextView nameTitle, @NonNull EditText nickEdit,
      @NonNull ConstraintLayout nickLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.complete = complete;
    this.image = image;
    this.imageEdit = imageEdit;
    this.loading = loading;
    this.nameEdit = nameEdit;
    this.nameTitle = nameTitle;
    this.nickEdit = nickEdit;
    this.nickLayout = nickLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemberAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only for layout params and keeps attach false. This way the inflated root,
    // not parent, is what bind receives.
    View root = inflater.inflate(R.layout.chat_member_add_activity, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMemberAddActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      SimpleDraweeView imageEdit = rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.loading;
      // The generic findViewById result is cast to LoadingView_. A view of another type under this
      // id fails with ClassCastException.
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.nickEdit;
      EditText nickEdit = rootView.findViewById(id);
      if (nickEdit == null) {
        break missingId;
      }

      id = R.id.nickLayout;
      // An inner ConstraintLayout, separate from the root, found by its own id.
      ConstraintLayout nickLayout = rootView.findViewById(id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is first fetched as a plain View so that its absence is reported
      // through this class's missing-id message.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind always receives a non-null
      // view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ChatMemberAddActivityBinding((ConstraintLayout) rootView, complete, image,
          imageEdit, loading, nameEdit, nameTitle, nickEdit, nickLayout, binding_toolbar);
    }
    // id keeps the last attempted lookup. For example, a missing nickLayout yields a message
    // naming the nickLayout id, since all earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
