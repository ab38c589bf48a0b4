/*
 * Supplies the wiring ChatProfileFragment relies on: in onCreate it unwraps the member and type
 * from the arguments and fetches the app, input method manager and presenter; in onCreateView it
 * inflates the chat_profile_fragment layout unless the parent already returned a view. After
 * onViewCreated, the notifier calls onViewChanged, which looks up the widgets, attaches the two
 * click handlers and finally calls init. The shared viewDestroyed_ flag gates every UI-facing
 * override further down: each one runs only on the main thread and only while the view exists,
 * posting itself to the main thread when called from another thread. FragmentBuilder_ is the entry
 * point that packs the member and type into the arguments that injectFragmentArguments_ reads
 * back.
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

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.impl.ChatProfilePresenterImpl_;
import com.ixravex.melvora.model.chat.ChatMember;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class ChatProfileFragment_ extends ChatProfileFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extras key under which the image result carries its list of path strings.
     */
    public static final String DATA_EXTRA = "data";
    public static final String MEMBER_ARG = "member";
    public static final String TYPE_ARG = "type";
    /**
     * Root of the inflated view; null before onCreateView and after onDestroyView, when
     * internalFindViewById returns null for every id.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class: putting a second bean of the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true so calls made before onCreateView are dropped; volatile so a write on the main
     * thread is seen by other threads that read it.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registerOnViewChangedListener call inside
        // init_ land on it; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the arguments, app and presenter are in place before the
        // base class's own onCreate work.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent returns no view; attachToRoot is false
        // because the fragment machinery attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.chat_profile_fragment, container, false);
        }
        // From here on the guarded overrides below stop dropping calls.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super first, so the base class can tell the presenter to stop while the widget fields
        // still hold views; only afterwards are they cleared.
        super.onDestroyView();
        contentView_ = null;
        image = null;
        imageEdit = null;
        nick = null;
        name = null;
        confirm = null;
        // Set last so guarded calls keep being dropped until onCreateView runs again.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Fills fields the base class declares; the presenter instance is fetched with this
        // fragment, but it only gets its view through init.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        presenter = ChatProfilePresenterImpl_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each listener registered with this notifier, which includes this
        // fragment from init_, so the widget lookup runs only after super.onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean of that class has been put.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so an id missing from the layout leaves
        // that field null.
        image = hasViews.internalFindViewById(R.id.image);
        imageEdit = hasViews.internalFindViewById(R.id.imageEdit);
        nick = hasViews.internalFindViewById(R.id.nick);
        name = hasViews.internalFindViewById(R.id.name);
        confirm = hasViews.internalFindViewById(R.id.confirm);
        // Click handlers are attached only to widgets that were found; a tap calls the base
        // class's imageEdit() or confirm(), which forward to the presenter.
        if (imageEdit != null) {
            imageEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ChatProfileFragment_.this.imageEdit();
                }
            });
        }
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ChatProfileFragment_.this.confirm();
                }
            });
        }
        // init comes last so the presenter's onInit can already use every widget set above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Keys are read only when present, so an absent member leaves the field null and an
            // absent type keeps TYPE_INFO; the member is unwrapped from the Parcels wrapper the
            // builder stored.
            if (args.containsKey(MEMBER_ARG)) {
                member = Parcels.unwrap(args.getParcelable(MEMBER_ARG));
            }
            if (args.containsKey(TYPE_ARG)) {
                type = args.getInt(TYPE_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than REQUEST_IMAGE are ignored after the base class has seen them.
        switch (requestCode) {
            case ChatProfileFragment.REQUEST_IMAGE:
                // An empty bundle stands in for missing data or extras, so getStringArrayList
                // returns null instead of failing on a null bundle.
                Bundle dataArgs_ = ((data != null && data.getExtras() != null) ? data.getExtras() : new Bundle());
                onImageResult(resultCode, dataArgs_.getStringArrayList(DATA_EXTRA));
                break;
            default:
                break;
        }
    }

    /**
     * On the main thread the call runs at once if the view exists; from any other thread it is
     * posted with no delay and the flag is checked again when it runs, so a view destroyed in
     * between drops the toast.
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
                        ChatProfileFragment_.super.toast(message);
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
                        ChatProfileFragment_.super.toast(resId);
                    }
                }
            }, 0L);
        }
    }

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
                        ChatProfileFragment_.super.startActivity(intent);
                    }
                }
            }, 0L);
        }
    }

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
                        ChatProfileFragment_.super.finish();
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
                        ChatProfileFragment_.super.setResult(result);
                    }
                }
            }, 0L);
        }
    }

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
                        ChatProfileFragment_.super.finishWithResult(result);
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
                        ChatProfileFragment_.super.finishWithResult(result, data);
                    }
                }
            }, 0L);
        }
    }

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
                        ChatProfileFragment_.super.setToolbarTitle(text);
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
                        ChatProfileFragment_.super.setToolbarTitle(resId);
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
                        ChatProfileFragment_.super.setToolbarTitleColor(color);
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
                        ChatProfileFragment_.super.setToolbarIcon(resId);
                    }
                }
            }, 0L);
        }
    }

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
                        ChatProfileFragment_.super.addActionItem(view);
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
                        ChatProfileFragment_.super.removeActionItem(view);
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
                        ChatProfileFragment_.super.clearActionItem();
                    }
                }
            }, 0L);
        }
    }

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
                        ChatProfileFragment_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Builds fragments from the argument bundle that the member and type setters fill.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChatProfileFragment> {

        @Override
        public ChatProfileFragment build() {
            // The object built is always this subclass, even though the declared return type is
            // the base class, so the wiring above is always present.
            ChatProfileFragment_ fragment_ = new ChatProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ member(ChatMember member) {
            // Stored wrapped with Parcels under MEMBER_ARG, the form injectFragmentArguments_
            // unwraps.
            args.putParcelable(MEMBER_ARG, Parcels.wrap(member));
            return this;
        }

        public FragmentBuilder_ type(int type) {
            // Stored under TYPE_ARG; without this call the fragment falls back to TYPE_INFO.
            args.putInt(TYPE_ARG, type);
            return this;
        }
    }
}
