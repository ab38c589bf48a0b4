package com.ixravex.melvora.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixravex.melvora.NotificationConfigActivity2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.receiver.ScreenReceiver;
import com.ixravex.melvora.util.AppIconLoader;
import com.ixravex.melvora.util.IconType;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.StringUtil;
import com.ixravex.melvora.util.DisplayUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Foreground service that keeps the app's background parts running. onCreate registers the
 * call-state listener, a ScreenReceiver and a ShortcutChangeReceiver, and onDestroy undoes each of
 * these and cancels the alarms. Every onStartCommand rebuilds the foreground notification with up
 * to five app shortcuts read from preferences. On the first start of an instance, it also
 * schedules the restart and update alarms and may start TalkService_. It also holds lock-screen
 * state set through suspendLock and showLock.
 */
public class ScreenService extends Service {
	private ScreenReceiver screenReceiver;
	private ShortcutChangeReceiver shortcutReceiver = new ShortcutChangeReceiver(this);
	private PhoneStateMonitor phoneListener = new PhoneStateMonitor(this);
	
	private final IBinder binder = new ServiceBinder(this);
	
	private int notificationId = 617;
	
	private AppIconLoader iconLoader;
	
	final void updateNotification() {
		// Alternates the id on each call: the field starts at 617, so the first notification uses
		// 618, the next 617, and so on.
		notificationId = notificationId == 617 ? 618 : 617;
		
		// API 18 and later get the custom shortcut layout at minimum priority; older releases get
		// an empty Notification.
		if(Build.VERSION.SDK_INT > 17) {
			NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(getApplicationContext());
			nBuilder.setPriority(Notification.PRIORITY_MIN);
			nBuilder.setSmallIcon(R.drawable.notification_config);
			
			RemoteViews content = new RemoteViews(getPackageName(), R.layout.notification_layout);
			content.setOnClickPendingIntent(
					R.id.configLayout, 
					PendingIntent.getActivity(
							getApplicationContext(), 
							1, 
							new Intent(getApplicationContext(), NotificationConfigActivity2.class), 
							PendingIntent.FLAG_UPDATE_CURRENT));
			
			String appInfoListStr = AppPreferences.getString(getApplicationContext(), "notibarAppSelected");
			bindShortcuts(content, appInfoListStr);
			
			nBuilder.setContent(content);
			startForeground(notificationId, nBuilder.build());
		} else {
			startForeground(notificationId, new Notification());
		}
		
		// Runs after startForeground and only when the shortcut flag is on, reusing the same id
		// that was just posted as foreground.
		if(FlagPrefs.getBoolean(getApplicationContext(), "notibarShortcutOn")) {
			NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			nManager.notify(notificationId, new Notification());
			nManager.cancel(notificationId);
		}
	}
	
	/**
	 * These three arrays run in parallel: index i names the icon, label and click area of shortcut
	 * slot i, which allows five slots.
	 */
	private static final int[] iconIds = {
		R.id.icon1,
		R.id.icon2,
		R.id.icon3,
		R.id.icon4,
		R.id.icon5,
	};
	
	private static final int[] nameIds = {
		R.id.name1,
		R.id.name2,
		R.id.name3,
		R.id.name4,
		R.id.name5,	
	};
	
	private static final int[] appIds = {
		R.id.app1,
		R.id.app2,
		R.id.app3,
		R.id.app4,
		R.id.app5,	
	};
	
	/**
	 * Every slot is blanked first so that shortcuts from an earlier list disappear, then slots are
	 * filled from the JSON array in order. A sixth or later entry throws on its slot index inside
	 * the inner try and is skipped.
	 */
	private void bindShortcuts(RemoteViews content, String appInfoListStr) {
		if(iconLoader == null) {
			iconLoader = new AppIconLoader(getApplicationContext());
			iconLoader.setIconType(IconType.AppIcon);
		}
		
		for(int i = 0; i < iconIds.length; i++) {
			content.setImageViewBitmap(iconIds[i], null);
			content.setTextViewText(nameIds[i], "");
			content.setOnClickPendingIntent(appIds[i], null);
		}
		
		try {
			JSONArray array;
			// updateNotification passes the same preference value, so this re-read only matters
			// when that value is empty.
			if(StringUtil.isEmpty(appInfoListStr)) {
				array = new JSONArray(AppPreferences.getString(getApplicationContext(), "notibarAppSelected"));
			} else {
				array = new JSONArray(appInfoListStr);
			}
			
			final int length = array.length();
			for(int i = 0; i < length; i++) {
				JSONObject obj = array.getJSONObject(i);
				String appName = obj.getString("appName");
				String packageName = obj.getString("packageName");
				// A missing key throws outside the inner try, so the outer catch stops the loop
				// there while earlier slots stay filled.
				String activityName = obj.getString("activityName");
				
				try {
					// Request code i + 10 keeps each slot's pending intent separate from the
					// others and from the config intent's code 1; a shared code would let
					// FLAG_UPDATE_CURRENT overwrite them.
					PendingIntent intent = PendingIntent.getActivity(
							getApplicationContext(), 
							i + 10, 
							getPackageManager().getLaunchIntentForPackage(packageName),
							PendingIntent.FLAG_UPDATE_CURRENT);
					
					int size = DisplayUtil.dpToPx(getResources(), 40);
					Bitmap bitmap = iconLoader.loadIcon(packageName, activityName, new ImageSize(size, size));
					content.setImageViewBitmap(iconIds[i], bitmap);
					content.setTextViewText(nameIds[i], appName);
					content.setOnClickPendingIntent(appIds[i], intent);
				} catch(Exception e) {
					
				}
			}
		} catch(JSONException e) {
			
		}
	}
	
