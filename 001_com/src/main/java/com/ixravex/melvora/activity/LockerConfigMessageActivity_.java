/*
 * Sets up the message settings screen on top of its parent class. Services, prefUtil and the
 * moveTo extra are filled and afterExtras runs before the parent's onCreate, then the message
 * layout is set. The view-changed callback binds the toolbar and message views, wires five click
 * targets to the parent's handlers and calls init(). Results from screens opened for result come
 * back through onActivityResult, which routes the theme and custom-message request codes to their
 * handlers.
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
import com.ixravex.melvora.util.PrefUtil_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerConfigMessageActivity_ extends LockerConfigMessageActivity implements HasViews, OnViewChangedListener {
    public static final String MOVE_TO_EXTRA = "moveTo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration inside init_ target this
        // instance; the old notifier is put back right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.locker_config_message_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        prefUtil = PrefUtil_.getInstance_(this);
        injectExtras_();
        afterExtras();
    }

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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = hasViews.internalFindViewById(R.id.toolbarTitle);
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = hasViews.internalFindViewById(R.id.actionLayout);
        // messageOnOff and basicMessageOnOff get no click listener here; only their fields are
        // filled.
        this.messageOnOff = hasViews.internalFindViewById(R.id.messageOnOff);
        this.basicMessageOnOff = hasViews.internalFindViewById(R.id.basicMessageOnOff);
        this.messageLanguage = hasViews.internalFindViewById(R.id.messageLanguage);
        this.messageTheme = hasViews.internalFindViewById(R.id.messageTheme);
        this.messageCallname = hasViews.internalFindViewById(R.id.messageCallname);
        // The custom-message view is needed only for its click, so it stays a local and is not
        // kept in a field.
        View view_customMessage = hasViews.internalFindViewById(R.id.customMessage);
        if (this.toolbarIcon != null) {
            this.toolbarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigMessageActivity_.this.toolbarIcon();
                }
            });
        }
        if (this.messageLanguage != null) {
            this.messageLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigMessageActivity_.this.messageLanguage();
                }
            });
        }
        if (this.messageTheme != null) {
            this.messageTheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigMessageActivity_.this.messageTheme();
                }
            });
        }
        if (this.messageCallname != null) {
            this.messageCallname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigMessageActivity_.this.messageCallname();
                }
            });
        }
        if (view_customMessage != null) {
            view_customMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigMessageActivity_.this.customMessage();
                }
            });
        }
        // Called after all fields and listeners are in place, so init() can use any of these
        // views.
        init();
    }

    private void injectExtras_() {
        // Missing extras or a missing key leave moveTo unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MOVE_TO_EXTRA)) {
                this.moveTo = extras_.getParcelable(MOVE_TO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's handling runs first; the request code then selects the handler, which
        // receives only resultCode and not the data Intent.
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_THEME and REQUEST_CUSTOM must be compile-time constants to serve as case labels;
        // any other request code matches no case and is ignored here.
        switch (requestCode) {
            case REQUEST_THEME:
                LockerConfigMessageActivity_.this.onThemeResult(resultCode);
                break;
            case REQUEST_CUSTOM:
                LockerConfigMessageActivity_.this.onCustomResult(resultCode);
                break;
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LockerConfigMessageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LockerConfigMessageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Built from a fragment, the fragment launches the screen and gets the result, and
            // lastOptions is not passed. From an Activity, the screen is launched for result with
            // lastOptions. From any other context it is a plain start, and the result never
            // reaches onActivityResult.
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
            // The returned starter wraps the builder's context on every path.
            return new PostActivityStarter(context);
        }

        /**
         * Puts the Intent as a Parcelable extra under the key that injectExtras_ reads.
         */
        public IntentBuilder_ moveTo(Intent moveTo) {
            return super.extra(MOVE_TO_EXTRA, moveTo);
        }
    }
}
