/*
 * Feeds chat members into a RecyclerView with no header or position offset: each row is a
 * ChatMemberSelectView, built when RecyclerView asks for one and filled from the item at the same
 * index.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.item.ChatMemberSelectView;
import com.ixravex.melvora.activity.adapter.item.ChatMemberSelectView_;
import com.ixravex.melvora.activity.adapter.model.ChatMemberSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatMemberSelectAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.chat.ChatMember;

public class ChatMemberSelectAdapter extends RecyclerViewAdapterBase<ChatMember, ChatMemberSelectView>
    implements ChatMemberSelectAdapterView, ChatMemberSelectAdapterModel {

  @Override
  protected ChatMemberSelectView onCreateItemView(ViewGroup parent, int viewType) {
    // The inherited app field is wrapped with AppTheme, so the row view is built with that theme's
    // attributes.
    ChatMemberSelectView view = ChatMemberSelectView_.build(new ContextThemeWrapper(app, R.style.AppTheme));
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the list and is
    // as tall as its content.
    view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    return view;
  }

  @Override
  public void onBindViewHolder(ViewWrapper<ChatMemberSelectView> holder, int position) {
    holder.getView().bind(items.get(position));
  }
}
