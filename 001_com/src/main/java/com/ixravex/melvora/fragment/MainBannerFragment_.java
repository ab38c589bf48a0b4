/*
 * Extends MainBannerFragment to fill its banner from fragment arguments, bind its views and route
 * its UI calls through the main thread. In onCreate, init_ registers the fragment with this
 * instance's notifier and unwraps the banner from the "mainBanner" argument. It then sets the
 * input-method manager and app fields. After onCreateView inflates the layout, onViewCreated fires
 * the notifier, and onViewChanged binds image and title, attaches the click handler and calls
 * init(). The volatile viewDestroyed_ flag makes every wrapped UI method a no-op outside the
 * window between onCreateView and onDestroyView. FragmentBuilder_.mainBanner stores the banner
 * under the same key that the injector reads.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.MainBanner;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class MainBannerFragment_ extends MainBannerFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder's mainBanner setter and injectFragmentArguments_; both must
     * use the same string for the banner to survive.
     */
    public final static String MAIN_BANNER_ARG = "mainBanner";

    /**
     * Collects the listeners registered during onCreate and notifies them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private View contentView_;
    /**
     * Starts true, so UI calls before onCreateView are ignored; it is volatile because the
     * wrappers can be called from any thread.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current so the registration in init_ targets it, and
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mainBanner, inputMethodManager and app are already set
        // for the base class.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Copies the field to a local so the null check and the lookup see the same view.
        View view = contentView_;
        // Lookups made before the view exists or after it is destroyed return null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass supplies no view, and attachToRoot is
        // false because the framework attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.main_banner_fragment, container, false);
        }
        // From here on, the guarded UI wrappers run.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Views are cleared after super, so base teardown still sees them; the flag flips last, so
        // queued UI runnables skip their calls.
        super.onDestroyView();
        contentView_ = null;
        image = null;
        title = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read in onCreate, before any view exists, so init() later sees the banner.
        injectFragmentArguments_();
        // getSystemService is called on the host activity with no null check, so the host must be
        // attached during onCreate.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged for the listener registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainBannerFragment_.FragmentBuilder_ builder() {
        return new MainBannerFragment_.FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked and returns null for classes never stored with putBean.
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either view can be null if the layout lacks its id; image() guards only the click
        // listener, while init() dereferences title without a check.
        image = (SimpleDraweeView) hasViews.internalFindViewById(R.id.image);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps call the superclass's image(), which may start an activity through the
                    // guarded startActivity below.
                    MainBannerFragment_.this.image();
                }
            });
        }
        // Called after binding, so init() fills views that are already found.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A fragment built without arguments, or without this key, keeps mainBanner null, and the
        // base class treats null as an empty banner.
        if (args_ != null) {
            if (args_.containsKey(MAIN_BANNER_ARG)) {
                // Parcels.unwrap reverses the Parcels.wrap done by the builder's mainBanner
                // setter.
                mainBanner = Parcels.unwrap(args_.getParcelable(MAIN_BANNER_ARG));
            }
        }
    }

    @Override
    public void toast(final CharSequence message) {
        // Off the main thread the call is posted to run immediately on the main thread, and the
        // alive check happens when it runs. For example, a background toast arriving after
        // onDestroyView is dropped; on the main thread it runs at once if the view exists.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.toast(message);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        }
    }

    @Override
    public void toast(final int messageResId) {
        // Same routing and alive check as the CharSequence toast, for a resource id.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.toast(messageResId);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.toast(messageResId);
            }
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // This is the path the banner click takes; the intent is started only while the fragment's
        // view exists.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.startActivity(intent);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        }
    }

    @Override
    public void finish() {
        // finish, setResult and both finishWithResult overloads all route to the main thread and
        // are skipped once the view is destroyed.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.finish();
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.finish();
            }
        }
    }

    @Override
    public void setResult(final int resultCode) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.setResult(resultCode);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setResult(resultCode);
            }
        }
    }

    @Override
    public void finishWithResult(final int resultCode) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.finishWithResult(resultCode);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode);
            }
        }
    }

    @Override
    public void finishWithResult(final int resultCode, final Intent intent) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.finishWithResult(resultCode, intent);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode, intent);
            }
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // The parameter named title shadows the title TextView field; inside this method, title is
        // the toolbar text passed in.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.setToolbarTitle(title);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        }
    }

    @Override
    public void setToolbarTitle(final int titleResId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.setToolbarTitle(titleResId);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarTitle(titleResId);
            }
        }
    }

    @Override
    public void setToolbarTitleColor(final int colorResId) {
        // The toolbar color and icon setters route and guard the same way, so changes after
        // destruction are lost.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.setToolbarTitleColor(colorResId);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(colorResId);
            }
        }
    }

    @Override
    public void setToolbarIcon(final int iconResId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.setToolbarIcon(iconResId);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarIcon(iconResId);
            }
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The action-item methods capture the passed View and apply it on the main thread only
        // while this fragment's view exists.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.addActionItem(view);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.removeActionItem(view);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        }
    }

    @Override
    public void clearActionItem() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.clearActionItem();
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        }
    }

    @Override
    public void hideKeyboard() {
        // hideKeyboard follows the same pattern and can use the inputMethodManager set in init_.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerFragment_.super.hideKeyboard();
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        }
    }

    /**
     * The builder collects arguments into the inherited args Bundle and creates a new
     * MainBannerFragment_ in build.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<MainBannerFragment_.FragmentBuilder_, MainBannerFragment> {

        @Override
        public MainBannerFragment build() {
            MainBannerFragment_ fragment_ = new MainBannerFragment_();
            // Arguments are attached before the fragment is returned, so injectFragmentArguments_
            // finds them in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public MainBannerFragment_.FragmentBuilder_ mainBanner(MainBanner mainBanner) {
            // The banner is wrapped as a Parcelable for the Bundle. For example,
            // builder().mainBanner(b).build() yields a fragment whose arguments hold the wrapped b
            // under "mainBanner", and that banner is unwrapped again in onCreate.
            args.putParcelable(MAIN_BANNER_ARG, Parcels.wrap(mainBanner));
            return this;
        }
    }
}
