/*
 * Gives typed access to the views of the talk_description_fragment_0 layout, whose root is a
 * ScrollView. inflate builds the view tree and passes it to bind, which finds eleven children by
 * id in a fixed order and throws naming the first one absent. The scrollView field needs no
 * lookup: it is the root itself, so it and getRoot() return the same object.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class TalkDescriptionFragment0Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView comDate;

  @NonNull
  public final SimpleDraweeView comIcon;

  @NonNull
  public final TextView comMessage;

  @NonNull
  public final TextView comName;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView exText;

  @NonNull
  public final TextView myDate;

  @NonNull
  public final TextView myMessage;

  /**
   * The one EditText in the holder; the other text fields are TextViews.
   */
  @NonNull
  public final EditText nameEdit;

  /**
   * Same object as rootView, set from a cast of the root rather than a lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private TalkDescriptionFragment0Binding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull TextView comDate, @NonNull SimpleDraweeView comIcon, @NonNull TextView comMessage,
      @NonNull TextView comName, @NonNull TextView des, @NonNull TextView exText,
      @NonNull TextView myDate, @NonNull TextView myMessage, @NonNull EditText nameEdit,
      @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.comDate = comDate;
    this.comIcon = comIcon;
    this.comMessage = comMessage;
    this.comName = comName;
    this.des = des;
    this.exText = exText;
    this.myDate = myDate;
    this.myMessage = myMessage;
    this.nameEdit = nameEdit;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkDescriptionFragment0Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkDescriptionFragment0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it derive the root's layout params while
    // the inflated view stays the one bound. attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.talk_description_fragment_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkDescriptionFragment0Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.comDate;
      TextView comDate = rootView.findViewById(id);
      if (comDate == null) {
        break missingId;
      }

      id = R.id.comIcon;
      // findViewById is generic, so the assignment casts; a view with this id of another type
      // throws ClassCastException instead of yielding null.
      SimpleDraweeView comIcon = rootView.findViewById(id);
      if (comIcon == null) {
        break missingId;
      }

      id = R.id.comMessage;
      TextView comMessage = rootView.findViewById(id);
      if (comMessage == null) {
        break missingId;
      }

      id = R.id.comName;
      TextView comName = rootView.findViewById(id);
      if (comName == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.exText;
      TextView exText = rootView.findViewById(id);
      if (exText == null) {
        break missingId;
      }

      id = R.id.myDate;
      TextView myDate = rootView.findViewById(id);
      if (myDate == null) {
        break missingId;
      }

      id = R.id.myMessage;
      TextView myMessage = rootView.findViewById(id);
      if (myMessage == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      // The root is cast, not looked up, and this happens before the title check, so a root of
      // another type throws ClassCastException even when title is also missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and scrollView hold the same ScrollView.
      return new TalkDescriptionFragment0Binding((ScrollView) rootView, bar, comDate, comIcon,
          comMessage, comName, des, exText, myDate, myMessage, nameEdit, scrollView, title);
    }
    // id is reassigned before each lookup, so it names the failed one; with comIcon and title both
    // missing, only comIcon is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
