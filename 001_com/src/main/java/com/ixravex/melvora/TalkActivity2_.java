/*
 * Sets up a talk (chat) screen on top of BaseTalkActivity by filling fields it inherits. Before
 * the base onCreate runs, it reads the "room" parcel from the launch intent. a(...) binds the send
 * and teach buttons, background image, message field, message list and keyboard-listener layout,
 * then calls afterViews. Each setContentView overload passes the activity to the presenter, and
 * setIntent reloads the room from the new intent.
 */
package com.ixravex.melvora;

import a.a.a.b.a_2;
import a.a.a.b.b;
import a.a.a.b.c;
import a.a.a.e;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.view.KeyboardListenerLayout;

public final class TalkActivity2_ extends BaseTalkActivity
    implements a_2, b
{
    /**
     * One per activity; handed to c.a in onCreate and given this activity by each setContentView
     * overload after the content is set.
     */
    private final c presenter = new c();

    public static TalkActivity2IntentBuilder intentBuilder(Context context) {
        return new TalkActivity2IntentBuilder(context);
    }

    /**
     * Called ahead of super.onCreate so room is already assigned when the base class's onCreate
     * runs.
     */
    private void initialize(Bundle savedInstanceState) {
        c.a((b) TalkActivity2_.this);
        loadRoomFromIntent();
    }

    /**
     * A missing extras bundle or a missing "room" key leaves room unchanged rather than clearing
     * it.
     */
    private void loadRoomFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("room")) {
                room = extras.getParcelable("room");
            }
        }
    }

    /**
     * Every view is looked up through provider, and listeners go only on views that were found, so
     * a layout without the teach or send id still binds the rest before afterViews runs.
     */
    public void a(a_2 provider) {
        sendButton = ((ImageView) provider.findViewById(R.id.send));
        backgroundImage = ((ImageView) provider.findViewById(R.id.image_bg));
        messageEdit = ((EditText) provider.findViewById(R.id.edit));
        teachButton = ((ImageView) provider.findViewById(R.id.teach));
        messageList = ((RecyclerView) provider.findViewById(R.id.messageList));
        keyboardListenerLayout = ((KeyboardListenerLayout) provider.findViewById(R.id.keyboardListenerLayout));
        if (teachButton!= null) {
            teachButton.setOnClickListener(new TeachClickListener(this));
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new SendClickListener(this));
        }
        afterViews();
    }

    /**
     * The value returned by c.a(presenter) is kept and passed back to c.a only after both
     * initialize and super.onCreate have run.
     */
    public void onCreate(Bundle savedInstanceState) {
        c container = c.a(presenter);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(container);
    }

    /**
     * onBackPressed fires only when e.a() is below 5 and the back key is not repeating;
     * super.onKeyDown still receives every event and supplies the return value.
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

    /**
     * super.setIntent runs first so that loadRoomFromIntent reads the new intent through
     * getIntent().
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadRoomFromIntent();
    }

}
