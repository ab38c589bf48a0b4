/*
 * Reacts to screen off and on. On screen off, it calls ScreenOffHelper, and when the lockScreenOn
 * flag is set and the call-state listener reports idle, it starts LockScreen2. If that launch
 * fails, it tries an action intent and then a PendingIntent. It then starts the MQTT service
 * whatever the result. On screen on, it sends an app-specific broadcast.
 */
package com.ixravex.melvora.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melvora.mqtt.MqttService2;
import com.ixravex.melvora.LockScreen2;
import com.ixravex.melvora.service.PhoneStateMonitor;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.ScreenOffHelper;

public class ScreenReceiver extends BroadcastReceiver {
	private PhoneStateMonitor listener;

	public ScreenReceiver() {
		
	}
	
	/**
	 * ScreenService registers the receiver through this constructor, passing the listener it
	 * registers for call-state changes.
	 */
	public ScreenReceiver(Context context, PhoneStateMonitor listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		if(Intent.ACTION_SCREEN_OFF.equals(action)) {
			ScreenOffHelper.onScreenOff(context);
			/** 잠금화면 기능이 켜져 있으면 **/
			if(FlagPrefs.getBoolean(context, "lockScreenOn")) {
				// The lock screen is launched only while the call state reads as idle.
				if(listener.isIdle()) {
					/**
	            	 * 잠금화면 띄우기
	            	 */
					try {
		                Intent lockScreen = new Intent(context, LockScreen2.class);
		                // NEW_TASK is needed because a receiver's context is not an activity;
		                // CLEAR_TOP reuses an existing LockScreen2 by clearing what sits above it.
		                lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                lockScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                context.startActivity(lockScreen);
		            } catch (Exception e) {
		                try {
		                    /*
		                     * 편법, intent-filter 로 ACTIVITY 여는 방법
		                     */
		                	Intent lockScreen = new Intent("com.ixravex.melvora.LockScreen2");
		                	lockScreen.addCategory(Intent.CATEGORY_DEFAULT);
		                    lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                    lockScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                    context.startActivity(lockScreen);
		                } catch (Exception e2) {
		                    /*
		                     * 편법, PendingIntent 로 애플리케이션 실행 시키기, 편법 중의 편법
		                     */
		                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, LockScreen2.class), 0);
		                    try {
		                        pendingIntent.send();
		                    } catch (PendingIntent.CanceledException e1) {

		                    }
		                }
		            }
				}
			}
            
            /** Pref 값 참조하지 않고 바로 mqtt 가 있는 서비스 가동 **/
            try {
            	Intent service;
            	// From Lollipop on, startService rejects implicit intents, so the explicit class
            	// is used there and the action string only on older releases.
            	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            		service = new Intent("com.melvora.MqttService2.start");
            	} else {
            		service = new Intent(context, MqttService2.class);
            	}
            	
            	service.putExtra("from", context.getPackageName());
                context.startService(service);
			} catch(Exception e) {
				
			}
		} else if(Intent.ACTION_SCREEN_ON.equals(action)) {
			// Passes screen-on to listeners of this app-specific action.
			context.sendBroadcast(new Intent("com.ixravex.melvora.receiver.ScreenReceiver.SCREEN_ON_RESUME"));
		}
	}
}
