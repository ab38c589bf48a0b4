/*
 * Sets up the screen for teaching a talk reply on top of BaseTalkTeachActivity. Before the base
 * onCreate runs, it reads the "room" and "message" parcels from the launch intent. a(...) binds
 * the two edit fields, the include-name and exclude-name options and a description text. It gives
 * click listeners to the two name options, then calls afterViews. setIntent reloads both extras,
 * and setContentView passes the activity to the presenter.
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
import android.widget.EditText;
import android.widget.TextView;

import com.ixravex.melvora.data.TalkMessage;
import com.ixravex.melvora.data.TalkRoom;

public final class TalkTeachActivity_ extends BaseTalkTeachActivity
    implements a_2, b
{
    private final c presenter = new c();

    public static TalkTeachActivityIntentBuilder intentBuilder(Context context) {
        return new TalkTeachActivityIntentBuilder(context);
    }

    /**
     * Called before super.onCreate, so room and message are assigned when the base class's
     * onCreate runs.
     */
    private void initialize(Bundle savedInstanceState) {
        c.a((b) this);
        loadExtras();
    }

    /**
     * The two keys are read independently: an intent may carry only "room" or only "message", and
     * each absent key leaves its field unchanged.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("room")) {
                room = extras.getParcelable("room");
            }
            if (extras.containsKey("message")) {
                message = extras.getParcelable("message");
            }
        }
    }

    /**
     * Only the include-name and exclude-name views get listeners, and only if found; the edit
     * fields and teachDesc are just bound before afterViews.
     */
    public void a(a_2 provider) {
        youSayEdit = ((EditText) provider.findViewById(R.id.youSayEdit));
        excludeNameView = ((TextView) provider.findViewById(R.id.exclude_name));
        includeNameView = ((TextView) provider.findViewById(R.id.include_name));
        iSayEdit = ((EditText) provider.findViewById(R.id.iSayEdit));
        teachDesc = ((TextView) provider.findViewById(R.id.teach_des));
        if (includeNameView!= null) {
            includeNameView.setOnClickListener(new IncludeNameClickListener(this));
        }
        if (excludeNameView!= null) {
            excludeNameView.setOnClickListener(new ExcludeNameClickListener(this));
        }
        afterViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The value returned by c.a(presenter) is kept and handed back to c.a once initialize and
        // super.onCreate are done.
        c container = c.a(presenter);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(container);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed fires only for an unrepeated back press while e.a() is below 5;
        // super.onKeyDown is reached for every event.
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
     * super.setIntent runs first so that loadExtras reads the new intent's "room" and "message".
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

}
