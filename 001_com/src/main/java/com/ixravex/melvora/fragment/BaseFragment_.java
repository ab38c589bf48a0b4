/*
 * Extends BaseFragment with lifecycle hooks and thread-gated versions of its UI helpers. onCreate
 * makes this fragment's OnViewChangedNotifier the current one, injects the input method service
 * and the app instance, runs the superclass onCreate, and then restores the previous notifier.
 * onCreateView and onDestroyView keep the root view and a volatile viewDestroyed_ flag in step.
 * Every overridden helper, from toast through hideKeyboard, runs inline on the main thread and is
 * otherwise posted to the UI thread through UiThreadExecutor. Both paths silently drop the call
 * while viewDestroyed_ is true. The nested builder creates instances carrying its argument bundle.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFragment_
  extends BaseFragment
  implements HasViews, org.androidannotations.api.bean.BeanHolder
{

  /**
   * Becomes the current notifier only for the duration of onCreate, so listeners registered then
   * attach to this fragment; it is fired from onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Per-instance beans keyed by class: putBean replaces any earlier bean of the same class, and
   * getBean returns null when none was stored.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
  /**
   * Root view from the last onCreateView; null before creation and after onDestroyView, which
   * makes internalFindViewById return null in those windows.
   */
  private View contentView_;
  /**
   * Starts true so helpers called before any view exists are dropped; volatile because posted
   * runnables and off-main callers read it across threads.
   */
  private volatile boolean viewDestroyed_ = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier swaps the static current notifier and returns the old one, which is put back
    // after super.onCreate so later fragments do not register on this one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so inputMethodManager and app are already set when the superclass
    // onCreate executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("TryFinallyCanBeTryWithResources")
  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Read once into a local so the null check and the lookup use the same reference even if
    // onDestroyView clears the field in between.
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return ((T) view.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass alone supplies the view here, so contentView_ may be null; the flag below
    // still flips to false in that case.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    viewDestroyed_ = false;
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the reference lets the destroyed hierarchy be released, and view lookups return
    // null until the next onCreateView.
    contentView_ = null;
    viewDestroyed_ = true;
  }

  private void init_(Bundle savedInstanceState) {
    // Needs the fragment to be attached to an activity when onCreate runs, since the service is
    // fetched through getLifecycleActivity.
    inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    app = BaseApp_.getInstance();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the superclass onViewCreated, so notified listeners see whatever the superclass
    // set up on the view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static BaseFragment_.FragmentBuilder_ builder() {
    return new BaseFragment_.FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void toast(final CharSequence text) {
    // Identity check of the current thread against the main looper's thread selects between
    // running now and posting.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.toast(text);
      return ;
    } else {
      // Posted with an empty id and zero delay, so the caller returns at once and the toast
      // appears later; the flag is checked again inside the task because the view may be destroyed
      // before it runs.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          // Qualified super is required because a plain super inside the anonymous Runnable would
          // refer to Runnable's superclass, not BaseFragment.
          BaseFragment_.super.toast(text);
        }

      }, 0);
    }
  }

  @Override
  public void toast(final int resId) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.toast(resId);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.toast(resId);
        }

      }, 0);
    }
  }

  @Override
  public void startActivity(final Intent intent) {
    // startActivity follows the same gating, so a launch requested after the view is destroyed is
    // discarded rather than queued.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.startActivity(intent);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.startActivity(intent);
        }

      }, 0);
    }
  }

  @Override
  public void finish() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.finish();
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.finish();
        }

      }, 0);
    }
  }

  @Override
  public void setResult(final int resultCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.setResult(resultCode);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.setResult(resultCode);
        }

      }, 0);
    }
  }

  @Override
  public void finishWithResult(final int resultCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.finishWithResult(resultCode);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.finishWithResult(resultCode);
        }

      }, 0);
    }
  }

  @Override
  public void finishWithResult(final int resultCode, final Intent intent) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.finishWithResult(resultCode, intent);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.finishWithResult(resultCode, intent);
        }

      }, 0);
    }
  }

  @Override
  public void setToolbarTitle(final CharSequence title) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.setToolbarTitle(title);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.setToolbarTitle(title);
        }

      }, 0);
    }
  }

  @Override
  public void setToolbarTitle(final int titleRes) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.setToolbarTitle(titleRes);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.setToolbarTitle(titleRes);
        }

      }, 0);
    }
  }

  @Override
  public void setToolbarTitleColor(final int color) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.setToolbarTitleColor(color);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.setToolbarTitleColor(color);
        }

      }, 0);
    }
  }

  @Override
  public void setToolbarIcon(final int iconRes) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.setToolbarIcon(iconRes);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.setToolbarIcon(iconRes);
        }

      }, 0);
    }
  }

  @Override
  public void addActionItem(final View itemView) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.addActionItem(itemView);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.addActionItem(itemView);
        }

      }, 0);
    }
  }

  @Override
  public void removeActionItem(final View itemView) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.removeActionItem(itemView);
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.removeActionItem(itemView);
        }

      }, 0);
    }
  }

  @Override
  public void clearActionItem() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.clearActionItem();
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.clearActionItem();
        }

      }, 0);
    }
  }

  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.hideKeyboard();
      return ;
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          BaseFragment_.super.hideKeyboard();
        }

      }, 0);
    }
  }

  /**
   * Argument setters come from the inherited FragmentBuilder, which fills args; each build call
   * creates a new fragment instance.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<BaseFragment_.FragmentBuilder_, BaseFragment>
  {


    @Override
    public BaseFragment build() {
      BaseFragment_ fragment_ = new BaseFragment_();
      // Arguments are attached before the fragment is returned so that they are readable from
      // onCreate onward.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
