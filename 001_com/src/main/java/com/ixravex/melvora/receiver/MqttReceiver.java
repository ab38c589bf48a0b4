/*
 * Handles broadcasts from the MQTT client: a status action is accepted, and a received-message
 * action carries a topic and a JSON body. The body is parsed into a PushMessage and passed through
 * shouldShowMessage, which applies the on/off, idol, language, country and duplicate checks and
 * records the id. A message that passes is shown as a notification when its topic starts with
 * "/noti", or appended to the lock-screen message file when it starts with "/lockscreen". Its
 * "talk" object is then stored in the main chat room. The context field is set first in onReceive
 * and read by every helper, and any exception along the way drops the message silently.
 */
package com.ixravex.melvora.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.telephony.TelephonyManager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.TalkMessage;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.data.PushMessage;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.AppInstallChecker;
import com.ixravex.melvora.util.StringUtil;
import com.ixravex.melvora.util.JsonUtil;
import com.ixravex.melvora.util.StorageUtil;
import com.ixravex.melvora.util.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class MqttReceiver extends WakefulBroadcastReceiver {
	private Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Set before any helper runs, since all of them read this field instead of taking a
		// context argument.
		this.context = context.getApplicationContext();
		
		String action = intent.getAction();
		
		if("com.melvora.mqtt.STATUS".equals(action)) {
			handleStatus(intent);
		} else if("com.melvora.mqtt.MSGRECVD".equals(action)) {
			String topic = intent.getStringExtra("com.melvora.mqtt.MSGRECVD_TOPIC");
			
			String content = intent.getStringExtra("com.melvora.mqtt.MSGRECVD_MSGBODY");
			
			try {
				// A body that is not valid JSON throws here, and the catch below drops the whole
				// message without a trace.
				JSONObject json = new JSONObject(content);
				
				PushMessage pushMessage = JsonUtil.parsePushMessage(json);
				// shouldShowMessage also records the id as seen, so it must be called exactly once
				// per incoming message.
				if(shouldShowMessage(pushMessage)) {
					// A topic that matches neither prefix still reaches the talk step below; a
					// null topic throws and drops the message.
					if(topic.startsWith("/noti")) {
						showNotification(pushMessage);
					} else if(topic.startsWith("/lockscreen")) {
						saveLockScreenMessage(pushMessage, json);
					}
					
					JSONObject talk = JsonUtil.getJSONObject(json, "talk");
					// Runs for every accepted message whatever its topic; a missing "talk" object
					// is ignored inside saveTalkMessage.
					saveTalkMessage(talk);
				}
			} catch(Exception e) {
				
			}
		}
	}
	
	private void handleStatus(Intent intent) {
		
	}
	
	/**
	 * Keeps a JSON array of raw lock-screen messages in one file: the file is read whole, and the
	 * message is appended only if no stored entry has the same "id". For example, if the file
	 * holds [{"id":"a"}], a push with id "a" leaves it unchanged, while id "b" rewrites it with
	 * two entries. A file that no longer parses as a JSON array throws, and nothing is saved.
	 */
	private void saveLockScreenMessage(PushMessage push, JSONObject message) {
		final File file = StorageUtil.getLockScreenMessageFile(context);
		
		try {
			JSONArray array = null;
			if(file.exists()) {
				FileInputStream fis = new FileInputStream(file);
				StringBuilder builder = new StringBuilder();
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
					
					String line = null;
					while((line = reader.readLine()) != null) {
						// readLine drops line breaks, which is harmless for JSON text.
						builder.append(line);
					}
				} finally {
					fis.close();
				}
				
				array = new JSONArray(builder.toString());
				
			} else {
				array = new JSONArray();
			}
			
			String id = push.getId();
			
			boolean exist = false;
			
			final int length = array.length();
			for(int i = 0; i < length; i++) {
				if(id.equals(JsonUtil.getString(array.getJSONObject(i), "id"))) {
					exist = true;
					break;
				}
			}
			
			if(!exist) {
				array.put(message);
				
				// Opening without append truncates the file, so the full array, old entries
				// included, is written back each time.
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(array.toString().getBytes());
				} finally {
					fos.close();
				}
			}
		} catch(Exception e) {
			
		}
	}
	
	/**
	 * Stores an incoming talk as a chat message in the room flagged isMain, then updates that
	 * room's timestamp and last message so they match the newest entry. If no main room exists,
	 * get(0) throws, and the catch in onReceive swallows it.
	 */
	private void saveTalkMessage(JSONObject talk) {
		if(talk != null) {
			TalkRoom room = (TalkRoom) TalkRoom.find(TalkRoom.class, "isMain=true", null).get(0);
			
			TalkMessage message = new TalkMessage();
			message.setType(1);
			message.setTimestamp(System.currentTimeMillis());
			message.setRoomId(room.getId());
			message.setStatus(1);
			message.setRequestMessage("");
			
			message.setMessage(JsonUtil.getString(talk, "msg"));
			message.setMsgServerId(JsonUtil.getLong(talk, "id"));
			message.setLink(JsonUtil.getString(talk, "url"));
			message.setImage(JsonUtil.getString(talk, "image"));
			message.setButton(JsonUtil.getString(talk, "button_text"));
			message.save();
			
			// The room reuses the message's own timestamp, so both records carry the same time.
			room.setTimestamp(message.getTimestamp());
			room.setLastMessage(message.getMessage());
			room.save();
		}
	}
	
	/**
	 * Returns true only when every check passes in order. The duplicate check comes last because
	 * it writes: an id is recorded only for a message that has already passed all the other
	 * checks.
	 */
	private boolean shouldShowMessage(PushMessage message) {
		/** 1. 켜졌는지 **/
		if(!message.isForced() && !FlagPrefs.getBoolean(context, "PushOn")) return false;
		
		/** 2. 해당 최애꺼 인지 **/
		String idolId = message.getIdolId();
		if(!StringUtil.isEmpty(idolId)) {
			if(!idolId.equals(AppPreferences.getString(context, "idolId"))) return false;
		}
		
		/** 3. 해당 언어가 맞는지 **/
		String targetLang = message.getLanguage();
		String currentLang = DeviceInfo.getLanguage(context);
		
		boolean sameLanguage = false;
		// Chinese targets are matched against the app's language resource rather than the device
		// language. An "en" target goes to any device whose language is neither "zh" nor "ko", so
		// "ja" passes and "ko" does not.
		if("zh-rCN".equals(targetLang)) {
			sameLanguage = context.getString(R.string.language).equals("zh-rCN");
		} else if("zh-rTW".equals(targetLang)) {
			sameLanguage = context.getString(R.string.language).equals("zh-rTW");
		} else if("en".equals(targetLang)) {
			sameLanguage = !(currentLang.equals("zh") || currentLang.equals("ko"));
		} else {
			// A message with no language compares against null here and is never shown.
			sameLanguage = currentLang.equals(targetLang);
		}
		
		if(!sameLanguage) return false;
		
		/** 4. 해당 국가가 맞는지 **/
		String currentCountry = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
		if(StringUtil.isEmpty(currentCountry)) {
			// SIM 이 없을때 유요
			currentCountry = DeviceInfo.getCountry(context);
		}
		
		String targetCountry = message.getCountry();
		// An empty target country means the message goes to every country.
		if(!StringUtil.isEmpty(targetCountry)) {
			if(!targetCountry.equals(currentCountry)) return false;
		}
		
		/** 5. 중복은 아닌지 **/
		try {
			// If the stored list is not JSON array text, this throws and the method falls through
			// to false, so no message passes.
			JSONArray array = new JSONArray(AppPreferences.getString(context, "notificationList"));
			final int length = array.length();
			for(int i = 0; i < length; i++) {
				if(array.getString(i).equals(message.getId())) {
					return false;
				}
			}
			
			// The id is saved before the caller shows or stores anything, so a repeat of the same
			// id is rejected even if handling the first one failed.
			array.put(message.getId());
			AppPreferences.putString(context, "notificationList", array.toString());
			return true;
		} catch(Exception e) {
			
		}
		
		return false;
	}
	
	/**
	 * Chooses where a tap leads: with no package, the URL opens in whatever handles it. With an
	 * installed package, the URL is sent to that app. Otherwise the store page for the package
	 * opens.
	 */
	private void showNotification(PushMessage message) {
		String pkgName = message.getPackageName();
		String url = message.getUrl();
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		if(StringUtil.isEmpty(pkgName)) {
			intent.setData(Uri.parse(url));
		} else {
			boolean appInstalled = AppInstallChecker.isInstalled(context, pkgName);
			if(appInstalled) {
				// 앱이 설치되어 있으면 해당 앱으로 바로 열기
				intent.setData(Uri.parse(url));
				intent.setPackage(pkgName);
			} else {
				// 앱이 설치되어 있지 않으면 구글 플레이 화면 이동
				intent.setData(Uri.parse("market://details?id=" + pkgName));
			}
		}
		
		String title = message.getTitle();
		String content = message.getContent();
		
		NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context);
		nBuilder.setSmallIcon(Build.VERSION.SDK_INT >= 21 ? R.drawable.melvora3 : R.mipmap.ic_launcher);
		nBuilder.setContentTitle(StringUtil.isEmpty(title) ? context.getString(R.string.app_name) : title);
		nBuilder.setContentText(content);
		nBuilder.setTicker(content);
		nBuilder.setAutoCancel(true);
		// Request code 0 with FLAG_UPDATE_CURRENT means every new push rewrites the same pending
		// intent instead of creating another.
		nBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(nBuilder);
		style.setBigContentTitle(StringUtil.isEmpty(title) ? context.getString(R.string.app_name) : title);
		style.bigText(content);
		nBuilder.setStyle(style);
		
		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id means each new push replaces the previous notification rather than adding to
		// the list.
		nManager.notify(309, nBuilder.build());
	}
}
