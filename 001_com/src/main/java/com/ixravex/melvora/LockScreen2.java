/*
 * Runs the lock screen itself. onCreate places the window over the keyguard, builds a pager with
 * its adapter, hands both to LockScreenLayout2 and registers this activity as the layout's result
 * listener. Actions in that layout come back to onResult as integer codes, which open another app
 * or screen or close the lock screen. openCampaign either hands a campaign to CampaignService or
 * binds the service lazily; this class only reads campaignService and serviceBound and never sets
 * them to a bound state. The receiver registered in onCreate, and any binding, are released in
 * onDestroy, while onStart and onStop show and hide the layout.
 */
package com.ixravex.melvora;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.adapter.ScreenAdapter;
import com.ixravex.melvora.data.Campaign;
import com.ixravex.melvora.listener.LockScreenResultListener;
import com.ixravex.melvora.popup.BaseMenuPopupActivity;
import com.ixravex.melvora.popup.CameraSelectPopup;
import com.ixravex.melvora.service.CampaignService;
import com.ixravex.melvora.util.AnalyticsLogger;
import com.ixravex.melvora.util.AppInstallChecker;
import com.ixravex.melvora.util.CampaignReporter;
import com.ixravex.melvora.util.DeviceInfo;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.IntPrefs;
import com.ixravex.melvora.util.IntentFactory;
import com.ixravex.melvora.util.MessageLanguageUtil;
import com.ixravex.melvora.view.LockScreenLayout2;
import com.ixravex.melvora.view.ScreenPagerView2;

import java.lang.reflect.Method;
import java.util.List;

public class LockScreen2 extends BaseMenuPopupActivity implements LockScreenResultListener {

	private ScreenPagerView2 screenPager;
	private ScreenAdapter pagerAdapter;

	LockScreenLayout2 lockScreenLayout;

	/**
	 * Latest campaign passed to openCampaign; it is stored before any bind starts.
	 */
	Campaign campaign;

	CampaignService campaignService;

	private BroadcastReceiver updateReceiver = new UpdateBroadcastReceiver(this);

	boolean serviceBound = false;
	private ServiceConnection serviceConnection = new CampaignServiceConnection(this);

