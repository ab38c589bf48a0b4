/*
 * Wraps TalkConfigRankingFragment with AndroidAnnotations plumbing that injects dependencies,
 * binds views and routes UI calls to the main thread. onCreate runs init_, which registers this
 * object on its own OnViewChangedNotifier and fills inputMethodManager and app. onCreateView then
 * supplies the content view, and onViewCreated fires the notifier so that onViewChanged looks up
 * the views, attaches click handlers and calls init(). The volatile viewDestroyed_ flag is shared
 * by every UI wrapper: it starts true, becomes false in onCreateView and true again in
 * onDestroyView, and calls made while it is true are dropped. FragmentBuilder_ creates instances
 * with their arguments.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkConfigRankingFragment_ extends TalkConfigRankingFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier, so that listeners registered during onCreate attach to this fragment
     * only and are fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class for BeanHolder; a class never stored reads back as null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();
    /**
     * Starts true so that any UI call made before onCreateView is ignored; volatile because
     * background threads read it before deciding to post work.
     */
    private volatile boolean viewDestroyed_ = true;
    /**
     * Root view returned by onCreateView; internalFindViewById searches only inside it.
     */
    private View contentView_;

    public TalkConfigRankingFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ runs, so
        // registerOnViewChangedListener lands on it; the old notifier is restored afterwards so
        // other objects are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null when there is no content view, such as before onCreateView or after
     * onDestroyView, so onViewChanged must tolerate missing views.
     */
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView_;
        return contentView == null ? null : contentView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority; the talk_config_ranking_fragment layout is
        // inflated only when the superclass returns null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.talk_config_ranking_fragment, container, false);
        }

        // From here on, the UI wrappers below act on calls instead of dropping them.
        this.viewDestroyed_ = false;
        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the bound views lets the destroyed hierarchy be collected while
        // the fragment object lives on; onViewChanged binds them again for a new view.
        this.contentView_ = null;
        this.myRanking = null;
        this.group = null;
        this.member = null;
        this.user = null;
        this.viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the name of the input method system service; this needs an activity to
        // be attached when onCreate runs.
        this.inputMethodManager = (InputMethodManager)this.getLifecycleActivity().getSystemService("input_method");
        this.app = BaseApp_.getInstance();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the superclass has handled the new view, so views are bound
        // only once the hierarchy exists.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for building instances; see FragmentBuilder_.build.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked; it is correct only if putBean stored a matching object for this
        // class.
        return (T) this.beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks that id, which is why the click setup
        // below checks each view.
        this.myRanking = (TextView)hasViews.internalFindViewById(R.id.myRanking);
        this.group = hasViews.internalFindViewById(R.id.group);
        this.member = hasViews.internalFindViewById(R.id.member);
        this.user = hasViews.internalFindViewById(R.id.user);
        // Click handlers are attached only to views that were found, and they forward to the
        // superclass methods group(), member() and user().
        if (this.group != null) {
            this.group.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TalkConfigRankingFragment_.this.group();
                }
            });
        }

        if (this.member != null) {
            this.member.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TalkConfigRankingFragment_.this.member();
                }
            });
        }

        if (this.user != null) {
            this.user.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TalkConfigRankingFragment_.this.user();
                }
            });
        }

        // Called last so that init() can rely on every field bound above.
        this.init();
    }

    public void toast(final CharSequence message) {
        // Calls from a background thread are posted to the main thread; main-thread calls run at
        // once, and in both cases only while the view exists.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Empty id and zero delay: the task is queued on the main thread to run as soon as
            // possible.
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    // The flag is checked again when the task runs, because the view may be
                    // destroyed between posting and running.
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.toast(message);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.toast(message);
        }

    }

    /**
     * Same thread routing as toast(CharSequence), but the superclass receives a string resource
     * id.
     */
    public void toast(final int resId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.toast(resId);
                    }
                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.toast(resId);
        }
    }

    /**
     * An intent sent from a background thread after the view is gone is silently dropped, so the
     * activity is not started.
     */
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.startActivity(intent);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.startActivity(intent);
        }
    }

    /**
     * finish is dropped too when the view is already destroyed, so a late background call cannot
     * close the screen.
     */
    public void finish() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.finish();
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.finish();
        }
    }

    public void setResult(final int result) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.setResult(result);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.setResult(result);
        }
    }

    /**
     * The result code is captured in the posted task, so the value given by the caller is used
     * even though it runs later.
     */
    public void finishWithResult(final int result) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.finishWithResult(result);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.finishWithResult(result);
        }
    }

    /**
     * Both the result code and the data intent are captured for the posted task; data is not
     * checked here.
     */
    public void finishWithResult(final int result, final Intent data) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.finishWithResult(result, data);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.finishWithResult(result, data);
        }
    }

    /**
     * Toolbar calls follow the same rule: posted when off the main thread and skipped once the
     * view is destroyed.
     */
    public void setToolbarTitle(final CharSequence text) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.setToolbarTitle(text);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.setToolbarTitle(text);
        }

    }

    public void setToolbarTitle(final int resId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.setToolbarTitle(resId);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.setToolbarTitle(resId);
        }

    }

    public void setToolbarTitleColor(final int color) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.setToolbarTitleColor(color);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.setToolbarTitleColor(color);
        }

    }

    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.setToolbarIcon(resId);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.setToolbarIcon(resId);
        }

    }

    /**
     * The view passed in is captured by reference and handed to the superclass unchanged on the
     * main thread.
     */
    public void addActionItem(final View view) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.addActionItem(view);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.addActionItem(view);
        }

    }

    public void removeActionItem(final View view) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.removeActionItem(view);
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.removeActionItem(view);
        }

    }

    public void clearActionItem() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.clearActionItem();
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.clearActionItem();
        }

    }

    /**
     * Keyboard hiding is dropped when the view is gone; inputMethodManager is set in init_.
     */
    public void hideKeyboard() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    if (!TalkConfigRankingFragment_.this.viewDestroyed_) {
                        TalkConfigRankingFragment_.super.hideKeyboard();
                    }

                }
            }, 0L);
        } else if (!this.viewDestroyed_) {
            super.hideKeyboard();
        }

    }

    /**
     * Builder that produces TalkConfigRankingFragment_ instances while typing the result as the
     * base class.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<TalkConfigRankingFragment_.FragmentBuilder_, TalkConfigRankingFragment> {
        public FragmentBuilder_() {
        }

        public TalkConfigRankingFragment build() {
            TalkConfigRankingFragment_ fragment_ = new TalkConfigRankingFragment_();
            // Copies the arguments collected by the builder onto the new fragment before it is
            // returned.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
