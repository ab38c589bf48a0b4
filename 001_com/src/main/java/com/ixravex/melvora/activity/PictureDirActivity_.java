/*
 * Wraps PictureDirActivity with extra injection, view binding, result routing and a launch
 * builder. init_ obtains the presenter and the PictureDirAdapter and reads the extras before the
 * base onCreate. Setting the layout then fires the notifier, so onViewChanged binds dirList,
 * loading and the toolbar and then calls init. A result for REQUEST_PICTURE is routed from
 * onActivityResult to onPictureResult. IntentBuilder_ writes selectCount, cropMode, dirPath,
 * filePath, gifEnabled and moveTo under the same keys that injectExtras_ reads.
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
import com.ixravex.melvora.activity.adapter.PictureDirAdapter_;
import com.ixravex.melvora.activity.presenter.impl.PictureDirPresenterImpl_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureDirActivity_ extends PictureDirActivity implements HasViews, OnViewChangedListener {
    public static final String MOVE_TO_EXTRA = "moveTo";
    /**
     * The builder and injectExtras_ share these keys. A key changed on only one side would make
     * that extra silently ignored.
     */
    public static final String SELECT_COUNT_EXTRA = "selectCount";
    public static final String CROP_MODE_EXTRA = "cropMode";
    public static final String DIR_PATH_EXTRA = "dirPath";
    public static final String FILE_PATH_EXTRA = "filePath";
    public static final String GIF_ENABLED_EXTRA = "gifEnabled";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is made current so that init_ registers this activity with
        // onViewChangedNotifier_; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and so init. A later setContentView call
        // repeats both the binding and init.
        setContentView(R.layout.picture_dir_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        presenter = PictureDirPresenterImpl_.getInstance_(this);
        // The presenter and the adapter exist before any view does, so init can use both when
        // onViewChanged calls it.
        adapter = PictureDirAdapter_.getInstance_(this);
        injectExtras_();
        afterExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notify, a replaced layout would leave dirList and loading pointing at the
        // old views.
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
        // Unchecked cast: a view whose type differs from the receiving field throws
        // ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = hasViews.internalFindViewById(R.id.toolbarTitle);
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = hasViews.internalFindViewById(R.id.actionLayout);
        this.dirList = hasViews.internalFindViewById(R.id.dirList);
        this.loading = hasViews.internalFindViewById(R.id.loading);
        if (this.toolbarIcon != null) {
            this.toolbarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PictureDirActivity_.this.toolbarIcon();
                }
            });
        }
        // Called only after dirList and loading are bound, because init works with the list view.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MOVE_TO_EXTRA)) {
                this.moveTo = extras_.getParcelable(MOVE_TO_EXTRA);
            }
            // Each key overwrites its field only when present, so an intent without selectCount or
            // gifEnabled leaves those fields at their prior values.
            if (extras_.containsKey(SELECT_COUNT_EXTRA)) {
                this.selectCount = extras_.getInt(SELECT_COUNT_EXTRA);
            }
            if (extras_.containsKey(CROP_MODE_EXTRA)) {
                this.cropMode = extras_.getString(CROP_MODE_EXTRA);
            }
            if (extras_.containsKey(DIR_PATH_EXTRA)) {
                this.dirPath = extras_.getString(DIR_PATH_EXTRA);
            }
            if (extras_.containsKey(FILE_PATH_EXTRA)) {
                this.filePath = extras_.getString(FILE_PATH_EXTRA);
            }
            if (extras_.containsKey(GIF_ENABLED_EXTRA)) {
                this.gifEnabled = extras_.getBoolean(GIF_ENABLED_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras from the replacing intent override earlier values only for the keys it contains.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only REQUEST_PICTURE reaches onPictureResult, and any other request code is handled
            // by super alone. resultCode is passed on unfiltered, so onPictureResult also receives
            // cancelled results.
            case REQUEST_PICTURE:
                PictureDirActivity_.this.onPictureResult(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PictureDirActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PictureDirActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result without lastOptions. A context that is not an Activity
            // can only start the screen, so its request code is dropped.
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

        public IntentBuilder_ selectCount(int selectCount) {
            // Stored as an int extra, matching the getInt read in injectExtras_.
            return super.extra(SELECT_COUNT_EXTRA, selectCount);
        }

        public IntentBuilder_ cropMode(String cropMode) {
            return super.extra(CROP_MODE_EXTRA, cropMode);
        }

        public IntentBuilder_ dirPath(String dirPath) {
            return super.extra(DIR_PATH_EXTRA, dirPath);
        }

        public IntentBuilder_ filePath(String filePath) {
            return super.extra(FILE_PATH_EXTRA, filePath);
        }

        public IntentBuilder_ gifEnabled(boolean gifEnabled) {
            // Stored as a boolean extra, matching the getBoolean read.
            return super.extra(GIF_ENABLED_EXTRA, gifEnabled);
        }
    }
}