	/**
	 * Starts a message update. The progress dialog is built here but not shown here; it goes to
	 * OnDropListener along with the update callback.
	 */
	final void showUpdateProgress() {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.update_message));

		MessageLanguageUtil.updateMessages(getApplicationContext(), true, new OnDropListener(this, progressDialog));
	}

    // Asks the window manager, through hidden APIs, to deliver system key events to this activity
    private void grabSystemKeys() {
        // Step one looks up the window service binder through the hidden ServiceManager class. If
        // that reflection fails, the method returns and step two is skipped.
        Object obj;
        try {
            final Class c = Class.forName("android.os.ServiceManager");
            final Method m = c.getMethod("getService", String.class);
            obj = m.invoke(null, "window");
        } catch (final Exception e) {
            return;
        }
        try {
            // Step two converts the binder with IWindowManager.Stub.asInterface and calls
            // requestSystemKeyEvent for this component. Only the first nested class is checked,
            // and every exception is swallowed, so where these methods are absent the call does
            // nothing.
            Class<?> stubclass = Class.forName("android.view.IWindowManager");
            Method requestSystemKeyEvent = stubclass.getMethod("requestSystemKeyEvent", int.class, ComponentName.class, boolean.class);

            Class[] subClasses = stubclass.getClasses();
            if (0 < subClasses.length) {
                Class stubclass2 = subClasses[0];
                if (stubclass2.getName().equals("android.view.IWindowManager$Stub")) {
                    Method asInterface = stubclass2.getMethod("asInterface", IBinder.class);
                    Object stubInstance = asInterface.invoke(stubclass2, obj);
                    Object windowManager = stubclass.cast(stubInstance);
                    requestSystemKeyEvent.invoke(windowManager, 3, getComponentName(), true);
                }
            }
        } catch (final Exception e) {
        }
    }

	@Override
	public void onResult(int resultCode, Bundle data) {
		// Codes 0 and 1 finish the lock screen after a successful launch, and 3 only finishes it.
		// Code 2 opens shortcut selection on top without finishing, and unknown codes do nothing.
		switch (resultCode) {
			case 0:
				AnalyticsLogger.logEvent(this, "LockScreen2", "move to", "MelvoraSpace");
				// Opens the community app when its package is installed, otherwise the fallback
				// intent. If neither resolves, the toast appears and the lock screen stays open.
				try {
					if (AppInstallChecker.isInstalled(getApplicationContext(), "com.ixravex.mydolcommunity")) {
						startActivity(IntentFactory.melvoraSpaceAppIntent());
					} else {
						startActivity(IntentFactory.melvoraSpaceFallbackIntent());
					}
					finish();
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), R.string.no_available_app, Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				AnalyticsLogger.logEvent(this, "LockScreen2", "move to", "MainActivity2");
				MainActivity2_.createBuilder(this).start();
				finish();
				break;
			case 2:
				AnalyticsLogger.logEvent(this, "LockScreen2", "move to", "AppShortcutSelectActivity");
				startActivity(new Intent(this, AppShortcutSelectActivity.class));
				break;
			case 3:
				finish();
				break;
			case 10:
				// Each approach ends with break on success, which leaves the whole switch. Any
				// exception drops to the next approach, and the toast shows only when all three
				// fail.
				AnalyticsLogger.logEvent(this, "LockScreen2", "move to", "App");

				// Way 1: use launch intent
				try {
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(data.getString("packageName"));
					startActivity(launchIntent);
					finish();
					break;
				} catch (Exception e1) {
				}

				// Way 2: use package name and activity name
				try {
					// Needs both the packageName and activityName extras in data.
					ComponentName launchComponent = new ComponentName(data.getString("packageName"), data.getString("activityName"));
					Intent launchIntent = new Intent();
					launchIntent.setComponent(launchComponent);
					startActivity(launchIntent);
					finish();
					break;
				} catch (Exception e2) {
				}


				// Way 3: use package to intent
				try {
					// A launcher-category intent limited to the package lets the system pick that
					// package's entry activity.
					Intent launchIntent = new Intent(Intent.ACTION_MAIN);
					launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					launchIntent.setPackage(data.getString("packageName"));
					startActivity(launchIntent);
					finish();
					break;
				} catch (Exception e3) {
				}

				Toast.makeText(getApplicationContext(), R.string.no_available_app, Toast.LENGTH_SHORT).show();
				break;
			case 1000:
				AnalyticsLogger.logEvent(this, "LockScreen2", "move to", "Camera");
				// No camera app shows the toast; more than one opens CameraSelectPopup and closes.
				// Exactly one is launched directly, using the same three approaches as code 10.
				List<ResolveInfo> cameraActivityList = null;

				try {
					cameraActivityList = getPackageManager().queryIntentActivities(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PackageManager.MATCH_DEFAULT_ONLY);
					if (cameraActivityList.size() == 0) {
						Toast.makeText(getApplicationContext(), R.string.no_available_app, Toast.LENGTH_SHORT).show();
						break;
					} else if (cameraActivityList.size() != 1) {
						startActivity(new Intent(this, CameraSelectPopup.class));
						finish();
						break;
					}

					// Way 1: use launch intent
					try {
						Intent launchIntent = getPackageManager().getLaunchIntentForPackage(cameraActivityList.get(0).activityInfo.packageName);
						startActivity(launchIntent);
						finish();
						break;
					} catch (Exception e1) {
					}

					// Way 2: use package name and activity name
					try {
						String activityName = cameraActivityList.get(0).activityInfo.name;
						String[] splittedActivityName = activityName.split("\\.");
						// Derives a package by removing the last dotted segment and its dot from
						// the activity class name. For "a.b.Cam" the split ends in "Cam", so 7 - 3
						// - 1 = 3 characters remain, giving "a.b".
						String packageName = activityName.substring(0, activityName.length() - splittedActivityName[splittedActivityName.length - 1].length() - 1);
						ComponentName launchComponent = new ComponentName(packageName, activityName);
						Intent launchIntent = new Intent();
						launchIntent.setComponent(launchComponent);
						startActivity(launchIntent);
						finish();
						break;
					} catch (Exception e2) {
					}


					// Way 3: use package to intent
					try {
						Intent launchIntent = new Intent(Intent.ACTION_MAIN);
						launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						launchIntent.setPackage(cameraActivityList.get(0).activityInfo.packageName);
						startActivity(launchIntent);
						finish();
						break;
					} catch (Exception e3) {
					}
				} catch (Exception e) {
				}

				// Reached when the single camera app could not be started, or when the activity
				// query itself threw.
				Toast.makeText(getApplicationContext(), R.string.no_available_app, Toast.LENGTH_SHORT).show();
				break;
		}
	}

	/**
	 * Type "77" only starts the intent from IntentFactory and is not reported. Every other type
	 * opens the campaign URL in a browser and is reported through CampaignReporter with a null
	 * third argument.
	 */
	public void openCampaign(Campaign campaign) {
		this.campaign = campaign;

		if (campaign.getType().equals("77")) {
			startActivity(IntentFactory.campaignIntent());
		} else {
			// With a live service, the campaign is handed over at once, and type "1" also asks it
			// to download the target. Without one, the service is bound instead and no download is
			// requested in this call.
			if (campaignService != null) {
				campaignService.setCampaign(campaign);

				if (campaign.getType().equals("1")) {
					campaignService.requestDownload(campaign.getTarget());
				}
			} else {
				Intent intent = new Intent(this, CampaignService.class);
				bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			}

			StringBuilder stringBuilder = new StringBuilder(campaign.getUrl());

			// The language is appended only for type "0", with a leading &, so the stored URL must
			// already carry a query string. A language starting with "zh" adds "&lang=ch", and
			// anything not Korean or Chinese adds "&lang=en".
			if (campaign.getType().equals("0")) {
				String lang = DeviceInfo.getLanguage(getApplicationContext());
				if (lang.startsWith("ko")) {
					stringBuilder.append("&lang=ko");
				} else if (lang.startsWith("zh")) {
					stringBuilder.append("&lang=ch");
				} else {
					stringBuilder.append("&lang=en");
				}
			}

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setData(Uri.parse(stringBuilder.toString()));

			startActivity(intent);

			CampaignReporter.report(getApplicationContext(), campaign, null);
		}
	}

	/**
	 * Overridden with no body, so the back key does not close the lock screen; every exit goes
	 * through onResult.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With hideNotibar set, the window is also fullscreen. Both branches show the window over
		// the keyguard and dismiss it.
		if (FlagPrefs.getBoolean(getApplicationContext(), "hideNotibar")) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
							WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
							WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		}

		setContentView(R.layout.lockscreen2);

		screenPager = (ScreenPagerView2) findViewById(R.id.screenPager);
		// The transition effect is an int read from preferences. Pager and adapter must exist
		// before lockScreenLayout receives them and init runs.
		screenPager.setTransitionEffect(IntPrefs.getInt(getApplicationContext(), "pageEffect2"));
		pagerAdapter = new ScreenAdapter(this, screenPager);

		screenPager.setAdapter(pagerAdapter);

		lockScreenLayout = (LockScreenLayout2) findViewById(R.id.screenLayout);
		lockScreenLayout.setPagerAndAdapter(screenPager, pagerAdapter);
		lockScreenLayout.init();

		// From here on, actions in the layout arrive in onResult.
		lockScreenLayout.setLockScreenResult(this);

		ImageLoader.getInstance().displayImage("drawable://2130837683", (ImageView) findViewById(R.id.bgCamera));

		IntentFilter intentFilter = new IntentFilter();
		// UpdateBroadcastReceiver handles both actions; the registration lasts until onDestroy.
		intentFilter.addAction("com.ixravex.melvora.LockScreen.UPDATE_MENT_ON_LOCKSCREEN");
		intentFilter.addAction("com.ixravex.melvora.LockScreen.CAMPAIGN_CLICK");
		registerReceiver(updateReceiver, intentFilter);

		// Runs last; if the hidden APIs fail, it returns silently and the lock screen carries on
		// without it.
		grabSystemKeys();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unbinds only while the flag is true, because unbinding a connection that was never bound
		// throws; the flag is then cleared.
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}

		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
		// the try lets onDestroy continue, so release still runs.
		try {
			unregisterReceiver(updateReceiver);
		} catch (Exception e) {
		}

		lockScreenLayout.release();
	}

	@Override
	public void onStart() {
		super.onStart();

		// The layout is shown on every start and hidden on every stop, so it follows visibility
		// rather than creation.
		lockScreenLayout.show();
	}

	@Override
	public void onStop() {
		super.onStop();

		lockScreenLayout.hide();
	}
}
