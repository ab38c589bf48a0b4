package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.popup.TalkRoomDeletePopup;
import com.software.shell.fab.ActionButton;

import java.util.ArrayList;

/**
 * Base of TalkRoomActivity2_: the saved talk rooms, newest talk first, each with its idol and last
 * message. A tapped room opens its talk, a long-pressed one asks to delete it (not the main room),
 * and the add button opens TalkRoomAddActivity_. The list is read again each time the screen shows.
 */
public class BaseTalkRoomActivity extends BaseActionBarActivity {

    ActionButton addRoomButton;
    ListView roomList;

    private ArrayAdapter<TalkRoom> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talkroom_layout2);
        setTitle(R.string.e2b_talkroom_list);
        setBackEnabled(true);
    }

    void afterViews() {
        adapter = new ArrayAdapter<TalkRoom>(this, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<TalkRoom>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TalkRoom room = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(room.getIdolName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(room.getLastMessage());
                return view;
            }
        };
        roomList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRooms();
    }

    private void loadRooms() {
        adapter.clear();
        adapter.addAll(TalkRoom.find(TalkRoom.class, null, null, null, "TIMESTAMP DESC", null));
    }

    void addRoom() {
        TalkRoomAddActivity_.intentBuilder(this).start();
    }

    void openRoom(int position) {
        TalkActivity2_.intentBuilder(this).extra("room", adapter.getItem(position)).start();
    }

    void deleteRoom(int position) {
        TalkRoom room = adapter.getItem(position);
        if (room.isMain()) {
            Toast.makeText(getApplicationContext(), R.string.talk_room_cannot_delete_dialog, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, TalkRoomDeletePopup.class);
        intent.putExtra("room", room);
        startActivity(intent);
    }
}
