/*
 * Connects ChatActivity to the AndroidAnnotations runtime: it assigns the app, keyboard service,
 * presenter, message adapter and member drawer adapter, and reads two optional Intent extras,
 * "moveTo" and a Parceler-wrapped ChatRoom under "room". After super.onCreate, setting the content
 * view fires onViewChanged, which binds the chat list, message box, notice panel, bars, drawer,
 * member list, invite and ad views. It routes clicks on the toolbar icon, send, invite, notice
 * close, fold and arrow, and config to same-named methods, then calls init(). Results from
 * launched screens are dispatched by request code, 1 to onInviteResult and 2 to onMediaResult with
 * a string list. The builder carries moveTo and room into the launch Intent.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ChatAdapter_;
import com.ixravex.melvora.activity.adapter.ChatDrawerAdapter_;
import com.ixravex.melvora.activity.presenter.impl.ChatPresenterImpl_;
import com.ixravex.melvora.model.chat.ChatRoom;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class ChatActivity_ extends ChatActivity implements HasViews, OnViewChangedListener {
    public static final String MOVE_TO_EXTRA = "moveTo";
    /**
     * Key for the wrapped ChatRoom; injectExtras_ unwraps it and IntentBuilder_.room wraps it, so
     * both must use this string.
     */
    public static final String ROOM_EXTRA = "room";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the listener registration in init_ attaches to
        // it; the old one is restored below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so presenter, both adapters, moveTo and room are already set
        // when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.chat_activity);
    }

    /**
     * Both adapters are assigned before extras are read, and afterExtras() sees room and moveTo
     * already injected.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        presenter = ChatPresenterImpl_.getInstance_(this);
        adapter = ChatAdapter_.getInstance_(this);
        memberAdapter = ChatDrawerAdapter_.getInstance_(this);
        injectExtras_();
        afterExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change notifies, so calling setContentView again rebinds all views and
        // runs init() once more.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong type throws ClassCastException only at the
        // caller's assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = hasViews.internalFindViewById(R.id.toolbarTitle);
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = hasViews.internalFindViewById(R.id.actionLayout);
        this.chatList = hasViews.internalFindViewById(R.id.chatList);
        this.messageEdit = hasViews.internalFindViewById(R.id.messageEdit);
        this.noticeText = hasViews.internalFindViewById(R.id.noticeText);
        this.noticeLayout = hasViews.internalFindViewById(R.id.noticeLayout);
        this.noticeClose = hasViews.internalFindViewById(R.id.noticeClose);
        this.noticeFold = hasViews.internalFindViewById(R.id.noticeFold);
        this.vBar = hasViews.internalFindViewById(R.id.vBar);
        this.hBar = hasViews.internalFindViewById(R.id.hBar);
        this.drawerLayout = hasViews.internalFindViewById(R.id.drawerLayout);
        this.memberList = hasViews.internalFindViewById(R.id.memberList);
        this.config = hasViews.internalFindViewById(R.id.config);
        this.invite = hasViews.internalFindViewById(R.id.invite);
        this.inviteText = hasViews.internalFindViewById(R.id.inviteText);
        this.inviteTime = hasViews.internalFindViewById(R.id.inviteTime);
        this.adView = hasViews.internalFindViewById(R.id.adView);
        // send and noticeArrow are looked up only to attach click handlers, so they stay local
        // rather than becoming fields.
        View view_send = hasViews.internalFindViewById(R.id.send);
        View view_noticeArrow = hasViews.internalFindViewById(R.id.noticeArrow);
        // Each handler is attached only when its view exists, so a layout missing one of these ids
        // skips that handler.
        if (this.toolbarIcon != null) {
            this.toolbarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivity_.this.toolbarIcon();
                }
            });
        }
        if (view_send != null) {
            view_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivity_.this.send();
                }
            });
        }
        if (this.invite != null) {
            this.invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivity_.this.invite();
                }
            });
        }
        if (this.noticeClose != null) {
            this.noticeClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivity_.this.noticeClose();
                }
            });
        }
        if (this.noticeFold != null) {
            this.noticeFold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivity_.this.noticeFold();
                }
            });
        }
        if (view_noticeArrow != null) {
            view_noticeArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivity_.this.noticeArrow();
                }
            });
        }
        if (this.config != null) {
            this.config.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivity_.this.config();
                }
            });
        }
        // Called after all lookups and handlers so init() can rely on every field bound above.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MOVE_TO_EXTRA)) {
                this.moveTo = extras_.getParcelable(MOVE_TO_EXTRA);
            }
            // Parcels.unwrap restores the ChatRoom placed by IntentBuilder_.room; without the key,
            // room keeps its prior value.
            if (extras_.containsKey(ROOM_EXTRA)) {
                this.room = Parcels.unwrap(extras_.getParcelable(ROOM_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads both extras so moveTo and room follow the replacement Intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first; only request codes 1 and 2 are handled here, and
        // others are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                ChatActivity_.this.onInviteResult(resultCode);
                break;
            }
            case 2: {
                // Falls back to an empty Bundle when no data or extras come back, so
                // getStringArrayList returns null instead of the lookup failing on a null Intent.
                Bundle extras_ = (((data != null) && (data.getExtras() != null)) ? data.getExtras() : new Bundle());
                ChatActivity_.this.onMediaResult(resultCode, extras_.getStringArrayList("data"));
                break;
            }
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChatActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is taken from the fragment's activity, so the fragment should be
            // attached when this runs.
            super(fragment.getActivity(), ChatActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result in its own onActivityResult; a non-Activity context
            // cannot receive one, so the screen is only started.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ moveTo(Intent moveTo) {
            return super.extra(MOVE_TO_EXTRA, moveTo);
        }

        public IntentBuilder_ room(ChatRoom room) {
            // The room is wrapped with Parceler, so it can travel as a Parcelable extra and be
            // unwrapped on arrival.
            return super.extra(ROOM_EXTRA, Parcels.wrap(room));
        }
    }
}
