/*
 * Holds the server address and a table that maps each API function name to its server path, and
 * starts one asynchronous XML request per call. The request side, CXMLApiParams, looks up its
 * mFunction in API_MAP to get the path it posts to. The task then parses the reply and delivers it
 * to the given listener on the main thread.
 */
package com.brabelor.http;

import android.content.Context;

import com.brabelor.http.task.CXMLApiParams;
import com.brabelor.http.task.CXMLApiTask;
import com.brabelor.http.task.CXMLApiTask.onXMLApiResultListener;

import java.util.HashMap;

public class CSyncApi {
	/**
	 * Read once at class load, and API_HOST is built from it during the same initialization, so
	 * assigning hostName later does not change API_HOST.
	 */
	public static String hostName = System.getProperty("brabelor.host", "m.adnetwork.example");
	public static String API_HOST = "http://" + hostName;
	/**
	 * URIUtils.createURI leaves out the port when it is not positive, so -1 makes the URI use the
	 * scheme's default port.
	 */
	public static int API_PORT = -1;

	public static final String API_APP_STARTED = "app_started";

	public static final String API_CHECK_PUBLISH_STATE = "check_publish_state";
	
	// 포인트 조회
	public static final String API_GET_POINT = "get_point";
	
	// 포인트 전환 요청
	public static final String API_WITHDRAW_POINT = "withdraw_point";
	
	public static final String API_CHECK_POPUP_COUNT = "check_popup_count";

	public static final String API_ACTION_COMPLETED = "action_completed";
		
	public static final String API_CHECK_AD_STATUS = "check_ad_status";
	
	// 기능 이름 -> 서버 경로
	public static final HashMap API_MAP = new HashMap();
	
	
	static{
		API_MAP.put(API_APP_STARTED,  	 	"/api_adv/app_started.php");
		API_MAP.put(API_ACTION_COMPLETED,  	"/api_adv/action_completed.php");
		
		API_MAP.put(API_CHECK_PUBLISH_STATE,"/partner/check_publish_state.php");
		API_MAP.put(API_GET_POINT,			"/partner/get_point.php");
		API_MAP.put(API_WITHDRAW_POINT, 	"/partner/withdraw_point.php");
		
		API_MAP.put(API_CHECK_POPUP_COUNT, 	"/partner/check_popup_count.php");
		
		API_MAP.put(API_CHECK_AD_STATUS, 	"/api_sdk/ad_chk.php");
		
	};

	
	/**
	 * A new task is built for every call because an AsyncTask can be executed only once; the
	 * listener is set before execute so that onPostExecute can find it.
	 */
	public static void send_get_xml_data(Context context, onXMLApiResultListener callback, CXMLApiParams requestParam) {
		 CXMLApiTask apiTask = new CXMLApiTask(context);
		 apiTask.setOnNetResultListener(callback);
		 apiTask.execute(requestParam);
	}
}
