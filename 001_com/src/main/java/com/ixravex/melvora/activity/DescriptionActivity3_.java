/*
 * Adds view binding, click wiring, broadcast handling and main-thread dispatch to
 * DescriptionActivity3. onCreate installs its own view notifier, obtains the presenter, reads the
 * "moveTo" extra and registers two receivers, one for logout and one for closing the tutorial. It
 * then runs the base onCreate, restores the previous notifier and sets the layout. That
 * setContentView call leads to onViewChanged, which binds eight views, attaches the start and skip
 * click listeners, and finally calls setupPager. The presenter-facing setters and the other UI
 * methods run at once on the main thread and are otherwise posted to a main-looper Handler. Both
 * receivers are unregistered in onDestroy.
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
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.DescriptionPresenterImpl;
import com.ixravex.melvora.view.TutorialProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DescriptionActivity3_ extends DescriptionActivity3
	implements HasViews, OnViewChangedListener {


	/**
	 * Static entry point: returns a builder whose intent targets this subclass.
	 */
	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	/**
	 * The presenter comes from DescriptionPresenterImpl.getInstance here, before the base onCreate
	 * and before setContentView, so it is already set when onViewChanged calls setupPager.
	 * Registration must happen while viewNotifier is installed, because the listener goes to the
	 * current notifier.
	 */
	private void registerReceivers(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		presenter = DescriptionPresenterImpl.getInstance((Context) this);
		readMoveToExtra();
		logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
		registerReceiver(logoutReceiver, logoutFilter);
		closeFilter.addAction("com.ixravex.melvora.activity.MainActivity3.CLOSE_TUTORIAL");
		registerReceiver(closeReceiver, closeFilter);
	}

	/**
	 * Stores the "moveTo" Parcelable in moveToIntent when present. A missing bundle or key leaves
	 * the previous value untouched.
	 */
	private void readMoveToExtra() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey("moveTo")) {
				moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
			}
		}
	}

	/**
	 * The presenter may call this from any thread. For example, setProgress(0.4f) from a worker
	 * thread is queued and applied on the next main-loop pass, and the value is captured as final
	 * for the Runnable.
	 */
	@Override
	public void setProgress(final float progress) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setProgress(progress);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					DescriptionActivity3_.super.setProgress(progress);
				}
			}
			);
		}
	}

	/**
	 * The page index is captured and applied on the main thread; the base method ignores it once
	 * the activity is finishing.
	 */
	@Override
	public void setCurrentPage(final int page) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setCurrentPage(page);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					DescriptionActivity3_.super.setCurrentPage(page);
				}
			}
			);
		}
	}

	@Override
	public void setToolbarTitle(final CharSequence title) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setToolbarTitle(title);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					DescriptionActivity3_.super.setToolbarTitle(title);
				}
			}
			);
		}
	}

	/**
	 * Notified directly from each setContentView overload, independent of the static notifier that
	 * onCreate restores.
	 */
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	private final IntentFilter logoutFilter = new IntentFilter();
	/**
	 * Forwards matching logout broadcasts to onLogout, which chooses the thread itself.
	 */
	private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


		@Override
		public void onReceive(Context context,Intent intent) {
			onLogout();
		}
	}
	;
	private final IntentFilter closeFilter = new IntentFilter();
	/**
	 * A broadcast with the close-tutorial action invokes closeTutorial, which hands the request to
	 * the presenter.
	 */
	private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {


		@Override
		public void onReceive(Context context,Intent intent) {
			closeTutorial();
		}
	}
	;
	/**
	 * All posted Runnables run on the UI thread in the order they were posted.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

	/**
	 * Any view missing from the layout leaves its field null; the two click listeners are attached
	 * only when their buttons exist. setupPager runs last and dereferences viewPager, so the
	 * layout must contain descriptionViewPager.
	 */
	@Override
	public void onViewChanged(HasViews view_) {
		toolbarBg = ((LinearLayout) view_.internalFindViewById(R.id.toolbarBg));
		toolbarIcon = (view_.internalFindViewById(R.id.toolbarIcon));
		actionLayout = ((LinearLayout) view_.internalFindViewById(R.id.actionLayout));
		toolbarTitle = ((TextView) view_.internalFindViewById(R.id.toolbarTitle));
		skipButton = ((TextView) view_.internalFindViewById(R.id.skip));
		viewPager = ((ViewPager) view_.internalFindViewById(R.id.descriptionViewPager));
		startButton = ((TextView) view_.internalFindViewById(R.id.start));
		progressBar = ((TutorialProgressBar) view_.internalFindViewById(R.id.progress));
		if (startButton!= null) {
			startButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					DescriptionActivity3_.this.onStartClicked();
				}
			}
			);
		}
		if (skipButton!= null) {
			skipButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					DescriptionActivity3_.this.onSkipClicked();
				}
			}
			);
		}
		setupPager();
	}

	@Override
	public void addActionItem(final View view) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.addActionItem(view);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					DescriptionActivity3_.super.addActionItem(view);
				}
			}
			);
		}
	}

	/**
	 * The state is a View visibility constant, passed unchanged to setVisibility in the base
	 * class.
	 */
	@Override
	public void setSkipVisibility(final int state) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setSkipVisibility(state);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					DescriptionActivity3_.super.setSkipVisibility(state);
				}
			}
			);
		}
	}

	@Override
	public void setStartText(final CharSequence text) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setStartText(text);
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					DescriptionActivity3_.super.setStartText(text);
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
					DescriptionActivity3_.super.onLogout();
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
					DescriptionActivity3_.super.setToolbarIcon(value);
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
					DescriptionActivity3_.super.finish();
				}
			}
			);
		}
	}

	/**
	 * From a worker thread the back handling is queued; the base version forwards it to the
	 * presenter.
	 */
	@Override
	public void onBackPressed() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onBackPressed();
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					DescriptionActivity3_.super.onBackPressed();
				}
			}
			);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		// The notifier swap covers only registerReceivers and the base onCreate. Restoring it
		// before setContentView does not stop this activity being notified, because the overloads
		// use viewNotifier directly.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerReceivers(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		// Triggers onViewChanged, which in turn runs setupPager; the pager is configured at this
		// point in onCreate.
		setContentView(R.layout.description_activity);
	}

	@Override
	public void onDestroy() {
		// Both receivers were registered in onCreate, so each must be released here before the
		// base teardown.
		unregisterReceiver(logoutReceiver);
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on API levels below 5 does a first back key press call onBackPressed here; the
		// event still goes to the base class.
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
					DescriptionActivity3_.super.removeActionItem(view);
				}
			}
			);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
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
		// Re-reads "moveTo" from the replacement intent so moveToIntent reflects it when the key
		// is present.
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
					DescriptionActivity3_.super.startActivity(intent);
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
					DescriptionActivity3_.super.startActivityForResult(intent, requestCode);
				}
			}
			);
		}
	}

	public static class IntentBuilder
		extends ActivityIntentBuilder<IntentBuilder> {

		private android.support.v4.app.Fragment supportFragment;
		private android.app.Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, DescriptionActivity3_.class);
		}

		/**
		 * Chooses the launcher in order: support fragment, framework fragment, Activity context,
		 * then a plain context, which cannot return a result and so starts the activity normally.
		 * lastOptions is passed on API 16 and above.
		 */
		@Override
		public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							context.startActivity(intent, lastOptions);
						} else {
							context.startActivity(intent);
						}
					}
				}
			}
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
	}

}
