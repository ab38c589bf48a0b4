/*
 * Keeps a paged list of public channels for the channel list screen and refreshes it when ObnoVex
 * reports channel events. initData stores the app, context and binding and registers a channel
 * listener under a fixed key, which release removes, so the two calls belong together. requestData
 * fetches a page and either replaces the list or appends after the last loaded channel, and a
 * single flag drops calls made while a fetch is running. updateData swaps a changed channel in
 * place, or reloads from the first page when that channel is not listed yet.
 */
package com.ixravex.melvora.activity.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.activity.ChatPlusListActivity;
import com.ixravex.melvora.databinding.ActivityChatPlusListBinding;

import io.obnovex.ObnoVex;
import io.obnovex.entity.channel.TPChannel;
import io.obnovex.entity.channel.TPMessage;
import io.obnovex.entity.user.TPUser;

import java.util.List;

/**
 * Holds the public channel list for the list screen and keeps it in step with ObnoVex channel
 * events.
 */
public class ChatPlusListViewModel extends ViewModel {

    private BaseApp _app;
    private Context _context;
    private ActivityChatPlusListBinding _viewBinding;

    /**
     * ListLiveData starts with an empty list, so getValue() is non-null for the size checks below.
     */
    private ListLiveData<TPChannel> _tpChannel = new ListLiveData<>();

    public ListLiveData<TPChannel> getLiveData() {
        return _tpChannel;
    }

    public void initData(BaseApp app, Context context, ActivityChatPlusListBinding viewBinding) {
        _app = app;
        _context = context;
        _viewBinding = viewBinding;

        // The key "ChatPlusListViewModel" identifies this listener, and release removes it by the
        // same key.
        ObnoVex.addChannelListener("ChatPlusListViewModel", new ObnoVex.ChannelListener() {
            @Override
            public void onMemberAdded(TPChannel tpChannel, List<TPUser> list) {
                Log.d("ObnoVex", "ChatPlusListViewModel.onMemberAdded");
                updateData(tpChannel);
            }

            @Override
            public void onMemberLeft(TPChannel tpChannel, List<TPUser> list) {
                Log.d("ObnoVex", "ChatPlusListViewModel.onMemberLeft");
                updateData(tpChannel);
            }

            // New messages are only logged; the channel list is not touched for them.
            @Override
            public void onMessageReceived(TPChannel tpChannel, TPMessage tpMessage) {
                Log.d("ObnoVex", "ChatPlusListViewModel.onMessageReceived");
            }

            @Override
            public void onChannelChanged(TPChannel tpChannel) {
                Log.d("ObnoVex", "ChatPlusListViewModel.onChannelChanged");
                updateData(tpChannel);
            }
        });
    }

    public void release() {
        ObnoVex.removeChannelListener("ChatPlusListViewModel");
    }

    /**
     * Set before each fetch and cleared in both callbacks; a call arriving while it is true is
     * dropped, not queued.
     */
    private boolean _isRequesting = false;

    public void requestData(boolean isNextKey) {
        if (_isRequesting) {
            return;
        }
        _isRequesting = true;

        // Null asks for the first page; otherwise the last loaded channel marks where the next
        // page starts.
        TPChannel _lastChannel = null;

        // Paging on an empty list leaves _lastChannel null, so it fetches the first page and
        // appends it to the empty list.
        if (isNextKey && _tpChannel.getValue().size() > 0) {
            _lastChannel = _tpChannel.getValue().get(_tpChannel.getValue().size() - 1);
        }

        Log.d("ObnoVex","getPublicChannelList");
        ObnoVex.getPublicChannelList(_lastChannel, new ObnoVex.CallbackListener<List<TPChannel>>() {
            @Override
            public void onSuccess(List<TPChannel> tpChannels) {
                try {
                    Log.d("ObnoVex","getPublicChannelList.onSuccess");

                    if (!isNextKey) {
                        // clear(false) sends no notification, so observers get one update from
                        // addAll with the new page rather than an empty list first.
                        _tpChannel.clear(false);
                        _tpChannel.addAll(tpChannels);
                    } else {
                        // An empty next page leaves the list and its observers untouched.
                        if (tpChannels.size() > 0) {
                            _tpChannel.addAll(tpChannels);
                        }
                    }
                } catch(Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Cleared after the try, so an exception while updating the list still frees the
                // flag.
                _isRequesting = false;
            }

            @Override
            public void onFailure(int code, Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                try {
                    Log.d("ObnoVex","getPublicChannelList.onFailure");
                    Log.d("ObnoVex","getPublicChannelList.onFailure " + e.getLocalizedMessage());

                    _isRequesting = false;

                    // Code 50000 closes the list screen; _context must be the ChatPlusListActivity
                    // given to initData, or the cast throws and is caught below.
                    if (code == 50000) {
                        ((ChatPlusListActivity)_context).finish();
                    }
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Matches by channel id: if the channel with that id sits at index 2, index 2 is replaced and
     * observers get one notification. With no match, the whole list is reloaded from the first
     * page, and that reload is skipped if a request is already running.
     */
    public void updateData(TPChannel tpChannel) {
        Log.d("ObnoVex","updateData");
        try {
            for (int i = 0; i < _tpChannel.getValue().size(); i++) {
                if (_tpChannel.getValue().get(i).getChannelId().equals(tpChannel.getChannelId())) {
                    // Removing and re-adding at the same index keeps the channel's position;
                    // editing the list directly sends nothing, hence notifyChange.
                    _tpChannel.getValue().remove(i);
                    _tpChannel.getValue().add(i, tpChannel);
                    _tpChannel.notifyChange();

                    Log.d("ObnoVex", "updateData : 기존 업데이트");
                    return;
                }
            }

            requestData(false);
        } catch(Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
