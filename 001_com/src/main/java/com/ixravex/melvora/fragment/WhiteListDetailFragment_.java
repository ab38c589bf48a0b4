/*
 * Extends WhiteListDetailFragment with AndroidAnnotations wiring. onCreate runs init_ while this
 * instance's notifier is current, so the fragment registers itself as a view listener, reads the
 * taskKillers argument and fills inputMethodManager, app and adapter before the superclass
 * onCreate runs. onCreateView supplies the root view, and onViewCreated fires the notifier, which
 * calls onViewChanged to bind flipper, appList and content and then runs init(). The UI helpers
 * (toast, startActivity, finish, results, toolbar, action items, keyboard) always run on the main
 * thread and are skipped while viewDestroyed_ is true. FragmentBuilder_ puts the list into the
 * arguments that injectFragmentArguments_ reads back.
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
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.WhiteListDetailAdapter_;
import com.ixravex.melvora.internal.widget.MelvoraWebView;
import com.ixravex.melvora.model.TaskKiller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WhiteListDetailFragment_ extends WhiteListDetailFragment implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Bundle key shared by FragmentBuilder_.taskKillers and injectFragmentArguments_; if it changes
   * on one side only, taskKillers is never injected.
   */
  public static final String TASK_KILLERS_ARG = "taskKillers";

  /**
   * Root view from onCreateView; internalFindViewById searches only under it, so lookups return
   * null before creation and after onDestroyView clears it.
   */
  private View contentView_;

  /**
   * Per-instance notifier, made the current one only for the span of onCreate so that the
   * registration in init_ attaches this fragment to it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * BeanHolder storage keyed by class: one bean per class, and a second putBean with the same
   * class replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  /**
   * Starts true, so helper calls made before onCreateView are dropped; flipped false in
   * onCreateView and back to true in onDestroyView, and read again inside each posted Runnable
   * when it finally runs.
   */
  private volatile boolean viewDestroyed_ = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, which is restored after
    // super.onCreate so this instance's notifier is current only while init_ registers listeners.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's expected type must match the view with that id, or a
    // ClassCastException surfaces at the call site.
    return contentView_ == null ? null : (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the superclass wins; the layout is inflated only when it returns null, with
    // attachToRoot false because the returned view is attached by the fragment's container, not
    // here.
    if ((contentView_ = super.onCreateView(inflater, container, savedInstanceState)) == null) {
      contentView_ = inflater.inflate(R.layout.white_list_detail_fragment, container, false);
    }
    // From this point the guarded UI helpers stop dropping their calls.
    viewDestroyed_ = false;
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // View references are nulled after super.onDestroyView, and viewDestroyed_ is set last so
    // later helper calls and already-posted Runnables become no-ops.
    super.onDestroyView();
    contentView_ = null;
    flipper = null;
    appList = null;
    content = null;
    viewDestroyed_ = true;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    // Both this lookup and the adapter call use getLifecycleActivity() during onCreate, so the
    // host activity must be available by then.
    inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    app = BaseApp_.getInstance();
    // The adapter receives this fragment as well as the activity, so it is created once per
    // onCreate, not per view.
    adapter = WhiteListDetailAdapter_.getInstance_(getLifecycleActivity(), this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs onViewChanged through the notifier filled in init_, which is why binding happens after
    // the superclass has handled the new view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves the field null; init() is called only after all three lookups so it sees
    // the bound views.
    flipper = (ViewFlipper) hasViews.internalFindViewById(R.id.flipper);
    appList = (RecyclerView) hasViews.internalFindViewById(R.id.appList);
    content = (MelvoraWebView) hasViews.internalFindViewById(R.id.content);
    init();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // With no bundle or no key, taskKillers keeps whatever value it already had, e.g. null for a
    // fragment built without calling taskKillers().
    if (args_ != null) {
      if (args_.containsKey(TASK_KILLERS_ARG)) {
        // Unchecked cast: the stored value must be an ArrayList of TaskKiller, which
        // FragmentBuilder_.taskKillers guarantees when used.
        taskKillers = (ArrayList<TaskKiller>) args_.getSerializable(TASK_KILLERS_ARG);
      }
    }
  }

  @Override
  public void toast(final CharSequence message) {
    // On the main thread the call runs at once if the view exists; from any other thread it is
    // posted to the main thread with no delay and the view check is repeated there, since the view
    // may be destroyed between posting and running.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.toast(message);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.toast(message);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void toast(final int resId) {
    // Same main-thread routing as the CharSequence overload, with the message given as a string
    // resource id.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.toast(resId);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.toast(resId);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void startActivity(final Intent intent) {
    // An activity start requested after onDestroyView is dropped, including one already posted
    // from a background thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.startActivity(intent);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.startActivity(intent);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void finish() {
    // finish follows the same rule: skipped unless the view currently exists when the call
    // actually executes.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.finish();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.finish();
          }
        }
      }, 0L);
    }
  }

  @Override
  public void setResult(final int result) {
    // The result is applied on the main thread only; a call from a worker thread takes effect
    // after the posted task runs, not when setResult returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.setResult(result);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.setResult(result);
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
            WhiteListDetailFragment_.super.finishWithResult(result);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void finishWithResult(final int result, final Intent data) {
    // The Intent is captured by the posted Runnable, so the caller should not change it after this
    // call if it came from a background thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.finishWithResult(result, data);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.finishWithResult(result, data);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void setToolbarTitle(final CharSequence text) {
    // Toolbar updates are forced onto the main thread here, so callers on worker threads need no
    // handler of their own.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.setToolbarTitle(text);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.setToolbarTitle(text);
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
            WhiteListDetailFragment_.super.setToolbarTitle(resId);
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
            WhiteListDetailFragment_.super.setToolbarTitleColor(color);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void setToolbarIcon(final int resId) {
    // Icon changes issued after onDestroyView are discarded.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.setToolbarIcon(resId);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.setToolbarIcon(resId);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void addActionItem(final View view) {
    // Adding, removing and clearing action items all follow the same check, so their posted tasks
    // run in the order they were posted on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.addActionItem(view);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.addActionItem(view);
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
            WhiteListDetailFragment_.super.removeActionItem(view);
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
            WhiteListDetailFragment_.super.clearActionItem();
          }
        }
      }, 0L);
    }
  }

  @Override
  public void hideKeyboard() {
    // hideKeyboard is gated like the other helpers; with the view destroyed, the request is
    // ignored.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.hideKeyboard();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListDetailFragment_.super.hideKeyboard();
          }
        }
      }, 0L);
    }
  }

  /**
   * Builds instances of this subclass while typing them as WhiteListDetailFragment, so callers get
   * the wired behaviour without naming this class.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WhiteListDetailFragment> {
    @Override
    public WhiteListDetailFragment build() {
      WhiteListDetailFragment_ fragment_ = new WhiteListDetailFragment_();
      // The same args bundle that taskKillers() filled becomes the fragment's arguments, read
      // later in onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ taskKillers(ArrayList<TaskKiller> taskKillers) {
      // Stored with putSerializable, so the list travels through saved state and is read back with
      // getSerializable under the same key.
      args.putSerializable(WhiteListDetailFragment_.TASK_KILLERS_ARG, taskKillers);
      return this;
    }
  }
}
