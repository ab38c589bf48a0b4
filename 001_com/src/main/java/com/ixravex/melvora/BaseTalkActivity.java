/*
 * Shows one talk room's stored messages in a RecyclerView and appends the user's new ones.
 * afterViews must run before send, because send adds to the messages list that afterViews loads
 * and hands to the adapter. Each sent message is saved first, then shown.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.data.TalkMessage;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.view.KeyboardListenerLayout;

import java.util.List;

/**
 * Base of TalkActivity2_: the messages of the room from the "room" extra, oldest first. A sent
 * message is stored in the room as the user's own; the teach button opens TalkTeachActivity_.
 */
public class BaseTalkActivity extends BaseActionBarActivity {

    TalkRoom room;

    ImageView sendButton;
    ImageView backgroundImage;
    ImageView teachButton;
    EditText messageEdit;
    RecyclerView messageList;
    KeyboardListenerLayout keyboardListenerLayout;

    /**
     * The adapter holds this same list object, so send only adds to it and reports the new index.
     */
    private List<TalkMessage> messages;
    private TalkMessageAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_activity2);
        setBackEnabled(true);
    }

    void afterViews() {
        setTitle(room.getIdolName());
        if (!TextUtils.isEmpty(room.getBackground())) {
            ImageLoader.getInstance().displayImage(room.getBackground(), backgroundImage);
        }
        // Rows are matched on the room id, passed as a string argument.
        messages = TalkMessage.find(TalkMessage.class, "room_id = ?", String.valueOf(room.getId()));
        adapter = new TalkMessageAdapter2(messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
        // Scrolls so the newest message shows on open.
        messageList.scrollToPosition(messages.size() - 1);
    }

    void send() {
        String text = messageEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TalkMessage message = new TalkMessage();
        message.setRoomId(room.getId());
        message.setType(TalkMessage.TYPE_MINE);
        message.setMessage(text);
        message.setTimestamp(System.currentTimeMillis());
        // The message is stored before it is shown, so it stays even if the screen closes right
        // away.
        message.save();

        messages.add(message);
        // Only the new last row is announced. With 5 messages already shown, the new one is index
        // 5 and the list becomes 6 long.
        adapter.notifyItemInserted(messages.size() - 1);
        messageList.scrollToPosition(messages.size() - 1);
        messageEdit.setText("");
    }

    void teach() {
        TalkTeachActivity_.intentBuilder(this)
                .extra("room", room)
                .start();
    }
}
