/*
 * Has the same thread-gated helpers and view-tracking lifecycle as BaseFragment_, plus argument
 * injection, view binding and adapter creation for BottomSheetMenuFragment. During onCreate it
 * registers itself as a listener on its own notifier and reads arrayResId and array from the
 * argument bundle. It then sets inputMethodManager and app, and takes the adapter from
 * BottomSheetMenuAdapter_. When onViewCreated fires the notifier, onViewChanged binds menuList and
 * calls init, so all fields are ready before init reads them. The builder writes the same bundle
 * keys that the injection reads.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.BottomSheetMenuAdapter_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class BottomSheetMenuFragment_
  extends BottomSheetMenuFragment
  implements HasViews, OnViewChangedListener, org.androidannotations.api.bean.BeanHolder
{

  /**
   * Key must equal the literal the builder's arrayResId method writes, or the injected value is
   * never found.
   */
  public final static String ARRAY_RES_ID_ARG = "arrayResId";
  /**
   * Key for the Parceler-wrapped list; it must match the builder's array method.
   */
  public final static String ARRAY_ARG = "array";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
  private View contentView_;
  /**
   * Starts true so that gated helpers called before onCreateView are dropped; it is read from
   * UI-thread tasks, hence volatile.
   */
  private volatile boolean viewDestroyed_ = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs while this fragment's notifier is current, so the listener registration inside it
    // attaches here rather than to another fragment.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("TryFinallyCanBeTryWithResources")
  @Override
  public<T extends View> T internalFindViewById(int id) {
    // A local copy keeps the null check and findViewById on the same reference.
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return ((T) view.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Fallback inflation when the superclass returns no view, with attachToRoot false so the
    // container only supplies layout parameters; this guarantees a view that holds menuList.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.bottom_sheet_menu_fragment, container, false);
    }
    viewDestroyed_ = false;
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // menuList is cleared along with the root so the destroyed RecyclerView is not retained; the
    // next onViewChanged rebinds it.
    menuList = null;
    viewDestroyed_ = true;
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with whatever notifier is current, which onCreate has just set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Must run before onViewChanged calls init, which reads array and arrayResId; absent keys
    // leave the defaults of -1 and null.
    injectFragmentArguments_();
    inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    app = BaseApp_.getInstance();
    // The adapter is created with the lifecycle activity as context and this fragment as root,
    // during onCreate and before any view exists.
    adapter = BottomSheetMenuAdapter_.getInstance_(getLifecycleActivity(), this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static BottomSheetMenuFragment_.FragmentBuilder_ builder() {
    return new BottomSheetMenuFragment_.FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Binding happens before init because init dereferences menuList; init may also dismiss the
    // sheet at once when neither argument was given.
    menuList = ((RecyclerView) hasViews.internalFindViewById(R.id.menuList));
    init();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // With no bundle, both fields keep their defaults, so init ends up dismissing the sheet.
    if (args_!= null) {
      if (args_.containsKey(ARRAY_RES_ID_ARG)) {
        arrayResId = args_.getInt(ARRAY_RES_ID_ARG);
      }
      if (args_.containsKey(ARRAY_ARG)) {
        // Reverses the Parcels.wrap applied by the builder to get the plain List back.
        array = ((List<String> ) org.parceler.Parcels.unwrap(args_.getParcelable(ARRAY_ARG)));
      }
    }
  }

  @Override
  public void toast(final CharSequence text) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (viewDestroyed_) {
        return ;
      }
      super.toast(text);
      return ;
    } else {
      // The posted task keeps the text and this fragment reachable until it runs, even if the view
      // is destroyed meanwhile; it then just returns.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (viewDestroyed_) {
            return ;
          }
          // Qualified super reaches the superclass toast rather than the anonymous Runnable's
          // superclass.
          BottomSheetMenuFragment_.super.toast(text);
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
          BottomSheetMenuFragment_.super.toast(resId);
        }

      }, 0);
    }
  }

  @Override
  public void startActivity(final Intent intent) {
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
          BottomSheetMenuFragment_.super.startActivity(intent);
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
          BottomSheetMenuFragment_.super.finish();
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
          BottomSheetMenuFragment_.super.setResult(resultCode);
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
          BottomSheetMenuFragment_.super.finishWithResult(resultCode);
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
          BottomSheetMenuFragment_.super.finishWithResult(resultCode, intent);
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
          BottomSheetMenuFragment_.super.setToolbarTitle(title);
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
          BottomSheetMenuFragment_.super.setToolbarTitle(titleRes);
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
          BottomSheetMenuFragment_.super.setToolbarTitleColor(color);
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
          BottomSheetMenuFragment_.super.setToolbarIcon(iconRes);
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
          BottomSheetMenuFragment_.super.addActionItem(itemView);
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
          BottomSheetMenuFragment_.super.removeActionItem(itemView);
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
          BottomSheetMenuFragment_.super.clearActionItem();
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
          BottomSheetMenuFragment_.super.hideKeyboard();
        }

      }, 0);
    }
  }

  /**
   * Typed setters below write into the inherited args bundle; build attaches that bundle to a new
   * fragment instance each time.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, BottomSheetMenuFragment>
  {


    @Override
    public BottomSheetMenuFragment build() {
      BottomSheetMenuFragment_ fragment_ = new BottomSheetMenuFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Any negative value has the same effect as not calling this, because init treats negative ids
     * as unset.
     */
    public BottomSheetMenuFragment_.FragmentBuilder_ arrayResId(int arrayResId) {
      args.putInt("arrayResId", arrayResId);
      return this;
    }

    /**
     * The list is wrapped with Parcels so it can be stored in the bundle as a Parcelable; it takes
     * precedence over arrayResId in init.
     */
    public BottomSheetMenuFragment_.FragmentBuilder_ array(List<String> array) {
      args.putParcelable("array", org.parceler.Parcels.wrap(array));
      return this;
    }

  }

}
