/*
 * Extends WhiteListEmptyFragment with AndroidAnnotations wiring. onCreate runs init_ while this
 * instance's notifier is current: it registers the fragment as a view listener, parses three HTML
 * string resources into des1Text–des3Text and fills inputMethodManager and app. After onCreateView
 * supplies the root view, onViewCreated fires the notifier; onViewChanged then binds des1–des3,
 * hooks the set button to set() and calls init() to copy the texts into the views. The UI helpers
 * (toast, startActivity, finish, results, toolbar, action items, keyboard) always run on the main
 * thread and are skipped while viewDestroyed_ is true. FragmentBuilder_ creates instances with no
 * extra arguments.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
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

public final class WhiteListEmptyFragment_ extends WhiteListEmptyFragment implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Root view returned by onCreateView; internalFindViewById returns null whenever this is null.
   */
  private View contentView_;

  /**
   * Notifier owned by this instance and made current only during onCreate, so the registration in
   * init_ lands on it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Class-keyed bean map for BeanHolder; putBean with an already present class overwrites the
   * earlier bean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  /**
   * True until onCreateView and again after onDestroyView; each UI helper checks it, including
   * inside Runnables posted from other threads.
   */
  private volatile boolean viewDestroyed_ = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, keeping this instance's notifier
    // current only while init_ runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return contentView_ == null ? null : (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass view takes priority; the layout is inflated, without attaching to the
    // container, only when it returns null.
    if ((contentView_ = super.onCreateView(inflater, container, savedInstanceState)) == null) {
      contentView_ = inflater.inflate(R.layout.white_list_empty_fragment, container, false);
    }
    viewDestroyed_ = false;
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // The three text views are released after super.onDestroyView; des1Text–des3Text stay set, so
    // a recreated view gets the same texts without reparsing.
    super.onDestroyView();
    contentView_ = null;
    des1 = null;
    des2 = null;
    des3 = null;
    viewDestroyed_ = true;
  }

  private void init_(Bundle savedInstanceState) {
    // Uses getLifecycleActivity() during onCreate, so the host activity must be available at that
    // point.
    Resources resources_ = getLifecycleActivity().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Html.fromHtml turns the resource markup into a styled CharSequence once per onCreate; init()
    // then only assigns these ready-made values.
    des1Text = Html.fromHtml(resources_.getString(R.string.white_list_empty_des1));
    des2Text = Html.fromHtml(resources_.getString(R.string.white_list_empty_des2));
    des3Text = Html.fromHtml(resources_.getString(R.string.white_list_empty_des3));
    inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    app = BaseApp_.getInstance();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged after the superclass has handled the new view.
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
    // des1–des3 are not null-checked, so the layout must contain all three or init() fails when it
    // sets their text.
    des1 = (TextView) hasViews.internalFindViewById(R.id.des1);
    des2 = (TextView) hasViews.internalFindViewById(R.id.des2);
    des3 = (TextView) hasViews.internalFindViewById(R.id.des3);
    View view_ = hasViews.internalFindViewById(R.id.set);
    // The set button is optional: without it no click handler is attached and set() is never
    // reached from this view.
    if (view_ != null) {
      view_.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          set();
        }
      });
    }
    // Called after every binding so init() sees the text views.
    init();
  }

  @Override
  public void toast(final CharSequence message) {
    // Main-thread calls run at once if the view exists; calls from other threads are posted with
    // zero delay and recheck the view when they run, since it may be destroyed meanwhile.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.toast(message);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListEmptyFragment_.super.toast(message);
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
            WhiteListEmptyFragment_.super.toast(resId);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void startActivity(final Intent intent) {
    // set() reaches startActivity through this override, so the settings screen opens only while
    // the view exists.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.startActivity(intent);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListEmptyFragment_.super.startActivity(intent);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void finish() {
    // finish is dropped when the view is gone at the moment the call executes.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.finish();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListEmptyFragment_.super.finish();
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
            WhiteListEmptyFragment_.super.setResult(result);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void finishWithResult(final int result) {
    // Result calls from worker threads take effect only once the posted task runs on the main
    // thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.finishWithResult(result);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListEmptyFragment_.super.finishWithResult(result);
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
            WhiteListEmptyFragment_.super.finishWithResult(result, data);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void setToolbarTitle(final CharSequence text) {
    // Toolbar changes are moved onto the main thread here, so background callers need no handler
    // of their own.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.setToolbarTitle(text);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListEmptyFragment_.super.setToolbarTitle(text);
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
            WhiteListEmptyFragment_.super.setToolbarTitle(resId);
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
            WhiteListEmptyFragment_.super.setToolbarTitleColor(color);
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
            WhiteListEmptyFragment_.super.setToolbarIcon(resId);
          }
        }
      }, 0L);
    }
  }

  @Override
  public void addActionItem(final View view) {
    // Action item calls posted from background threads run on the main thread in the order they
    // were posted.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.addActionItem(view);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListEmptyFragment_.super.addActionItem(view);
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
            WhiteListEmptyFragment_.super.removeActionItem(view);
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
            WhiteListEmptyFragment_.super.clearActionItem();
          }
        }
      }, 0L);
    }
  }

  @Override
  public void hideKeyboard() {
    // Keyboard hiding is skipped once the view is destroyed.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (!viewDestroyed_) {
        super.hideKeyboard();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          if (!viewDestroyed_) {
            WhiteListEmptyFragment_.super.hideKeyboard();
          }
        }
      }, 0L);
    }
  }

  /**
   * build() attaches the builder's args bundle, to which this builder adds no keys, and returns
   * the instance typed as WhiteListEmptyFragment.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WhiteListEmptyFragment> {
    @Override
    public WhiteListEmptyFragment build() {
      WhiteListEmptyFragment_ fragment_ = new WhiteListEmptyFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
