/*
 * Sets up the talk room settings screen on top of BaseTalkRoomConfigActivity. Before the base
 * onCreate runs, it reads the "room" parcel from the launch intent. a(...) binds nine settings
 * views and attaches click listeners to seven of them, then calls afterViews. Activity results
 * with request codes 1 to 7 are sent to one handler per code. setIntent reloads the room, and
 * setContentView passes the activity to the presenter.
 */
package com.ixravex.melvora;

import a.a.a.b.a_2;
import a.a.a.b.b;
import a.a.a.b.c;
import a.a.a.e;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.view.BasicConfigView;
import com.ixravex.melvora.view.BasicOnOffView;
import com.ixravex.melvora.view.BasicSelectView;

public final class TalkRoomConfigActivity_ extends BaseTalkRoomConfigActivity
    implements a_2, b
{
    private final c presenter = new c();

    public static TalkRoomConfigActivityIntentBuilder intentBuilder(Context context) {
        return new TalkRoomConfigActivityIntentBuilder(context);
    }

    /**
     * Runs ahead of super.onCreate, so room is assigned before the base class's onCreate executes.
     */
    private void initialize(Bundle savedInstanceState) {
        c.a((b) this);
        loadRoomFromIntent();
    }

    /**
     * If the intent has no extras or no "room" key, room keeps its current value.
     */
    private void loadRoomFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("room")) {
                room = extras.getParcelable("room");
            }
        }
    }

    /**
     * Of the nine views, seven get a click listener when present in the layout;
     * profileImageEditView and seonTalkView are bound without one.
     */
    public void a(a_2 provider) {
        idolNameView = ((BasicConfigView) provider.findViewById(R.id.idolName));
        themeView = ((BasicSelectView) provider.findViewById(R.id.theme));
        profileImageEditView = ((ImageView) provider.findViewById(R.id.profileImageEdit));
        statusMessageView = ((BasicConfigView) provider.findViewById(R.id.statusMessage));
        seonTalkView = ((BasicOnOffView) provider.findViewById(R.id.seontalk));
        callnameView = ((BasicConfigView) provider.findViewById(R.id.callname));
        profileImageView = ((ImageView) provider.findViewById(R.id.profileImage));
        backgroundView = ((BasicSelectView) provider.findViewById(R.id.background));
        languageView = ((BasicSelectView) provider.findViewById(R.id.language));
        if (profileImageView != null) {
            profileImageView.setOnClickListener(new ProfileImageClickListener(this));
        }
        if (callnameView != null) {
            callnameView.setOnClickListener(new CallnameClickListener(this));
        }
        if (backgroundView!= null) {
            backgroundView.setOnClickListener(new BackgroundClickListener(this));
        }
        if (idolNameView!= null) {
            idolNameView.setOnClickListener(new IdolNameClickListener(this));
        }
        if (languageView!= null) {
            languageView.setOnClickListener(new LanguageClickListener(this));
        }
        if (themeView!= null) {
            themeView.setOnClickListener(new ThemeClickListener(this));
        }
        if (statusMessageView!= null) {
            statusMessageView.setOnClickListener(new StatusMessageClickListener(this));
        }
        afterViews();
    }

    /**
     * The superclass sees the result first. Request codes 1 through 7 then go to their matching
     * onRequestCodeNResult handler with the same resultCode and data. For example, requestCode 4
     * reaches onRequestCode4Result. Any other code is handled only by super.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                onRequestCode1Result(resultCode, data);
                break;
            case 2:
                onRequestCode2Result(resultCode, data);
                break;
            case 3:
                onRequestCode3Result(resultCode, data);
                break;
            case 4:
                onRequestCode4Result(resultCode, data);
                break;
            case 5:
                onRequestCode5Result(resultCode, data);
                break;
            case 6:
                onRequestCode6Result(resultCode, data);
                break;
            case 7:
                onRequestCode7Result(resultCode, data);
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The value returned by c.a(presenter) is passed back to c.a only after initialize and
        // super.onCreate finish.
        c container = c.a(presenter);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(container);
    }

    /**
     * onBackPressed is called only when e.a() is below 5 and the back key is not repeating; the
     * event still always goes to super.onKeyDown.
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
     * super.setIntent must precede loadRoomFromIntent, which reads the intent through getIntent().
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadRoomFromIntent();
    }

}