	public void onPhoneStateChanged(boolean onCall) {
	}
	
	private boolean lockSuspended = false;
	private LockScreenListener lockRequester;
	private Bitmap lockImage;
	
	/** The older lock screen is showing: the password lock is held back until it is left. */
	public void suspendLock(boolean force) {
		lockSuspended = true;
		if(force) lockRequester = null;
	}
	
	/**
	 * The older lock screen is being left: unless held back (force goes past that), the password
	 * lock is set, over the lock screen's picture, for the screen that asked.
	 */
	public void showLock(LockScreenListener listener, Bitmap image, boolean force) {
		// For example, after suspendLock(false), showLock(l, img, false) is ignored, while
		// showLock(l, img, true) clears the hold and sets both fields.
		if(lockSuspended && !force) return;
		lockSuspended = false;
		lockRequester = listener;
		lockImage = image;
	}
	
	/**
	 * Schedules a restart broadcast every 30 minutes, starting one second from now, and
	 * UpdateService every 24 hours, starting one hour from now. Both use inexact, device-waking
	 * elapsed-time alarms. Cancelling works because the pending intents are rebuilt with the same
	 * intents and request codes, which the system treats as matches.
	 */
	public void setAlarms(boolean enable) {
		AlarmManager aManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent restartIntent = new Intent("com.ixravex.melvora.receiver.RestartReceiver.restart");
		PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 0, restartIntent, 0);
		
		Intent updateIntent = new Intent(this, UpdateService.class);
		PendingIntent shortcutUpdateSender = PendingIntent.getService(getApplicationContext(), 1, updateIntent, 0);
		
		if(enable) {
			aManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, 30 * 60 * 1000, sender);
			aManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1 * 60 * 60 * 1000, 24 * 60 * 60 * 1000, shortcutUpdateSender);
			alarmsScheduled = true;
		} else {
			aManager.cancel(sender);
			aManager.cancel(shortcutUpdateSender);
			alarmsScheduled = false;
		}
	}
	
	/**
	 * Per-instance flag, so a recreated service schedules the alarms again on its first start.
	 */
	private boolean alarmsScheduled = false;
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onCreate() {
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		IntentFilter filter = null;
		
		screenReceiver = new ScreenReceiver(getApplicationContext(), phoneListener);
		// Screen on/off broadcasts reach only receivers registered at run time, which is why this
		// one is registered here.
		filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		registerReceiver(screenReceiver, filter);
		
		filter = new IntentFilter("com.ixravex.melvora.AppShortcutSelectActivity.APP_SHORTCUT_CHANGED");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(shortcutReceiver, filter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		
			screenReceiver = null;
		}
		
		unregisterReceiver(shortcutReceiver);
		
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		
		// Cancels the alarms so a destroyed service leaves no restart or update schedule behind.
		setAlarms(false);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		updateNotification();
		
		// Only the first start of this instance schedules alarms and may start TalkService_; later
		// starts just refresh the notification.
		if(!alarmsScheduled) {
			setAlarms(true);
			
			boolean talkOn = FlagPrefs.getBoolean(getApplicationContext(), "seontalkOn");
			if(talkOn) {
				TalkService_.intentBuilder(getApplicationContext())
					.extra("type", 1)
					.start();
			}
		}
		
		// If the process is killed, the system restarts the service and delivers the last intent
		// again.
		return START_REDELIVER_INTENT;
	}
}
