/*
 * Subclass of InitRegisterActivity that provides the application, input method service, a
 * registration presenter and the moveTo extra, then binds the registration form and routes its
 * taps to the parent's handlers. Non-view dependencies and afterExtras() are set up before the
 * parent's onCreate. The layout is set afterwards, which triggers onViewChanged to bind titles,
 * inputs and buttons, attach click listeners and call init(). Results for REQUEST_SNS_LOGIN are
 * forwarded to onSnsLoginResult. IntentBuilder_ launches this activity and may pass a moveTo
 * Intent that injectExtras_ restores.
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
import com.ixravex.melvora.activity.presenter.impl.InitRegisterPresenterImpl_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InitRegisterActivity_ extends InitRegisterActivity implements HasViews, OnViewChangedListener {
    /**
     * The builder writes and injectExtras_ reads under this single key, so both stay in agreement.
     */
    public static final String MOVE_TO_EXTRA = "moveTo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With this activity's notifier made current, the static registration in init_ attaches
        // here. Putting the old notifier back after the parent's onCreate confines the swap to
        // creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Done before super.onCreate, so the parent's onCreate already has app, presenter and
        // moveTo.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged; until then every view field, such as nickEdit or
        // passwordConfirmEdit, is null.
        setContentView(R.layout.a_init_register);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The presenter is fetched with this activity as context and is ready before the parent's
        // onCreate runs.
        presenter = InitRegisterPresenterImpl_.getInstance_(this);
        injectExtras_();
        // Comes after injectExtras_, so moveTo already carries the launch value.
        afterExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent has installed the views. A later setContentView
        // call therefore rebinds every field, re-attaches every listener and runs init() again.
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
        // Unchecked cast: T is inferred from the target field, so a view of a different class
        // throws ClassCastException at the assignment, and an id not in the layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields whose ids are absent from the layout are left null.
        this.toolbarTitle = hasViews.internalFindViewById(R.id.toolbarTitle);
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = hasViews.internalFindViewById(R.id.actionLayout);
        this.scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        // The three titles and the four field labels are only bound here; no listener is attached
        // to them.
        this.title1 = hasViews.internalFindViewById(R.id.text_title_1);
        this.title2 = hasViews.internalFindViewById(R.id.text_title_2);
        this.title3 = hasViews.internalFindViewById(R.id.text_title_3);
        this.facebook = hasViews.internalFindViewById(R.id.facebook);
        this.google = hasViews.internalFindViewById(R.id.google);
        this.twitter = hasViews.internalFindViewById(R.id.twitter);
        this.qq = hasViews.internalFindViewById(R.id.qq);
        this.weibo = hasViews.internalFindViewById(R.id.weibo);
        this.register = hasViews.internalFindViewById(R.id.register);
        this.nickTitle = hasViews.internalFindViewById(R.id.text_nick);
        this.emailTitle = hasViews.internalFindViewById(R.id.text_email);
        this.passwordTitle = hasViews.internalFindViewById(R.id.text_password);
        this.passwordConfirmTitle = hasViews.internalFindViewById(R.id.text_password_confirm);
        this.nickEdit = hasViews.internalFindViewById(R.id.nick_edit);
        this.emailEdit = hasViews.internalFindViewById(R.id.email_edit);
        this.passwordEdit = hasViews.internalFindViewById(R.id.password_edit);
        this.passwordConfirmEdit = hasViews.internalFindViewById(R.id.password_confirm_edit);
        this.confirm = hasViews.internalFindViewById(R.id.confirm);
        this.cancel = hasViews.internalFindViewById(R.id.cancel);
        this.loading = hasViews.internalFindViewById(R.id.loading);
        // Each provider has a row and an icon view, and both are looked up solely to attach click
        // listeners.
        View view_facebook_login = hasViews.internalFindViewById(R.id.facebook_login);
        View view_img_fb = hasViews.internalFindViewById(R.id.img_fb);
        View view_google_login = hasViews.internalFindViewById(R.id.google_login);
        View view_img_google = hasViews.internalFindViewById(R.id.img_google);
        View view_twitter_login = hasViews.internalFindViewById(R.id.twitter_login);
        View view_img_twitter = hasViews.internalFindViewById(R.id.img_twitter);
        View view_qq_login = hasViews.internalFindViewById(R.id.qq_login);
        View view_img_qq = hasViews.internalFindViewById(R.id.img_qq);
        View view_weibo_login = hasViews.internalFindViewById(R.id.weibo_login);
        View view_img_weibo = hasViews.internalFindViewById(R.id.img_weibo);
        // register, confirm and cancel are fetched a second time as plain Views for their
        // listeners; these are the same objects as the fields of the same names.
        View view_register = hasViews.internalFindViewById(R.id.register);
        View view_confirm = hasViews.internalFindViewById(R.id.confirm);
        View view_cancel = hasViews.internalFindViewById(R.id.cancel);
        // policy is only wired to a handler and is never stored in a field.
        View view_policy = hasViews.internalFindViewById(R.id.policy);
        // Every listener is guarded, so a layout missing one of these ids just has no handler for
        // it.
        if (this.toolbarIcon != null) {
            this.toolbarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.toolbarIcon();
                }
            });
        }
        // A provider's row and icon call the same method. For example, weibo_login and img_weibo
        // both lead to weibo(), and likewise for facebook, google, twitter and qq.
        if (view_facebook_login != null) {
            view_facebook_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.facebook();
                }
            });
        }
        if (view_img_fb != null) {
            view_img_fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.facebook();
                }
            });
        }
        if (view_google_login != null) {
            view_google_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.google();
                }
            });
        }
        if (view_img_google != null) {
            view_img_google.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.google();
                }
            });
        }
        if (view_twitter_login != null) {
            view_twitter_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.twitter();
                }
            });
        }
        if (view_img_twitter != null) {
            view_img_twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.twitter();
                }
            });
        }
        if (view_qq_login != null) {
            view_qq_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.qq();
                }
            });
        }
        if (view_img_qq != null) {
            view_img_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.qq();
                }
            });
        }
        if (view_weibo_login != null) {
            view_weibo_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.weibo();
                }
            });
        }
        if (view_img_weibo != null) {
            view_img_weibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.weibo();
                }
            });
        }
        if (view_register != null) {
            view_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.register();
                }
            });
        }
        if (view_confirm != null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.confirm();
                }
            });
        }
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.cancel();
                }
            });
        }
        if (view_policy != null) {
            view_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitRegisterActivity_.this.policy();
                }
            });
        }
        // Invoked after all views and listeners are set, so init() may rely on them.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's own result handling runs first.
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_SNS_LOGIN has to be a compile-time constant to be a case label. Only that
        // request is forwarded, and only with resultCode; the returned data Intent is not passed
        // on. Other request codes get only the parent's handling.
        switch (requestCode) {
            case REQUEST_SNS_LOGIN:
                InitRegisterActivity_.this.onSnsLoginResult(resultCode);
                break;
        }
    }

    private void injectExtras_() {
        // When there are no extras or no moveTo key, the field keeps its earlier value instead of
        // becoming null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MOVE_TO_EXTRA)) {
                this.moveTo = extras_.getParcelable(MOVE_TO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Storing the new Intent first means injectExtras_ reads from it, so its moveTo, if
        // present, replaces the old one.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        /**
         * Set only by the Fragment constructor; when present, the result is sent to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InitRegisterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Intent is built with the fragment's host activity as its context.
            super(fragment.getActivity(), InitRegisterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path omits lastOptions. An Activity context gets both the result and
            // the options. Any other Context uses plain startActivity, where requestCode has no
            // effect.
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
            // Adds the Intent as a Parcelable extra under MOVE_TO_EXTRA for injectExtras_ to read
            // back.
            return super.extra(MOVE_TO_EXTRA, moveTo);
        }
    }
}
