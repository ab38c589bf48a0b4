/*
 * Hosts the screen for adding a custom message and connects that screen to its presenter and
 * layout. In onCreate it briefly installs its own view-change notifier, reads the "message"
 * argument through Parceler, and looks up the input method manager, the application instance and
 * the presenter. onCreateView supplies the root view and opens the viewDestroyed_ gate.
 * onViewCreated then triggers onViewChanged, which binds the views, routes their clicks to week,
 * hour, hourAll, hourAm and hourPm, stores the day and hour lists and calls init. The UI overrides
 * run their superclass version only on the main thread and only while a view exists, and
 * FragmentBuilder_ creates instances with the message packed into the arguments.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.impl.CustomMessageAddPresenterImpl_;
import com.ixravex.melvora.model.message.CustomMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class CustomMessageAddFragment_
        extends CustomMessageAddFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key that FragmentBuilder_.message writes and injectFragmentArguments_ reads. If it
     * changes on only one side, message is never injected.
     */
    public final static String MESSAGE_ARG = "message";
    /**
     * Root view returned by onCreateView. internalFindViewById searches only inside it, so lookups
     * before onCreateView or after onDestroyView find nothing and return null.
     */
    private View contentView_;
    /**
     * Made the current notifier during onCreate so that the registration in init_ attaches this
     * fragment to it. It fires later, from onViewCreated, once a view exists to search.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage for getBean and putBean, keyed by class, so it holds at most one bean per class; a
     * second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = (new HashMap());
    /**
     * Starts true so UI calls made before any view exists are dropped. It is written in
     * onCreateView and onDestroyView and read again inside the posted runnables when they run on
     * the main thread.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void setToolbarTitleColor(final int color) {
        // On the main thread the call goes straight to the superclass. From any other thread it is
        // posted through UiThreadExecutor with zero delay. In both cases it is skipped while
        // viewDestroyed_ is true, so a late callback arriving after the screen's view is gone does
        // nothing instead of touching released views.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The flag is checked again at run time because the view can be destroyed
                    // between posting the task and executing it.
                    if (!viewDestroyed_) {
                        CustomMessageAddFragment_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the one
        // that was current before. This lets the registration inside init_ bind to this fragment's
        // notifier. The earlier notifier is put back afterwards so any other component being set
        // up at the same time keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so message, inputMethodManager, app and presenter are
        // already assigned by the time the superclass's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null rather than throwing when there is no content view. The cast to T is
        // unchecked, so a view of the wrong type only fails at the caller's own cast in
        // onViewChanged.
        return ((T)(((view == null)? null:view.findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply the view. The custom_message_add_fragment
        // layout is inflated only when the superclass returns null, and attachToRoot is false
        // because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.custom_message_add_fragment, container, false);
        }
        // The gate opens only once a root view exists; from here the UI wrappers below forward
        // their calls.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the superclass tears down, the root view and the four view fields bound in
        // onViewChanged are nulled so the fragment holds no references into the old hierarchy. The
        // flag is set last, and from then on wrapper calls are dropped until the next
        // onCreateView.
        super.onDestroyView();
        this.contentView_ = null;
        this.messageEdit = null;
        this.hourAll = null;
        this.hourAm = null;
        this.hourPm = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. Because onCreate installed
        // onViewChangedNotifier_ first, the later notifyViewChanged in onViewCreated reaches
        // onViewChanged on this fragment.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before the service and presenter lookups, so message is already set when the
        // presenter is obtained.
        injectFragmentArguments_();
        // The input method service is fetched by its string name from the activity returned by
        // getLifecycleActivity. If that returns null this line throws NullPointerException, so
        // init_ depends on onCreate running while the fragment is attached.
        this.inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService("input_method"));
        this.app = BaseApp_.getInstance();
        // The presenter receives both the activity and this fragment. Calls it makes back into
        // this fragment go through the thread-checking wrappers below.
        this.presenter = CustomMessageAddPresenterImpl_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after super.onViewCreated has run, so anything the superclass does
        // there sees the view fields as they were before this binding.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Typical use is builder().message(m).build(), which yields a fragment whose onCreate injects
     * m into message.
     */
    public static CustomMessageAddFragment_.FragmentBuilder_ builder() {
        return new CustomMessageAddFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for beanClass. The cast is unchecked, so a
        // mismatched bean fails at the caller's assignment.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These four are fields declared on the superclass and are cleared again in onDestroyView.
        // The day and hour views below are only local variables and survive through the two lists.
        this.messageEdit = ((EditText) hasViews.internalFindViewById(R.id.messageEdit));
        this.hourAll = ((TextView) hasViews.internalFindViewById(R.id.hourAll));
        this.hourAm = ((TextView) hasViews.internalFindViewById(R.id.hourAm));
        this.hourPm = ((TextView) hasViews.internalFindViewById(R.id.hourPm));

        // Entries are added in the order the null checks below run: weekAll first, then Monday
        // through Sunday. When every view is found, index 0 is weekAll and index 1 is Monday. A
        // view absent from the layout is skipped and shifts the later entries, so without weekMon,
        // weekTue would sit at index 1.
        ArrayList<TextView> weekViews = new ArrayList<TextView>();
        TextView weekAll = (TextView) hasViews.internalFindViewById(R.id.weekAll);
        TextView weekMon = (TextView) hasViews.internalFindViewById(R.id.weekMon);
        TextView weekTue = (TextView) hasViews.internalFindViewById(R.id.weekTue);
        TextView weekWed = (TextView) hasViews.internalFindViewById(R.id.weekWed);
        TextView weekThu = (TextView) hasViews.internalFindViewById(R.id.weekThu);
        TextView weekFri = (TextView) hasViews.internalFindViewById(R.id.weekFri);
        TextView weekSat = (TextView) hasViews.internalFindViewById(R.id.weekSat);
        TextView weekSun = (TextView) hasViews.internalFindViewById(R.id.weekSun);

        // Entries follow the order hour0, hour1, hour2, hour6 through hour23, so a list position
        // is not the hour number. For example, hour6 sits at index 3 when the three views before
        // it are found.
        ArrayList<TextView> hourViews = new ArrayList<TextView>();
        TextView hour0 = (TextView) hasViews.internalFindViewById(R.id.hour0);
        TextView hour1 = (TextView) hasViews.internalFindViewById(R.id.hour1);
        TextView hour2 = (TextView) hasViews.internalFindViewById(R.id.hour2);
        TextView hour6 = (TextView) hasViews.internalFindViewById(R.id.hour6);
        TextView hour7 = (TextView) hasViews.internalFindViewById(R.id.hour7);
        TextView hour8 = (TextView) hasViews.internalFindViewById(R.id.hour8);
        TextView hour9 = (TextView) hasViews.internalFindViewById(R.id.hour9);
        TextView hour10 = (TextView) hasViews.internalFindViewById(R.id.hour10);
        TextView hour11 = (TextView) hasViews.internalFindViewById(R.id.hour11);
        TextView hour12 = (TextView) hasViews.internalFindViewById(R.id.hour12);
        TextView hour13 = (TextView) hasViews.internalFindViewById(R.id.hour13);
        TextView hour14 = (TextView) hasViews.internalFindViewById(R.id.hour14);
        TextView hour15 = (TextView) hasViews.internalFindViewById(R.id.hour15);
        TextView hour16 = (TextView) hasViews.internalFindViewById(R.id.hour16);
        TextView hour17 = (TextView) hasViews.internalFindViewById(R.id.hour17);
        TextView hour18 = (TextView) hasViews.internalFindViewById(R.id.hour18);
        TextView hour19 = (TextView) hasViews.internalFindViewById(R.id.hour19);
        TextView hour20 = (TextView) hasViews.internalFindViewById(R.id.hour20);
        TextView hour21 = (TextView) hasViews.internalFindViewById(R.id.hour21);
        TextView hour22 = (TextView) hasViews.internalFindViewById(R.id.hour22);
        TextView hour23 = (TextView) hasViews.internalFindViewById(R.id.hour23);

        // Each day view that is found is both listed and wired, and its listener passes the
        // clicked view itself to week, which can then tell the days apart by identity. A day whose
        // id is not in the layout is neither listed nor clickable.
        if(weekAll != null) {
            weekViews.add(weekAll);
            weekAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    week(view);
                }
            });
        }
        if(weekMon != null) {
            weekViews.add(weekMon);
            weekMon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    week(view);
                }
            });
        }
        if(weekTue != null) {
            weekViews.add(weekTue);
            weekTue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    week(view);
                }
            });
        }
        if(weekWed != null) {
            weekViews.add(weekWed);
            weekWed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    week(view);
                }
            });
        }
        if(weekThu != null) {
            weekViews.add(weekThu);
            weekThu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    week(view);
                }
            });
        }
        if(weekFri != null) {
            weekViews.add(weekFri);
            weekFri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    week(view);
                }
            });
        }
        if(weekSat != null) {
            weekViews.add(weekSat);
            weekSat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    week(view);
                }
            });
        }
        if(weekSun != null) {
            weekViews.add(weekSun);
            weekSun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    week(view);
                }
            });
        }

        // Hour views follow the same pattern as the day views: each found view joins hourViews and
        // forwards the clicked view to hour.
        if(hour0 != null) {
            hourViews.add(hour0);
            hour0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour1 != null) {
            hourViews.add(hour1);
            hour1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour2 != null) {
            hourViews.add(hour2);
            hour2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour6 != null) {
            hourViews.add(hour6);
            hour6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour7 != null) {
            hourViews.add(hour7);
            hour7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour8 != null) {
            hourViews.add(hour8);
            hour8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour9 != null) {
            hourViews.add(hour9);
            hour9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour10 != null) {
            hourViews.add(hour10);
            hour10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour11 != null) {
            hourViews.add(hour11);
            hour11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour12 != null) {
            hourViews.add(hour12);
            hour12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour13 != null) {
            hourViews.add(hour13);
            hour13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour14 != null) {
            hourViews.add(hour14);
            hour14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour15 != null) {
            hourViews.add(hour15);
            hour15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour16 != null) {
            hourViews.add(hour16);
            hour16.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour17 != null) {
            hourViews.add(hour17);
            hour17.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour18 != null) {
            hourViews.add(hour18);
            hour18.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour19 != null) {
            hourViews.add(hour19);
            hour19.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour20 != null) {
            hourViews.add(hour20);
            hour20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour21 != null) {
            hourViews.add(hour21);
            hour21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour22 != null) {
            hourViews.add(hour22);
            hour22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }
        if(hour23 != null) {
            hourViews.add(hour23);
            hour23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hour(view);
                }
            });
        }

         // The three hour shortcuts call methods that take no view, and they are not added to
         // hourViews, so the range views and the single-hour views stay separate.
         if(hourAll != null) {
            hourAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hourAll();
                }
            });
        }
        if(hourAm != null) {
            hourAm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hourAm();
                }
            });
        }
        if(hourPm != null) {
            hourPm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hourPm();
                }
            });
        }

        // The lists are stored only after every listener is attached. init runs last, so it sees
        // all four bound fields and both complete lists.
        this.weekViews = weekViews;
        this.hourViews = hourViews;
        // onViewChanged runs each time onViewCreated fires, so after a view is recreated init runs
        // again, with freshly built lists and freshly found views.
        this.init();
    }

    private void injectFragmentArguments_() {
        // getArguments returns null for an instance created without the builder, and a bundle
        // without the key is also accepted. In both cases message is left untouched.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(MESSAGE_ARG)) {
                // Parcels.unwrap reverses the Parcels.wrap done in FragmentBuilder_.message, and
                // the result is cast back to CustomMessage.
                message = ((CustomMessage)(Parcels.unwrap(args.getParcelable(MESSAGE_ARG))));
            }
        }
    }

    /**
     * Has the same main-thread and viewDestroyed_ gating as setToolbarTitleColor. A toast
     * requested after the view is gone is dropped, not queued.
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
                        CustomMessageAddFragment_.super.toast(message);
                    }
                }
            }, 0);
        }
    }

    /**
     * This resource-id overload is gated independently of the CharSequence one, so both stay
     * silent once viewDestroyed_ is true.
     */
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
                        CustomMessageAddFragment_.super.toast(resId);
                    }
                }
            }, 0);
        }
    }

    /**
     * A navigation requested from a background thread, or after the view is gone, either runs
     * later on the main thread or is dropped. It never starts from the calling thread.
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
                        CustomMessageAddFragment_.super.startActivity(intent);
                    }
                }
            }, 0);
        }
    }

    /**
     * A finish requested while viewDestroyed_ is true is lost rather than deferred, so a screen
     * whose view is gone is not closed through this path.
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
                        CustomMessageAddFragment_.super.finish();
                    }
                }
            }, 0);
        }
    }

    /**
     * The result code is captured as a final so the posted runnable sets the value passed in this
     * call, even if the caller keeps running.
     */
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
                        CustomMessageAddFragment_.super.setResult(result);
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
                        CustomMessageAddFragment_.super.finishWithResult(result);
                    }
                }
            }, 0);
        }
    }

    /**
     * result and data are both captured for the posted runnable. The intent is passed by
     * reference, so changes the caller makes to it before the task runs are visible when it does
     * run.
     */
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
                        CustomMessageAddFragment_.super.finishWithResult(result, data);
                    }
                }
            }, 0);
        }
    }

    /**
     * Title updates use the same gate. When called off the main thread they take effect only after
     * the posted task runs, not by the time this method returns.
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
                        CustomMessageAddFragment_.super.setToolbarTitle(text);
                    }
                }
            }, 0);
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
                        CustomMessageAddFragment_.super.setToolbarTitle(resId);
                    }
                }
            }, 0);
        }
    }

    /**
     * Icon, action item and keyboard calls below follow the same rule: direct on the main thread,
     * posted otherwise, and skipped without a view.
     */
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
                        CustomMessageAddFragment_.super.setToolbarIcon(resId);
                    }
                }
            }, 0);
        }
    }

    /**
     * The same view object is captured for the posted task, so add and remove calls made from one
     * background thread run on the main thread in the order they were posted.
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
                        CustomMessageAddFragment_.super.addActionItem(view);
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
                        CustomMessageAddFragment_.super.removeActionItem(view);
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
                        CustomMessageAddFragment_.super.clearActionItem();
                    }
                }
            }, 0);
        }
    }

    /**
     * Hiding the keyboard is also skipped once the view is destroyed, which keeps the superclass
     * from running it against a hierarchy that no longer exists.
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
                        CustomMessageAddFragment_.super.hideKeyboard();
                    }
                }
            }, 0);
        }
    }

    /**
     * Collects arguments into the args bundle inherited from FragmentBuilder and turns them into a
     * fragment. Each setter returns the builder so calls can be chained.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<CustomMessageAddFragment_.FragmentBuilder_ , CustomMessageAddFragment>
    {


        @Override
        public CustomMessageAddFragment build() {
            // The declared return type is the base class, but the instance is this subclass, so
            // the argument injection, view binding and thread-checking wrappers above all apply to
            // it.
            CustomMessageAddFragment_ fragment_ = new CustomMessageAddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CustomMessageAddFragment_.FragmentBuilder_ message(CustomMessage message) {
            // The message is wrapped with Parcels.wrap so it can be stored under MESSAGE_ARG as a
            // Parcelable. injectFragmentArguments_ unwraps it when the fragment is created.
            args.putParcelable(MESSAGE_ARG, Parcels.wrap(message));
            return this;
        }

    }

}
