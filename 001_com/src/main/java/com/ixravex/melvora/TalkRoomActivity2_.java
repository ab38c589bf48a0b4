/*
 * Sets up the talk room list screen on top of BaseTalkRoomActivity. a(...) binds a floating
 * add-room button and the room list, attaches their click listeners and then calls afterViews.
 * initialize reads nothing from the intent, and there is no setIntent override, so only views and
 * listeners are set up here. As in the other screens, setContentView passes the activity to the
 * presenter.
 */
package com.ixravex.melvora;

import a.a.a.b.a_2;
import a.a.a.b.b;
import a.a.a.b.c;
import a.a.a.e;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.software.shell.fab.ActionButton;

public final class TalkRoomActivity2_ extends BaseTalkRoomActivity
    implements a_2, b
{
    private final c presenter = new c();

    public static TalkRoomActivity2IntentBuilder intentBuilder(Context context) {
        return new TalkRoomActivity2IntentBuilder(context);
    }

    /**
     * Only registers this activity with c.a; no intent extras or system services are read before
     * super.onCreate.
     */
    private void initialize(Bundle savedInstanceState) {
        c.a((b) TalkRoomActivity2_.this);
    }

    /**
     * The add button gets a click listener, and the list gets both item-click and item-long-click
     * listeners; each is attached only when its view exists in the layout.
     */
    public void a(a_2 provider) {
        addRoomButton = ((ActionButton) provider.findViewById(R.id.addRoom));
        roomList = ((ListView) provider.findViewById(R.id.roomList));
        if (addRoomButton!= null) {
            addRoomButton.setOnClickListener(new AddRoomClickListener(this));
        }
        if (roomList!= null) {
            roomList.setOnItemClickListener(new RoomItemClickListener(this));
            roomList.setOnItemLongClickListener(new RoomItemLongClickListener(this));
        }
        afterViews();
    }

    /**
     * c.a(presenter) is called before initialization and its returned value is handed back to c.a
     * after super.onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        c container = c.a(presenter);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(container);
    }

    /**
     * Calls onBackPressed only when e.a() is below 5 and the back key is not repeating; the event
     * is always passed on to super.onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((e.a()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        presenter.a((a_2) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        presenter.a((a_2) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        presenter.a((a_2) this);
    }

}
