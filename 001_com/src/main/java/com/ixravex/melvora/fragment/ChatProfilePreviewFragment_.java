/*
 * Wires the preview fragment into the Android lifecycle. onCreate reads the profile strings from
 * the arguments and obtains the presenter. onCreateView supplies the root view. onViewCreated
 * finds image, nick and name and then calls init. A volatile viewDestroyed_ flag is false only
 * between onCreateView and onDestroyView. The UI-facing overrides call their base method only
 * while it is false: directly on the main thread, or posted to it from other threads.
 * FragmentBuilder_ stores the strings in the argument bundle under the same keys
 * injectFragmentArguments_ reads back.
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
import com.ixravex.melvora.fragment.presenter.impl.ChatProfilePreviewPresenterImpl_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatProfilePreviewFragment_
    extends ChatProfilePreviewFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, so
     * internalFindViewById returns null in those windows.
     */
    private View contentView_;
    /**
     * Collects the listeners registered during onCreate; notifyViewChanged in onViewCreated calls
     * onViewChanged on each of them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment map from class to instance behind getBean and putBean; a second putBean for the
     * same class replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Starts true so UI calls made before the view exists are dropped; volatile because tasks
     * posted from other threads read it.
     */
    private volatile boolean viewDestroyed_ = true;
    /**
     * Argument keys; injectFragmentArguments_ uses the same literal strings, so renaming a key
     * means changing both places.
     */
    public static final String PROFILE_NAME_ARG = "profileName";
    public static final String PROFILE_MEMBER_ARG = "profileMember";
    public static final String PROFILE_PHOTO_URL_ARG = "profilePhotoUrl";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made the static current one while init_ registers this
        // fragment, then the previous one is restored so objects built afterwards are not attached
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the arguments and the presenter are already set
        // when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The id lookup needs the root view; without it there is nothing to search.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller, not here.
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins; only a null result makes this inflate
        // chat_profile_preview_fragment, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.chat_profile_preview_fragment, container, false);
        }
        // From here until onDestroyView the gated UI methods below take effect.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first so presenter.onDestroy in the base class still sees the views; the
        // references are cleared afterwards so the old view tree is not held.
        super.onDestroyView();
        contentView_ = null;
        image = null;
        nick = null;
        name = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Needs an attached activity; a null getActivity() would throw here.
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        // The presenter is obtained with the activity and this fragment as its arguments.
        presenter = ChatProfilePreviewPresenterImpl_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so view binding and init run each time a view is created,
        // including after the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Typical use: builder().profileName(n).profileMember(m).profilePhotoUrl(u).build().
     */
    public static ChatProfilePreviewFragment_.FragmentBuilder_ builder() {
        return new ChatProfilePreviewFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for the class.
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves its field null, and the later setter calls then
        // throw NullPointerException.
        image = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.image));
        nick = ((TextView) hasViews.internalFindViewById(R.id.nick));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        // init is called only after all three views are bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // An absent key leaves the field unchanged (null on a new instance); a key that is present
        // but holds null sets the field to null.
        if (args_!= null) {
            if (args_.containsKey("profileName")) {
                profileName = args_.getString("profileName");
            }
            if (args_.containsKey("profileMember")) {
                profileMember = args_.getString("profileMember");
            }
            if (args_.containsKey("profilePhotoUrl")) {
                profilePhotoUrl = args_.getString("profilePhotoUrl");
            }
        }
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs at once if the view exists. From another thread it is
        // posted with delay 0, and the flag is checked again when the task runs, because the view
        // may be destroyed in between. Calls made while no view exists are dropped without notice.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatProfilePreviewFragment_.super.toast(message);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void toast(final int message) {
        // Same gate as the CharSequence overload, for a message given as an int.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatProfilePreviewFragment_.super.toast(message);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // startActivity is gated by the view as well, so calling it before onCreateView or after
        // onDestroyView does nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatProfilePreviewFragment_.super.startActivity(intent);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void finish() {
        // finish, setResult and both finishWithResult overloads follow the same rule: no view, no
        // effect, even when called from a background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatProfilePreviewFragment_.super.finish();
                    }
                }

            }, 0);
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
                        ChatProfilePreviewFragment_.super.setResult(result);
                    }
                }

            }, 0);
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
                        ChatProfilePreviewFragment_.super.finishWithResult(result);
                    }
                }

            }, 0);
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
                        ChatProfilePreviewFragment_.super.finishWithResult(result, data);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // The toolbar title, color and icon setters below use the same main-thread check and
        // destroyed-view gate.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatProfilePreviewFragment_.super.setToolbarTitle(title);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final int title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatProfilePreviewFragment_.super.setToolbarTitle(title);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatProfilePreviewFragment_.super.setToolbarTitleColor(resId);
                    }
                }

            }, 0);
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
                        ChatProfilePreviewFragment_.super.setToolbarIcon(resId);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // Action-item changes are also dropped once the view is gone, so a view added from a
        // background thread after teardown is never attached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatProfilePreviewFragment_.super.addActionItem(view);
                    }
                }

            }, 0);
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
                        ChatProfilePreviewFragment_.super.removeActionItem(view);
                    }
                }

            }, 0);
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
                        ChatProfilePreviewFragment_.super.clearActionItem();
                    }
                }

            }, 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // hideKeyboard is gated too, so a late request after onDestroyView is ignored.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatProfilePreviewFragment_.super.hideKeyboard();
                    }
                }

            }, 0);
        }
    }

    /**
     * Fills the args bundle inherited from FragmentBuilder; build attaches that bundle to a new
     * fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ChatProfilePreviewFragment_.FragmentBuilder_, ChatProfilePreviewFragment>
    {


        @Override
        public ChatProfilePreviewFragment build() {
            // Always creates this subclass, even though the return type is the base class, so the
            // lifecycle wiring above is in place.
            ChatProfilePreviewFragment_ fragment_ = new ChatProfilePreviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ChatProfilePreviewFragment_.FragmentBuilder_ profileName(String profileName) {
            // Passing null still stores the key, so injectFragmentArguments_ later sets
            // profileName to null.
            args.putString(PROFILE_NAME_ARG, profileName);
            return this;
        }

        public ChatProfilePreviewFragment_.FragmentBuilder_ profileMember(String profileMember) {
            args.putString(PROFILE_MEMBER_ARG, profileMember);
            return this;
        }

        public ChatProfilePreviewFragment_.FragmentBuilder_ profilePhotoUrl(String profilePhotoUrl) {
            // The URL is passed on unchanged to the presenter and later to setImage.
            args.putString(PROFILE_PHOTO_URL_ARG, profilePhotoUrl);
            return this;
        }

    }

}
