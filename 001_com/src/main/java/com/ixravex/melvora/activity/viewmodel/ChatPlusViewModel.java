/*
 * Drives a single chat channel screen: holds the current channel and its messages in LiveData,
 * pages messages from ObnoVex, sends new ones and reacts to channel events. initData must run
 * first, because it sets the channel that every listener callback, request and send reads; release
 * removes the listener by the same key. Sent messages are inserted at index 0 and loaded pages
 * appended at the end, with the last item used as the paging key. Events for other channels are
 * ignored by comparing channel ids.
 */
package com.ixravex.melvora.activity.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.activity.ChatPlusActivity;
import com.ixravex.melvora.databinding.ActivityChatPlusBinding;

import io.obnovex.ObnoVex;
import io.obnovex.entity.channel.TPChannel;
import io.obnovex.entity.channel.TPMessage;
import io.obnovex.entity.user.TPUser;

import java.util.List;

public class ChatPlusViewModel extends ViewModel {

    private BaseApp _app;
    private Context _context;
    private ActivityChatPlusBinding _viewBinding;

    private MutableLiveData<TPChannel> _tpChannel = new MutableLiveData<>();
    private TPChannel _currentChannel;

    public MutableLiveData<TPChannel> getLiveChannelData() {
        return _tpChannel;
    }

    private ListLiveData<TPMessage> _tpMessages = new ListLiveData<>();

    public ListLiveData<TPMessage> getLiveMessageData() {
        return _tpMessages;
    }

    public void initData(BaseApp app, Context context, ActivityChatPlusBinding viewBinding, TPChannel channel) {
        _app = app;
        _context = context;
        _viewBinding = viewBinding;

        // The channel is set before the listener is registered, since every callback reads its id;
        // setValue must run on the main thread.
        _tpChannel.setValue(channel);

        ObnoVex.addChannelListener("ChatPlusViewModel", new ObnoVex.ChannelListener() {
            @Override
            public void onMemberAdded(TPChannel tpChannel, List<TPUser> list) {
                Log.d("ObnoVex","1 ChatPlusViewModel.onMemberAdded");

                // Only events for the channel shown here replace it; events for other channels
                // pass through.
                if (_tpChannel.getValue().getChannelId().equals(tpChannel.getChannelId())) {
                    _tpChannel.setValue(tpChannel);

                    Log.d("ObnoVex","2 ChatPlusViewModel.onMemberAdded");
                }
            }

            @Override
            public void onMemberLeft(TPChannel tpChannel, List<TPUser> list) {
                Log.d("ObnoVex", "1 ChatPlusViewModel.onMemberLeft");

                if (_tpChannel.getValue().getChannelId().equals(tpChannel.getChannelId())) {
                    _tpChannel.setValue(tpChannel);

                    // If the current user is among those who left, the screen closes and the rest
                    // of the callback is skipped.
                    for(TPUser user : list) {
                        if (user.getUserId().equals(ObnoVex.getCurrentUser().getUserId())) {
                            ((ChatPlusActivity)_context).finish();
                            return;
                        }
                    }
                    Log.d("ObnoVex", "2 ChatPlusViewModel.onMemberLeft");
                }
            }

            @Override
            public void onMessageReceived(TPChannel tpChannel, TPMessage tpMessage) {
                Log.d("ObnoVex","1 ChatPlusViewModel.onMessageReceived");
                if (_tpChannel.getValue().getChannelId().equals(tpChannel.getChannelId())) {
                    _tpChannel.setValue(tpChannel);
                    // A new message triggers a reload of the first page rather than an insert of
                    // that message, and the reload is dropped if a request is running.
                    requestData(false);

                    Log.d("ObnoVex","2 ChatPlusViewModel.onMessageReceived");
                }
            }

            @Override
            public void onChannelChanged(TPChannel tpChannel) {
                Log.d("ObnoVex","1 ChatPlusViewModel.onChannelChanged");

                if (_tpChannel.getValue().getChannelId().equals(tpChannel.getChannelId())) {
                    _tpChannel.setValue(tpChannel);

                    // The title is written straight to the binding as well as publishing the new
                    // channel.
                    _viewBinding.topTextview.setText(tpChannel.getChannelName());

                    Log.d("ObnoVex","2 ChatPlusViewModel.onChannelChanged");
                }
            }
        });
    }

