/*
 * Adds view binding, extra parsing, logout handling and main-thread dispatch to
 * CustomMessageActivity3. onCreate installs its own view notifier, registers itself and the logout
 * receiver, runs the base onCreate, then restores the previous notifier and sets the layout. Every
 * setContentView overload then calls onViewChanged, which looks up the toolbar views and calls
 * setupFragment. Each overridden UI method runs at once on the main thread and is otherwise posted
 * to a main-looper Handler. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomMessageActivity3_ extends CustomMessageActivity3
	implements HasViews, OnViewChangedListener {


	/**
	 * Static entry point: returns a builder whose intent targets this class, so callers launch
	 * this subclass and not the base activity.
	 */
	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	/**
	 * Must run while viewNotifier is the installed notifier, because the listener registration
	 * goes to whichever notifier is current; onCreate calls it after replaceNotifier and before
	 * super.onCreate.
	 */
	private void registerReceivers(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		readMoveToExtra();
		logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
		registerReceiver(logoutReceiver, logoutFilter);
	}

	/**
	 * Copies the Parcelable under "moveTo" into moveToIntent. With no extras or no such key the
	 * field keeps its previous value, so a new intent lacking the key does not clear it.
	 */
	private void readMoveToExtra() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey("moveTo")) {
				moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
			}
		}
	}

	@Override
	public void setToolbarTitle(final CharSequence title) {
		// From a worker thread the title change is queued, and this method returns before the
		// title is shown; on the main thread it applies immediately.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setToolbarTitle(title);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomMessageActivity3_.super.setToolbarTitle(title);
				}
			}
			);
		}
	}

	/**
	 * Holds the listener registered in registerReceivers and is notified from each setContentView
	 * overload through this field directly, even after the static notifier is restored.
	 */
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	private final IntentFilter logoutFilter = new IntentFilter();
	/**
	 * Any broadcast matching logoutFilter is forwarded to onLogout, which itself handles the
	 * thread choice.
	 */
	private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


		@Override
		public void onReceive(Context context,Intent intent) {
			onLogout();
		}
	}
	;
	/**
	 * Bound to the main looper, so every posted Runnable runs on the UI thread in the order it was
	 * posted.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The cast is unchecked; a wrong target type only fails with ClassCastException where the
     * caller assigns the result.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

	/**
	 * Each field becomes null if the current layout lacks that id. setupFragment runs only after
	 * all four toolbar fields are assigned, so it can rely on them.
	 */
	@Override
	public void onViewChanged(HasViews view_) {
		toolbarBg = ((LinearLayout) view_.internalFindViewById(R.id.toolbarBg));
		actionLayout = ((LinearLayout) view_.internalFindViewById(R.id.actionLayout));
		toolbarTitle = ((TextView) view_.internalFindViewById(R.id.toolbarTitle));
		toolbarIcon = (view_.internalFindViewById(R.id.toolbarIcon));
		setupFragment();
	}

	@Override
	public void addActionItem(final View view) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.addActionItem(view);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomMessageActivity3_.super.addActionItem(view);
				}
			}
			);
		}
	}

	@Override
	public void onLogout() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onLogout();
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomMessageActivity3_.super.onLogout();
				}
			}
			);
		}
	}

	@Override
	public void setToolbarIcon(final int value) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setToolbarIcon(value);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomMessageActivity3_.super.setToolbarIcon(value);
				}
			}
			);
		}
	}

	@Override
	public void finish() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.finish();
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomMessageActivity3_.super.finish();
				}
			}
			);
		}
	}

	@Override
	public void onBackPressed() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onBackPressed();
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomMessageActivity3_.super.onBackPressed();
				}
			}
			);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		// Swapping in viewNotifier routes the listener registration in registerReceivers, and any
		// made inside the base onCreate, to this activity's notifier; restoring afterwards leaves
		// the previous one in place for other objects.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerReceivers(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		// Setting the layout here, after super.onCreate, triggers onViewChanged through the
		// overridden setContentView.
		setContentView(R.layout.custom_message_activity);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registerReceiver call made during onCreate; it runs before the base
		// teardown.
		unregisterReceiver(logoutReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on API levels below 5 is a first back key press routed to onBackPressed here; the
		// event is always passed on to the base class as well.
		if ((android.os.Build.VERSION.SDK_INT < 5)
			&&(keyCode == KeyEvent.KEYCODE_BACK)
			&&(event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void removeActionItem(final View view) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.removeActionItem(view);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomMessageActivity3_.super.removeActionItem(view);
				}
			}
			);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after the layout is in place lets onViewChanged find the views by id.
		viewNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-reads "moveTo" from the replacement intent, so getIntent and moveToIntent stay
		// aligned when the key is present.
		readMoveToExtra();
	}

	@Override
	public void startActivity(final Intent intent) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.startActivity(intent);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomMessageActivity3_.super.startActivity(intent);
				}
			}
			);
		}
	}

	@Override
	public void startActivityForResult(final Intent intent, final int requestCode) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.startActivityForResult(intent, requestCode);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomMessageActivity3_.super.startActivityForResult(intent, requestCode);
				}
			}
			);
		}
	}

	/**
	 * Builds and fires the launch intent for this activity, optionally for a result.
	 */
	public static class IntentBuilder
		extends ActivityIntentBuilder<IntentBuilder> {

		private android.support.v4.app.Fragment supportFragment;
		private android.app.Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, CustomMessageActivity3_.class);
		}

		@Override
		public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
			// Launch target is chosen in order: support fragment, framework fragment, Activity
			// context, then plain context. On JELLY_BEAN (API 16) and above, lastOptions is passed
			// along.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						fragment.startActivityForResult(intent, requestCode, lastOptions);
					} else {
						fragment.startActivityForResult(intent, requestCode);
					}
				} else {
					if (context instanceof Activity) {
						Activity activity = ((Activity) context);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							activity.startActivityForResult(intent, requestCode, lastOptions);
						} else {
							activity.startActivityForResult(intent, requestCode);
						}
					} else {
						// A non-Activity context cannot receive a result, so requestCode is
						// dropped and the activity is started normally.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							context.startActivity(intent, lastOptions);
						} else {
							context.startActivity(intent);
						}
					}
				}
			}
            // Returned whichever launch path was taken, wrapping the same context.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
	}

}
