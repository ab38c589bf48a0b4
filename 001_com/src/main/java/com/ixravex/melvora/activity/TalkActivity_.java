/*
 * Creates the talk screen, fills its fields and starts it, using the AndroidAnnotations runtime.
 * onCreate first fills the app, the input method manager, the adapter, the presenter and the
 * launch extras into inherited fields. It then runs the base onCreate and inflates the talk
 * layout. Inflating fires the view-changed notifier, whose callback looks up each view, attaches
 * click handlers and finally calls init(). The nested IntentBuilder_ stores extras under the same
 * key constants that injectExtras_ reads back.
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
import com.ixravex.melvora.activity.adapter.TalkAdapter_;
import com.ixravex.melvora.activity.presenter.impl.TalkPresenterImpl_;
import com.ixravex.melvora.model.talk.TalkMessage;

import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class TalkActivity_ extends TalkActivity implements HasViews, OnViewChangedListener {
    /**
     * IntentBuilder_ writes extras under these keys and injectExtras_ reads them back, so both
     * ends refer to the same constants.
     */
    public static final String MOVE_TO_EXTRA = "moveTo";
    public static final String MEMBER_ID_EXTRA = "memberId";
    public static final String IS_TUTORIAL_EXTRA = "isTutorial";
    public static final String INSTRUCTIONS_EXTRA = "instructions";
    /**
     * Notifier owned by this activity; listeners registered while it is the current notifier are
     * called every time setContentView runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the listener registration inside
        // init_ is recorded on it. The previous notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the dependencies and extras are already in the fields
        // when the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so listener registrations made after this point are not
        // recorded on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating triggers notifyViewChanged, which runs onViewChanged and then init(). The view
        // fields stay null until this call returns.
        setContentView(R.layout.talk_activity);
    }

    /**
     * The order is fixed: register the listener, fill services and singletons, copy the launch
     * extras, and only then call afterExtras.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        adapter = TalkAdapter_.getInstance_(this);
        presenter = TalkPresenterImpl_.getInstance_(this);
        injectExtras_();
        afterExtras();
    }

    /**
     * Each setContentView overload notifies after the content is set. Calling any of them again
     * re-runs onViewChanged, which looks the views up again and calls init() a second time.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * The cast is unchecked. If the view in the layout does not match the field's type, a
     * ClassCastException is thrown where the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Looks up every view by id, attaches click handlers only to views that were found, and calls
     * init() last so the fields above are already set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = hasViews.internalFindViewById(R.id.toolbarTitle);
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = hasViews.internalFindViewById(R.id.actionLayout);
        this.background = hasViews.internalFindViewById(R.id.background);
        this.toolbarBottomBar = hasViews.internalFindViewById(R.id.toolbarBottomBar);
        this.leftBg = hasViews.internalFindViewById(R.id.leftBg);
        this.rightBg = hasViews.internalFindViewById(R.id.rightBg);
        this.send = hasViews.internalFindViewById(R.id.send);
        this.order = hasViews.internalFindViewById(R.id.order);
        this.actionNew = hasViews.internalFindViewById(R.id.actionNew);
        this.messageEdit = hasViews.internalFindViewById(R.id.messageEdit);
        this.talkList = hasViews.internalFindViewById(R.id.talkList);
        this.adView = hasViews.internalFindViewById(R.id.adView);
        // When the layout lacks an id, the field stays null and its click handler is simply
        // skipped, with no failure.
        if (this.toolbarIcon != null) {
            this.toolbarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TalkActivity_.this.toolbarIcon();
                }
            });
        }
        if (this.send != null) {
            this.send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TalkActivity_.this.send();
                }
            });
        }
        if (this.order != null) {
            this.order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TalkActivity_.this.order();
                }
            });
        }
        // The action view is needed only to attach its handler, so it is held in a local variable,
        // not a field.
        View view_action = hasViews.internalFindViewById(R.id.action);
        if (view_action != null) {
            view_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TalkActivity_.this.action();
                }
            });
        }
        init();
    }

    /**
     * Copies only the keys that are present. A missing key leaves its field at its prior value,
     * and a null extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MOVE_TO_EXTRA)) {
                this.moveTo = extras_.getParcelable(MOVE_TO_EXTRA);
            }
            if (extras_.containsKey(MEMBER_ID_EXTRA)) {
                this.memberId = extras_.getString(MEMBER_ID_EXTRA);
            }
            if (extras_.containsKey(IS_TUTORIAL_EXTRA)) {
                // getBoolean runs only after containsKey, so a missing flag leaves isTutorial
                // unchanged instead of forcing it to false.
                this.isTutorial = extras_.getBoolean(IS_TUTORIAL_EXTRA);
            }
            if (extras_.containsKey(INSTRUCTIONS_EXTRA)) {
                // instructions() stored the list through Parcels.wrap; unwrap turns that
                // parcelable back into the list of talk messages.
                this.instructions = Parcels.unwrap(extras_.getParcelable(INSTRUCTIONS_EXTRA));
            }
        }
    }

    /**
     * A new intent refreshes the extra fields, but afterExtras and init() are not run again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder for intents that open this screen; each setter stores one extra and returns
     * the builder.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TalkActivity_.class);
        }

        /**
         * The context comes from the fragment's activity at construction time. The fragment itself
         * is kept so that a result can be routed back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TalkActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts through the fragment when one was given, and launch options are not passed on
         * that path. Otherwise it starts through the activity with the request code. A context
         * that is not an activity uses plain startActivity, so requestCode is dropped and no
         * result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        public IntentBuilder_ memberId(String memberId) {
            return super.extra(MEMBER_ID_EXTRA, memberId);
        }

        public IntentBuilder_ isTutorial(boolean isTutorial) {
            return super.extra(IS_TUTORIAL_EXTRA, isTutorial);
        }

        /**
         * Parcels.wrap turns the List<TalkMessage> into a single Parcelable that can travel as one
         * extra.
         */
        public IntentBuilder_ instructions(List<TalkMessage> instructions) {
            return super.extra(INSTRUCTIONS_EXTRA, Parcels.wrap(instructions));
        }
    }
}
