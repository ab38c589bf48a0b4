/*
 * Extends ImageShowFragment and supplies its dependencies and views at fixed lifecycle points.
 * onCreate reads the thumbnail and real Media arguments and sets the input method manager, the app
 * instance and the presenter. onCreateView provides the layout, and onViewCreated fires the
 * view-changed notifier, which binds the image view and then calls init(). The static builder
 * packs Media values into the argument bundle under the keys the injector reads. The
 * viewDestroyed_ flag is false only between onCreateView and onDestroyView, and it gates every UI
 * helper override, which runs directly on the main thread or is posted there from any other
 * thread.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.impl.ImageShowPresenterImpl_;
import com.ixravex.melvora.model.Media;

import java.util.HashMap;
import java.util.Map;

import me.relex.photodraweeview.PhotoDraweeView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class ImageShowFragment_ extends ImageShowFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys shared by the builder and injectFragmentArguments_; that method uses the
     * literal strings instead of these constants, so both spellings must stay equal.
     */
    public static final String THUMBNAIL_ARG = "thumbnail";
    public static final String REAL_ARG = "real";
    /**
     * This fragment's own notifier; only listeners registered while it is the current notifier
     * during onCreate receive the onViewCreated callback.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, which makes
     * internalFindViewById return null in those periods.
     */
    private View contentView_;
    /**
     * Storage behind BeanHolder: getBean returns null for a class that was never put, and putBean
     * for the same class replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true so UI helpers called before onCreateView do nothing; onCreateView sets it to
     * false and onDestroyView sets it back to true.
     */
    private volatile boolean viewDestroyed_ = true;

    public ImageShowFragment_() {
    }

    /**
     * Swaps in this fragment's notifier so the registerOnViewChangedListener call inside init_
     * attaches to it. The previous notifier is then restored so components created afterwards are
     * not wired to this fragment. init_ runs before super.onCreate, so the injected fields are
     * already set when the superclass handles onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return this.contentView_ == null?null:(T) this.contentView_.findViewById(id);
    }

    /**
     * A view returned by the superclass is kept; only when it returns null is the layout inflated,
     * with attachToRoot false because the fragment framework adds the returned view to the
     * container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retryView = super.onCreateView(inflater, container, savedInstanceState);
        if(retryView == null) {
            retryView = inflater.inflate(R.layout.talk_media_fragment, container, false);
        }

        this.contentView_ = retryView;
        viewDestroyed_ = false;
        return retryView;
    }

    /**
     * Clears the root and the bound image so fields no longer reference the destroyed hierarchy.
     * It also marks the view as gone, so UI helper calls and any tasks already posted are skipped.
     */
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        image = null;
        viewDestroyed_ = true;
    }

    /**
     * Runs from onCreate while this fragment's notifier is current. Arguments are injected before
     * the presenter is obtained from ImageShowPresenterImpl_ with the activity and this fragment.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectFragmentArguments_();
        // "input_method" is the system service name for the InputMethodManager; the cast and the
        // call both need getLifecycleActivity() to return an activity by onCreate time.
        this.inputMethodManager = (InputMethodManager) this.getLifecycleActivity().getSystemService("input_method");
        this.app = BaseApp_.getInstance();
        this.presenter = ImageShowPresenterImpl_.getInstance_(this.getLifecycleActivity(), this);
    }

    /**
     * The notifier fires only after the superclass has handled onViewCreated, and contentView_ is
     * already set by then, so the lookups in onViewChanged search the inflated hierarchy.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Binds image from the content view before calling init(), so init() sees the bound field;
     * findViewById yields null if the layout has no R.id.image.
     */
    public void onViewChanged(HasViews hasViews) {
        image = (PhotoDraweeView) hasViews.internalFindViewById(R.id.image);
        init();
    }

    /**
     * A missing bundle or a missing key leaves thumbnail and real unchanged; a present key is
     * unwrapped from its Parceler wrapper back into the stored object.
     */
    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if(args != null) {
            if(args.containsKey("thumbnail")) {
                this.thumbnail = Parcels.unwrap(args.getParcelable("thumbnail"));
            }

            if(args.containsKey("real")) {
                this.real = Parcels.unwrap(args.getParcelable("real"));
            }
        }

    }

    /**
     * Builds the subclass rather than ImageShowFragment so that the injection above runs on the
     * new fragment. Values set through thumbnail() and real() travel in the argument bundle, which
     * the framework keeps when it recreates the fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ImageShowFragment> {
        @Override
        public ImageShowFragment build() {
            ImageShowFragment_ fragment_ = new ImageShowFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Wraps the Media with Parceler before storing it; calling this twice overwrites the
         * earlier value under the same key.
         */
        public FragmentBuilder_ thumbnail(Media thumbnail) {
            args.putParcelable(THUMBNAIL_ARG, Parcels.wrap(thumbnail));
            return this;
        }

        public FragmentBuilder_ real(Media real) {
            args.putParcelable(REAL_ARG, Parcels.wrap(real));
            return this;
        }
    }

    /**
     * Each UI helper below follows this pattern. On the main thread it runs at once if the view
     * exists. From any other thread it posts a task with an empty id and zero delay, and the view
     * check is made when the task runs, so a view destroyed in between drops the call.
     */
    @Override
    public void toast(final CharSequence message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.toast(message);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.toast(resId);
                    }
                }
            }, 0L);
        }
    }

    /**
     * A launch requested after onDestroyView is discarded rather than deferred, so callers cannot
     * count on it happening.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.startActivity(intent);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Finishing is likewise skipped once the view is gone, including when the posted task runs
     * later than the destroy.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.finish();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.setResult(result);
                    }
                }
            }, 0L);
        }
    }

    /**
     * If the view is destroyed before the posted task runs, the result is neither set nor
     * delivered, and the finish does not happen.
     */
    @Override
    public void finishWithResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.finishWithResult(result);
                    }
                }
            }, 0L);
        }

    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.finishWithResult(result, data);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The CharSequence and resource-id overloads are guarded separately, and each posts its own
     * task when called off the main thread.
     */
    @Override
    public void setToolbarTitle(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.setToolbarTitle(text);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.setToolbarTitle(resId);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.setToolbarIcon(resId);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The view passed in stays referenced by the posted task until that task runs on the main
     * thread.
     */
    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.addActionItem(view);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.removeActionItem(view);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void clearActionItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.clearActionItem();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Hiding the keyboard is also dropped when the view no longer exists, so this cannot be used
     * after onDestroyView.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ImageShowFragment_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }
}