    public void release() {
        ObnoVex.removeChannelListener("ChatPlusViewModel");
    }

    private boolean _isRequesting = false;
    /**
     * Paging key for the current request, reset to null for a first-page fetch.
     */
    private TPMessage _lastMessage = null;
    public void requestData(boolean isNextKey) {
        if (_isRequesting) {
            return;
        }

        _isRequesting = true;

        Log.d("ObnoVex","requestData");

        // For example, with 20 messages loaded and isNextKey true, the message at index 19 is
        // passed as the key.
        if (isNextKey && _tpMessages.getValue().size() > 0) {
            _lastMessage = _tpMessages.getValue().get(_tpMessages.getValue().size() - 1);
        } else {
            _lastMessage = null;
        }

        ObnoVex.getMessageList(getLiveChannelData().getValue(), _lastMessage, new ObnoVex.CallbackListener<List<TPMessage>>() {
            @Override
            public void onSuccess(List<TPMessage> tpMessages) {
                try {
                    // Cleared first, so the flag is freed even if updating the list throws.
                    _isRequesting = false;
                    if (!isNextKey) {
                        // clear(false) then addAll gives observers one update holding only the
                        // fresh page.
                        _tpMessages.clear(false);
                        _tpMessages.addAll(tpMessages);

                        // post queues the scroll on the view's message loop, so it runs after the
                        // current update has been handed to the list.
                        _viewBinding.chatList.post(new Runnable() {
                            @Override
                            public void run() {
                                _viewBinding.chatList.getLayoutManager().scrollToPosition(0);

                            }
                        });
                    } else {
                        if (tpMessages.size() > 0) {
                            _tpMessages.addAll(tpMessages);
                        }
                    }
                } catch(Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                _isRequesting = false;
                // Code 2005 closes the chat screen; _context must be the ChatPlusActivity, since
                // this cast sits outside any try.
                if (code == 2005) {
                    ((ChatPlusActivity)_context).finish();
                    return;
                }

            }
        });
    }

    public void sendMessage(String message) {

        // Null or empty text is ignored. Otherwise the input box is cleared before the send result
        // arrives, so the text survives only in this method and its callback.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        _viewBinding.messageEdit.setText(null);

        // "text" is the message type here; the notify helpers below send "custom".
        ObnoVex.sendMessage(getLiveChannelData().getValue(), message, "text", null, new ObnoVex.CallbackListener<TPMessage>(){
            @Override
            public void onSuccess(TPMessage tpMessage) {
                // The sent message goes to the front, which is where the list scrolls next.
                _tpMessages.add(0, tpMessage);

                _viewBinding.chatList.post(new Runnable() {
                    @Override
                    public void run() {
                        _viewBinding.chatList.getLayoutManager().scrollToPosition(0);

                    }
                });
            }

            @Override
            public void onFailure(int code, Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d("ObnoVex","sendMessage " + e.toString());
                try {
                    Toast.makeText(_context, e.getLocalizedMessage() + " " + code, Toast.LENGTH_SHORT).show();
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }

                // On failure a local message with id "-1" is built from the same text, channel,
                // user and current time and shown at the front, so the text stays visible; this
                // code does not send it again.
                TPMessage msg = new TPMessage(new JsonObject());
                msg.setProperty("id","-1");
                msg.setProperty("type","text");
                msg.setProperty("channelId",getLiveChannelData().getValue().getChannelId());
                msg.setProperty("userId",ObnoVex.getCurrentUser().getUserId());
                msg.setProperty("text",message);
                msg.setProperty("createdAt",System.currentTimeMillis());
                _tpMessages.add(0, msg);

                _viewBinding.chatList.post(new Runnable() {
                    @Override
                    public void run() {
                        _viewBinding.chatList.getLayoutManager().scrollToPosition(0);

                    }
                });
            }
        });
    }

    /**
     * Sends a fixed "custom" message with a null callback, so neither success nor failure is
     * reported back.
     */
    public void notifyMemberAdded() {
        ObnoVex.sendMessage(getLiveChannelData().getValue(), "(Member added)", "custom", null, null);
    }

    /**
     * Counterpart to notifyMemberAdded with the "left" text, also sent without a callback.
     */
    public void nofifyMemeberLeft() {
        ObnoVex.sendMessage(getLiveChannelData().getValue(), "(Member left)", "custom", null, null);
    }
}
