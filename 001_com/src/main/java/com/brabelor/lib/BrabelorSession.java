/*
 * Static entry point that connects the host app to a remote XML API and opens the SDK's screens.
 * Each call reads partner_id from the app's manifest meta-data and fills a CXMLApiParams with a
 * function name and parameters. Synchronous methods run the request on the caller's thread with a
 * new DefaultHttpClient and return a number taken from the parsed reply. Asynchronous methods pass
 * the request to CSyncApi.send_get_xml_data, and the reply comes back through the one shared
 * listener, which picks its handling by function name. State lives in static fields, so setUserId
 * and setMarket must run before the calls that send cust_id or market, and the last async caller's
 * context and callback receive every reply.
 */
package com.brabelor.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brabelor.http.CSyncApi;
import com.brabelor.http.execption.ParsingException;
import com.brabelor.http.task.CXMLApiParams;
import com.brabelor.http.task.CXMLApiTask.onXMLApiResultListener;
import com.brabelor.http.util.RedLog;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;

/**
 * {@link BrabelorSession}는 Brabelor 서버와의 HTTP 통신을 처리한다.<br>
 * <br>
 */
public class BrabelorSession {
	/**
	 * Milliseconds, used for both the connection timeout and the socket read timeout, so a
	 * synchronous call waits up to 10 s to connect and up to 10 s on any stalled read before it
	 * fails and returns -1.
	 */
	private static final int HTTP_TIMEOUT = 10000;

	/**
	 * Holds the last point value from the synchronous get/withdraw calls: 0 before the request, -1
	 * after a failed one, otherwise the server's "point". The async paths also reset it, but the
	 * listener reports its own local value.
	 */
	private static int point = 0;
	/**
	 * Shared by every method. Synchronous calls return it, and for check_ad_status the listener
	 * reads it when the reply arrives, to forward the pre-check codes 10 to 13 set by
	 * showAdsyncDetail.
	 */
	static int status = 0;

	/**
	 * Re-read from meta-data on each call but never cleared first. If a later read fails, the
	 * value from an earlier call stays, and the "partner_id is null" checks pass with it.
	 */
	static String partner_id = null;
	/**
	 * Holds the identifier computed by the last method that derived it. It is encrypted, and
	 * URL-encoded too unless checkAdsyncPopup filled it. showAdsyncPopup reads it after its own
	 * checkAdsyncPopup call.
	 */
	static String device_id = null;
	/**
	 * Set only by setMarket; it may still be null when sent as "market" or put into an Intent.
	 */
	static String market_id = null;
	/**
	 * Set only by setUserId; checkAdsyncPopup, the point calls and showAdsyncPopup stop early
	 * while it is null.
	 */
	static String cust_id = null;

	/**
	 * While true, showAdsyncPopup returns at once. Only setPopup changes it, so the caller decides
	 * when a popup counts as showing.
	 */
	private static boolean ispopup = false;
	/**
	 * Ad number kept by showAdsyncDetail so the listener can pass it to AdsyncDetail once the
	 * reply arrives.
	 */
	static String strAdNo = null;
	/**
	 * Each async call overwrites this single context slot before sending, and the listener uses
	 * whatever value is stored when the reply comes back.
	 */
	static Context mCtx;
	/**
	 * Single callback slot. A second async call made before the first reply replaces it, so both
	 * replies go to the newer callback.
	 */
	static SessionCallback mCallback;

	/**
	 * Synchronous "action_completed" report. Returns 0 when ctx or partner_id is missing, -1 when
	 * sending or parsing fails, and otherwise the reply's "status". It blocks for the whole round
	 * trip.
	 */
	public static final int actionCompleted(Context ctx) {
		if (ctx == null) {
			RedLog.e("Context is null!!");
			return 0;
		}

		// metaData에서 partner_id를 읽어옴
		try {
			// GET_META_DATA is needed for metaData to be filled. When the app declares no
			// meta-data, metaData is null and getString throws the NullPointerException caught
			// below.
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			partner_id = ai.metaData.getString("partner_id");
		} catch (PackageManager.NameNotFoundException e) {
			RedLog.e("Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		} catch (NullPointerException e) {
			RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
		}

		// The only stop after the meta-data read: any failure above shows up here as a null
		// partner_id, unless an earlier call left a value behind.
		if (partner_id == null) {
			RedLog.e("partner_id is null!!");
			return 0;
		} else {
			RedLog.i("partner_id:" + partner_id);
		}

		// 사용자 디바이스 아이디 처리
		TelephonyManager tManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Derivation: take the telephony device id. It becomes "" when null or when no SIM is
		// present, and "" falls back to the Wi-Fi MAC address. For example, a phone with a SIM
		// sends its device id, and a tablet without one sends its MAC.
		device_id = tManager.getDeviceId();
		if (device_id == null) {
			device_id = "";
		} else {
			// A device id read while the SIM is absent is dropped, so such devices take the MAC
			// path below.
			if (tManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
				device_id = "";
			} else {
				device_id = tManager.getDeviceId();
			}
		}
		// The MAC comes from the current Wi-Fi connection info; the platform may return a
		// placeholder or null here.
		if (device_id.equals("")) {
			WifiManager wm_mac_address = (WifiManager) ctx
					.getSystemService(Context.WIFI_SERVICE);
			device_id = wm_mac_address.getConnectionInfo().getMacAddress();
		}

		RedLog.d("device_id" + ": " + String.format("origin => %s", device_id));
		// The two-argument encrypt is followed by URL encoding. If either step throws, device_id
		// keeps the value it had at that point: the plain id if encryption failed, or the
		// encrypted but unencoded text if encoding failed.
		try {
			device_id = AES_Util.encrypt(device_id, true);
			device_id = URLEncoder.encode(device_id, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reset so that a leftover status from an earlier call cannot leak into this call's return
		// value.
		status = 0;
		// mFunction names the server function; together with the parameters it is what
		// makeRequestRes turns into the request.
		CXMLApiParams task1 = new CXMLApiParams();
		task1.mFunction = "action_completed";
		task1.setParameter("app_id", partner_id);
		task1.setParameter("device_id", device_id);

		CXMLApiParams result = null;
		//----------------------------- network
		try {
			HttpUriRequest req = null;

			RedLog.i("NetWork Start!!");
			// Building the request can throw, and the catch blocks below handle that the same way
			// as a network failure.
			req = task1.makeRequestRes();
			RedLog.v("network send " + task1.getClass().getSimpleName());
			// The final URL is kept on the task for logging only; nothing later in this method
			// reads it.
			task1.mUrl = req.getURI().toASCIIString();

			RedLog.v("network detail uri " + req.getURI().toASCIIString());

			// A fresh client per call, closed in the finally below, so no connection state is
			// shared between calls.
			DefaultHttpClient client = new DefaultHttpClient();
			// Expect-continue is off, so the request goes out at once instead of first waiting for
			// a 100 Continue reply.
			client.getParams().setParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_TIMEOUT);
			client.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, HTTP_TIMEOUT);

			try {
				HttpResponse response = client.execute(req);
				RedLog.i("network parsing start " + task1.getClass().getSimpleName());
				HttpEntity resEnt = response.getEntity();

				// result is assigned before parsing and carries the same function name as the
				// request. If parsorRes throws, result is non-null and the mSucceed check below
				// decides the outcome.
				result = new CXMLApiParams();
				result.mFunction = task1.mFunction;
				result.parsorRes(resEnt);
			} finally {
				// Runs whether execute or parsing succeeds or throws, releasing this one-off
				// client's connections.
				client.getConnectionManager().shutdown();
			}

		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (UnknownHostException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (ParsingException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		}
		
		
		//----------------------------- end network
		if (result != null && result.mSucceed) {
			status = result.result_int("status");
		} else {
			status = -1;
		}
		return status;
		
	}

	/**
	 * Same flow as actionCompleted, with function "app_started": 0 for missing ctx or partner_id,
	 * -1 on failure, else the reply's "status".
	 */
	public static final int appStarted(Context ctx) {
		if (ctx == null) {
			RedLog.e("Context is null!!");
			return 0;
		}

		// metaData에서 partner_id를 읽어옴
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			partner_id = ai.metaData.getString("partner_id");
		} catch (PackageManager.NameNotFoundException e) {
			RedLog.e("Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		} catch (NullPointerException e) {
			RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
		}

		if (partner_id == null) {
			RedLog.e("partner_id is null!!");
			return 0;
		} else {
			RedLog.i("partner_id:" + partner_id);
		}

		// 사용자 디바이스 아이디 처리
		TelephonyManager tManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Same device id derivation and encryption as in actionCompleted.
		device_id = tManager.getDeviceId();

		if (device_id == null) {
			device_id = "";
		} else {
			if (tManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
				device_id = "";
			} else {
				device_id = tManager.getDeviceId();
			}
		}

		if (device_id.equals("")) {
			WifiManager wm_mac_address = (WifiManager) ctx
					.getSystemService(Context.WIFI_SERVICE);
			device_id = wm_mac_address.getConnectionInfo().getMacAddress();
		}

		RedLog.d("device_id" + ": " + String.format("origin => %s", device_id));
		try {
			device_id = AES_Util.encrypt(device_id, true);
			device_id = URLEncoder.encode(device_id, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Cleared before the request so that the return value comes only from this call.
		status = 0;
		CXMLApiParams task1 = new CXMLApiParams();
		task1.mFunction = "app_started";
		task1.setParameter("app_id", partner_id);
		task1.setParameter("device_id", device_id);
		CXMLApiParams result = null;
		//----------------------------- network
		try {
			HttpUriRequest req = null;

			RedLog.i("NetWork Start!!");
			req = task1.makeRequestRes();
			RedLog.v("network send " + task1.getClass().getSimpleName());
			task1.mUrl = req.getURI().toASCIIString();

			RedLog.v("network detail uri " + req.getURI().toASCIIString());

			DefaultHttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_TIMEOUT);
			client.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, HTTP_TIMEOUT);

			try {
				HttpResponse response = client.execute(req);
				RedLog.i("network parsing start " + task1.getClass().getSimpleName());
				HttpEntity resEnt = response.getEntity();

				result = new CXMLApiParams();
				result.mFunction = task1.mFunction;
				result.parsorRes(resEnt);
			} finally {
				client.getConnectionManager().shutdown();
			}

		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (UnknownHostException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (ParsingException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		}

		//----------------------------- end network
		if (result != null && result.mSucceed) {
			status = result.result_int("status");
		} else {
			status = -1;
		}

		return status;

	}
	// 에드싱크, 아이템 상세 URL호출 .
	public static final int checkAdsyncApi(Context ctx, String strAdsKey) {
		if (ctx == null) {
			RedLog.e("Context is null!!");
			return 10;
		}

		// metaData에서 partner_id를 읽어옴
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			partner_id = ai.metaData.getString("partner_id");
		} catch (PackageManager.NameNotFoundException e) {
			RedLog.e("Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		} catch (NullPointerException e) {
			RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
		}

		if (partner_id == null) {
			RedLog.e("partner_id is null!!");
			return 13;
		} else {
			RedLog.i("partner_id:" + partner_id);
		}

		// This 1 is only a starting value; every path below overwrites it before the return.
		status = 1;
		CXMLApiParams task1 = new CXMLApiParams();
		task1.mFunction = "check_ad_status";

		task1.setParameter("partner_id", partner_id);
		// strAdsKey is sent as given, null included; unlike showAdsyncDetail, this method does not
		// check it.
		task1.setParameter("ad_no", strAdsKey);
		CXMLApiParams result = null;
		//----------------------------- network
		try {
			HttpUriRequest req = null;
			
			RedLog.i("NetWork Start!!");
			req = task1.makeRequestRes();
			RedLog.v("network send " + task1.getClass().getSimpleName());
			task1.mUrl = req.getURI().toASCIIString();
			
			RedLog.v("network detail uri " + req.getURI().toASCIIString());
			
			DefaultHttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_TIMEOUT);
			client.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, HTTP_TIMEOUT);
			
			try {
				HttpResponse response = client.execute(req);
				RedLog.i("network parsing start " + task1.getClass().getSimpleName());
				HttpEntity resEnt = response.getEntity();

				result = new CXMLApiParams();
				result.mFunction = task1.mFunction;
				result.parsorRes(resEnt);
			} finally {
				client.getConnectionManager().shutdown();
			}
			
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (UnknownHostException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (ParsingException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		}
		
		//----------------------------- end network
		if (result != null && result.mSucceed) {
			status = result.result_int("status");
			// The server's "msg" is only logged; callers receive just the integer status.
			RedLog.i("checkAdsyncApi msg: "+result.result_string("msg") );
		} else {
			status = -1;
		}

		return status;

	}

	// 팝업 노출 횟수를 서버에서 조회하는 부분.
	public static final int checkAdsyncPopup(Context ctx) {
		if (ctx == null) {
			RedLog.e("Context is null!!");
			return 0;
		} else if (cust_id == null) {
			RedLog.e("cust_id is null!!");
			return 0;
		}

		// metaData에서 partner_id를 읽어옴
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			partner_id = ai.metaData.getString("partner_id");
		} catch (PackageManager.NameNotFoundException e) {
			RedLog.e("Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		} catch (NullPointerException e) {
			RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
		}

		if (partner_id == null) {
			RedLog.e("partner_id is null!!");
			return 0;
		} else {
			RedLog.i("partner_id:" + partner_id);
		}

		// 사용자 디바이스 아이디 처리
		TelephonyManager tManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Same device id derivation as actionCompleted; only the encryption step below differs.
		device_id = tManager.getDeviceId();
		if (device_id == null) {
			device_id = "";
		} else {
			if (tManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
				device_id = "";
			} else {
				device_id = tManager.getDeviceId();
			}
		}
		if (device_id.equals("")) {
			WifiManager wm_mac_address = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			device_id = wm_mac_address.getConnectionInfo().getMacAddress();
		}
		RedLog.d("device_id" + ": " + String.format("origin => %s", device_id));
		try {
			// This uses the one-argument encrypt and does not URL-encode the result, unlike
			// actionCompleted and appStarted. This value is what showAdsyncPopup later passes as
			// com.brabelor.device_id.
			device_id = AES_Util.encrypt(device_id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		status = 0;
		CXMLApiParams task1 = new CXMLApiParams();
		task1.mFunction = "check_popup_count";
		task1.setParameter("partner_id", partner_id);
		task1.setParameter("device_id", device_id);
		task1.setParameter("cust_id", cust_id);
		// market_id is sent even when setMarket was never called, in which case it is null.
		// "sdk_os" is always "A" in this method.
		task1.setParameter("market", market_id);
		task1.setParameter("sdk_os", "A");
		CXMLApiParams result = null;

		//----------------------------- network
		try {
			HttpUriRequest req = null;

			RedLog.i("NetWork Start!!");
			req = task1.makeRequestRes();

			RedLog.v("network send " + task1.getClass().getSimpleName());
			task1.mUrl = req.getURI().toASCIIString();

			RedLog.v("network detail uri " + req.getURI().toASCIIString());

			DefaultHttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_TIMEOUT);
			client.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, HTTP_TIMEOUT);

			try {
				HttpResponse response = client.execute(req);
				RedLog.i("network parsing start " + task1.getClass().getSimpleName());
				HttpEntity resEnt = response.getEntity();

				result = new CXMLApiParams();
				result.mFunction = task1.mFunction;
				result.parsorRes(resEnt);
			} finally {
				client.getConnectionManager().shutdown();
			}

		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (UnknownHostException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (ParsingException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		}
		//----------------------------- end network
		if (result != null && result.mSucceed) {
			// This function's answer is read from "count", not "status", though it is still stored
			// in the shared status field.
			status = result.result_int("count");
		} else {
			status = -1;
		}
		return status;
	}

	/**
	 * Synchronous check_publish_state, sending only partner_id. Returns 0 for missing ctx or
	 * partner_id, -1 on failure, else the reply's "status".
	 */
	public static final int checkPublishState(Context ctx) {
		if (ctx == null) {
			RedLog.e("Context is null!!");
			return 0;
		}

		// metaData에서 partner_id를 읽어옴
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			partner_id = ai.metaData.getString("partner_id");
		} catch (PackageManager.NameNotFoundException e) {
			RedLog.e("Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		} catch (NullPointerException e) {
			RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
		}

		if (partner_id == null) {
			RedLog.e("partner_id is null!!");
			return 0;
		} else {
			RedLog.i("partner_id:" + partner_id);
		}
		status = 0;
		CXMLApiParams task1 = new CXMLApiParams();
		task1.mFunction = "check_publish_state";
		task1.setParameter("partner_id", partner_id);
		CXMLApiParams result = null;
		//----------------------------- network
		try {
			HttpUriRequest req = null;

			RedLog.i("NetWork Start!!");
			req = task1.makeRequestRes();
			RedLog.v("network send " + task1.getClass().getSimpleName());
			task1.mUrl = req.getURI().toASCIIString();

			RedLog.v("network detail uri " + req.getURI().toASCIIString());

			DefaultHttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_TIMEOUT);
			client.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, HTTP_TIMEOUT);

			try {
				HttpResponse response = client.execute(req);
				RedLog.i("network parsing start " + task1.getClass().getSimpleName());
				HttpEntity resEnt = response.getEntity();

				result = new CXMLApiParams();
				result.mFunction = task1.mFunction;
				result.parsorRes(resEnt);
			} finally {
				client.getConnectionManager().shutdown();
			}

		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (UnknownHostException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (ParsingException e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			RedLog.e(e.toString());
		}
		//----------------------------- end network
		if (result != null && result.mSucceed) {
			status = result.result_int("status");
		} else {
			status = -1;
		}
		return status;
		
	}

	/* 비동기 처리 */
	public final static void checkPublishState(Context ctx, SessionCallback callback) {
		
		if (ctx == null) {
			RedLog.e("Context is null!!");
			return;
		}

		if (callback == null) {
			RedLog.e("callback is null!!");
			return;
		}

		// metaData에서 partner_id를 읽어옴
		try {
			
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			partner_id = ai.metaData.getString("partner_id");
			
		} catch (PackageManager.NameNotFoundException e) {
			RedLog.e("Failed to load meta-data, NameNotFound: " + e.getMessage());
		} catch (NullPointerException e) {
			RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
		}

		// Stored before sending, because the listener takes the context and callback from these
		// fields when the reply arrives.
		mCtx = ctx;
		mCallback = callback;

		status = 0;

		CXMLApiParams task = new CXMLApiParams();
		task.mFunction = "check_publish_state";
		task.setParameter("partner_id", partner_id);
		// The shared listener handles the reply: the callback gets -1 on failure, or else the
		// reply's "status".
		CSyncApi.send_get_xml_data(mCtx, listener, task);

	}
	
	/**
	 * Async get_point. The checks run in order ctx, cust_id, partner_id, callback, and each
	 * returns without calling back, so a caller waiting on the callback gets nothing in those
	 * cases.
	 */
	public final static void getUserPoint(Context ctx, SessionCallback callback) {
		
		if (ctx == null) {
			RedLog.e("Context is null!!");
			
			return;
		}
		
		if( cust_id ==null){
			RedLog.e("cust_id is null!!");
			return;
		}
		
		// metaData에서 partner_id를 읽어옴
		try {
			
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			partner_id = ai.metaData.getString("partner_id");
			
		} catch (PackageManager.NameNotFoundException e) {
			RedLog.e("Failed to load meta-data, NameNotFound: " + e.getMessage());
		} catch (NullPointerException e) {
			RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
		}
		
		if (partner_id == null) {
			RedLog.e("partner_id is null!!");
			return;
			
		} else {
			RedLog.i("partner_id:" + partner_id);
		}
		
		if (callback == null) {
			RedLog.e("callback is null!!");
			return;
		}
		
		mCtx = ctx;
		mCallback = callback;

		// Cleared only for symmetry with the synchronous path; the listener passes its own point
		// value to the callback and leaves this field alone.
		point = 0;
		CXMLApiParams task = new CXMLApiParams();
		task.mFunction = "get_point";

		task.setParameter("partner_id", partner_id);
		task.setParameter("cust_id", cust_id);
		
		CSyncApi.send_get_xml_data(mCtx, listener, task);
	}
	
	/**
	 * Async withdraw_point, with desc sent as description. The callback gets the returned "point",
	 * or -1 on failure. Returns without any callback when ctx, cust_id, partner_id or callback is
	 * missing.
	 */
	public final static void withdrawUserPoint(Context ctx, String desc, SessionCallback callback) {
		
		if (ctx == null) {
			RedLog.e("Context is null!!");

			return;
		}
		
		if( cust_id ==null){
			RedLog.e("cust_id is null!!");
			return;
		}
		
		
		// metaData에서 partner_id를 읽어옴
		try {

			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			partner_id = ai.metaData.getString("partner_id");
		} catch (PackageManager.NameNotFoundException e) {
			RedLog.e("Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		} catch (NullPointerException e) {
			RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
		}

		
		if (callback == null) {
			RedLog.e("callback is null!!");
			return;
		}
		
		if (partner_id == null) {
			RedLog.e("partner_id is null!!");
			return;
		}
		
		// Both slots are filled only after every check passes, so a call that returns early leaves
		// the previous context and callback in place.
		mCtx = ctx;
		mCallback = callback;

		point = 0;
		CXMLApiParams task = new CXMLApiParams();
		task.mFunction = "withdraw_point";

		task.setParameter("partner_id", partner_id);
		task.setParameter("cust_id", cust_id);
		task.setParameter("description", desc);
		
		CSyncApi.send_get_xml_data(mCtx, listener, task);
	}
	
	/**
	 * Synchronous get_point. The final return of 0 covers a missing ctx, cust_id or partner_id,
	 * which looks the same as a zero balance. -1 means the request or parse failed; otherwise the
	 * value is the server's "point".
	 */
	public final static int getUserPoint(Context ctx) {
		if (ctx == null) {
			RedLog.e("Context is null!!");

		} else if ( cust_id == null) {
			RedLog.e("cust_id is null!!");

		} else {
			
			// metaData에서 partner_id를 읽어옴
			try {
				
				ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
						ctx.getPackageName(), PackageManager.GET_META_DATA);
				partner_id = ai.metaData.getString("partner_id");
			} catch (PackageManager.NameNotFoundException e) {
				RedLog.e("Failed to load meta-data, NameNotFound: "
						+ e.getMessage());
			} catch (NullPointerException e) {
				RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
			}
			
			if (partner_id == null) {
				RedLog.e("partner_id is null!!");
			} else {
				RedLog.i("partner_id:" + partner_id);

				// Reset so that the value returned below comes only from this request.
				point = 0;
				CXMLApiParams task2 = new CXMLApiParams();
				task2.mFunction = "get_point";
				task2.setParameter("partner_id", partner_id);
				task2.setParameter("cust_id", cust_id);

				CXMLApiParams result = null;
				//----------------------------- network
				try {
					HttpUriRequest req = null;

					RedLog.i("NetWork Start!!");
					req = task2.makeRequestRes();
					RedLog.v("network send " + task2.getClass().getSimpleName());
					task2.mUrl = req.getURI().toASCIIString();

					RedLog.v("network detail uri " + req.getURI().toASCIIString());

					DefaultHttpClient client = new DefaultHttpClient();
					client.getParams().setParameter(
							CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
					client.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_TIMEOUT);
					client.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT, HTTP_TIMEOUT);

					try {
						HttpResponse response = client.execute(req);
						RedLog.i("network parsing start " + task2.getClass().getSimpleName());
						HttpEntity resEnt = response.getEntity();

						result = new CXMLApiParams();
						result.mFunction = task2.mFunction;

						result.parsorRes(resEnt);
					} finally {
						client.getConnectionManager().shutdown();
					}

				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				} catch (UnknownHostException e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				} catch (ParsingException e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				} catch (Exception e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				}
				//----------------------------- end network
				if (result != null && result.mSucceed) {
					// "point" is read as an integer from the parsed reply and stored in the shared
					// field as well as returned.
					point = result.result_int("point");
				} else {
					point = -1;
				}
				return point;
			}

		}

		// Reached only when one of the preconditions above failed, so no request was sent.
		return 0;
	}
	/**
	 * Synchronous withdraw_point, with strDes sent as "description". Its returns match
	 * getUserPoint: 0 for a missing precondition, -1 for failure, else the reply's "point".
	 */
	public final static int withdrawUserPoint(Context ctx, String strDes) {
		if (ctx == null) {
			RedLog.e("Context is null!!");

		} else if ( cust_id == null) {
			RedLog.e("cust_id is null!!");

		} else {
			
			// metaData에서 partner_id를 읽어옴
			try {
				
				ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
						ctx.getPackageName(), PackageManager.GET_META_DATA);
				partner_id = ai.metaData.getString("partner_id");
			} catch (PackageManager.NameNotFoundException e) {
				RedLog.e("Failed to load meta-data, NameNotFound: "
						+ e.getMessage());
			} catch (NullPointerException e) {
				RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
			}
			
			if (partner_id == null) {
				RedLog.e("partner_id is null!!");
			} else {
				// This line logs through android.util.Log with its own tag, unlike the RedLog
				// calls used everywhere else.
				Log.i("AdSync", "partner_id:" + partner_id);

				point = 0;
				CXMLApiParams task2 = new CXMLApiParams();
				task2.mFunction = "withdraw_point";
				task2.setParameter("partner_id", partner_id);
				task2.setParameter("cust_id", cust_id);
				task2.setParameter("description", strDes);
				CXMLApiParams result = null;
				//----------------------------- network
				try {
					HttpUriRequest req = null;

					RedLog.i("NetWork Start!!");
					req = task2.makeRequestRes();
					RedLog.v("network send " + task2.getClass().getSimpleName());
					task2.mUrl = req.getURI().toASCIIString();

					RedLog.v("network detail uri " + req.getURI().toASCIIString());

					DefaultHttpClient client = new DefaultHttpClient();
					client.getParams().setParameter(
							CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
					client.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_TIMEOUT);
					client.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT, HTTP_TIMEOUT);

					try {
						HttpResponse response = client.execute(req);
						RedLog.i("network parsing start " + task2.getClass().getSimpleName());
						HttpEntity resEnt = response.getEntity();

						result = new CXMLApiParams();
						result.mFunction = task2.mFunction;

						result.parsorRes(resEnt);
					} finally {
						client.getConnectionManager().shutdown();
					}

				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				} catch (UnknownHostException e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				} catch (ParsingException e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				} catch (Exception e) {
					e.printStackTrace();
					RedLog.e(e.toString());
				}
				//----------------------------- end network
				// 전송 성공시
				if (result != null && result.mSucceed) {
					point = result.result_int("point");
				} else {
					point = -1;
				}
				return point;
			}
		}
		// Reached only when a precondition failed and no request was made.
		return 0;

	}
	
	/**
	 * Passes the flag on to RedLog and changes nothing else in this class.
	 */
	public final static void setDebug(boolean isDebug) {
		RedLog.setDebug(isDebug);
	}

	/**
	 * The only writer of ispopup. After passing true, the caller has to pass false again before
	 * showAdsyncPopup will do anything.
	 */
	public final static void setPopup(boolean isPopup) {
		ispopup = isPopup;
	}

	/**
	 * Stored for later requests and Intents; no call here validates it.
	 */
	public final static void setMarket(String market) {
		market_id = market;
	}
	
	/**
	 * Must run before any call that needs cust_id; until then those calls log and return early.
	 */
	public final static void setUserId(String uid) {
		cust_id = uid;
	}

	// 사용자가 웹 에드싱크 윈도우를 띄우는 부분
	public final static void showAdsyncList(Context ctx) {
		if (ctx == null) {
			RedLog.e("Context is null!!");
		} else {
			Intent intent = new Intent(ctx, FreePangPang.class);

			intent.putExtra("com.brabelor.cust_id", cust_id);
			intent.putExtra("com.brabelor.title", "");
			intent.putExtra("com.brabelor.market", market_id);
			ctx.startActivity(intent);
		}
	}

	/**
	 * Same as the one-argument form, but passes the caller's title instead of the empty string.
	 */
	public final static void showAdsyncList(Context ctx, String title) {
		if (ctx == null) {
			RedLog.e("Context is null!!");
		} else {
			Intent intent = new Intent(ctx, FreePangPang.class);

			intent.putExtra("com.brabelor.cust_id", cust_id);
			intent.putExtra("com.brabelor.title", title);
			intent.putExtra("com.brabelor.market", market_id);
			ctx.startActivity(intent);
		}
	}

	// 광고 상태를 비동기로 조회하고, 성공하면 상세 화면을 띄우는 부분
	public final static void showAdsyncDetail(final Context ctx, String strAdsKey,final SessionCallback callback) {
		status = 1;
		
		if (ctx == null) {
			RedLog.e("Context is null!!");
			status = 10;
		}

		if( cust_id ==null){
			RedLog.e("cust_id is null!!");
			status = 11;
		}

		if(strAdsKey==null){
			RedLog.e("ad_no is null!!");
			status = 12;
		}

		// metaData에서 partner_id를 읽어옴
		try {
			
			// With a null ctx, this line throws the NullPointerException caught below, so
			// execution continues to the send with status already set to 10.
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			partner_id = ai.metaData.getString("partner_id");
		} catch (PackageManager.NameNotFoundException e) {
			RedLog.e("Failed to load meta-data, NameNotFound: " + e.getMessage());
		} catch (NullPointerException e) {
			RedLog.e("Failed to load meta-data, NullPointer: " + e.getMessage());
		}

		if (partner_id == null) {
			RedLog.e("partner_id is null!!");
			status = 13;
		} else {
			RedLog.i("partner_id:" + partner_id);
		}
		// All three are written unconditionally, even after a failed pre-check, so the listener
		// always has the values for this request.
		mCtx = ctx;
		mCallback = callback;
		strAdNo = strAdsKey;
		
		CXMLApiParams task = new CXMLApiParams();
		task.mFunction = "check_ad_status";

		task.setParameter("partner_id", partner_id);
		task.setParameter("ad_no", strAdsKey);
		CSyncApi.send_get_xml_data(mCtx, listener, task);

	}
	
	/**
	 * Single listener for every async request. A failed reply sends -1 to the stored callback.
	 * Otherwise it dispatches on the reply's function name: publish state, point, or ad status. A
	 * reply with any other function name is dropped.
	 */
	private final static onXMLApiResultListener listener = new onXMLApiResultListener() {
		@Override
		public void onXMLApiResultEvent(CXMLApiParams xml) {
			
			String partner_id_aes = null;
			String cust_id_aes = null;
			
			if (xml.isSuccess() == false) {
				RedLog.e("error : " + xml.mErrorMsg);
				if( mCallback != null ){
					mCallback.onResult(mCtx, -1);
				}
			} else {
				
				if( xml.isFunction("check_publish_state") ){
					
					// The reply's "status" goes to the callback unchanged; on this path no other
					// field is read.
					final int jsonStatus = xml.result_int("status");
					if( mCallback != null ){
						mCallback.onResult(mCtx, jsonStatus);
					}
					RedLog.i("status2 : " + jsonStatus);
					
				} else if( xml.isFunction("withdraw_point") || xml.isFunction("get_point")){
					
					// get_point and withdraw_point share this branch, since both answer with a
					// "point" field.
					final int point = xml.result_int("point");
					if( mCallback != null ){
						mCallback.onResult(mCtx, point);
					}
					RedLog.i("point2 : " + point);
					
				} else if( xml.isFunction("check_ad_status")){
					
					// 요청 전 검사에서 오류(10~13)가 난 경우 그 값을 그대로 전달
					if( ( status > 9 ) && ( status <14   ) ){
						if( mCallback != null ){
							mCallback.onResult(mCtx, status);
						}
						
					}else{
						
						// The callback gets the server's status before any screen is opened, so it
						// runs even when the detail screen opens right after.
						final int jsonStatus = xml.result_int("status");
						RedLog.i("checkAdsyncApi msg: "+xml.result_string("msg") );
						if( mCallback != null ){
							mCallback.onResult(mCtx, jsonStatus);
						}
						if(jsonStatus == 1) { // 성공 하면
							
							// The single-argument encrypt is applied to partner_id and cust_id. If
							// it throws, the extras below carry null for whichever value was not
							// yet encrypted.
							try {
								partner_id_aes = AES_Util.encrypt(partner_id);
								cust_id_aes = AES_Util.encrypt(cust_id);
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							// Built from the stored mCtx and strAdNo, so it shows whichever
							// request last set those fields.
							Intent intent = new Intent(mCtx, AdsyncDetail.class);
							intent.putExtra("com.brabelor.partner_id", partner_id_aes);
							intent.putExtra("com.brabelor.market", market_id);
							intent.putExtra("com.brabelor.cust_id", cust_id_aes);
							intent.putExtra("com.brabelor.ad_no", strAdNo);
							mCtx.startActivity(intent);
						}
						
					}
				}
				
			}
		}
	};

	// 비동기로 WebDialog로 이동하는 부분.
	public final static void showAdsyncPopup(Context ctx) {

		if (ctx == null) {
			RedLog.e("Context is null!!");
			
			return;
		} 
		
		if( cust_id == null ){
			RedLog.e("cust_id is null!!");
			
			return;
		}
		
		if( ispopup == true ) {
			RedLog.d("이미  팝업이 떠 있음.");
			return;
		}
		
		// Stored before the thread starts; the thread reads the field, so a later async call that
		// changes mCtx also changes which context this popup uses.
		mCtx = ctx;
		new Thread() {
			public void run() {

				// aes 적용한 파라미터 변수명
				String partner_id_aes = null;
				String cust_id_aes = null;
				
				// 리모트 URL을 호출해서 팝업 노출 횟수를 받아온다.
				int status = checkAdsyncPopup(mCtx);
				
				// Only a positive count opens the dialog. 0 (missing precondition) and -1 (request
				// failed) both go to the error log.
				if( status > 0 ) {

					try {
						// The same single-argument encrypt as in the listener; if it throws, the
						// matching extra stays null.
						partner_id_aes = AES_Util.encrypt(partner_id);
						cust_id_aes = AES_Util.encrypt(cust_id);
					} catch (Exception e) {
						e.printStackTrace();
					}

					Intent i = new Intent(mCtx, WebDialog.class);
					i.putExtra("com.brabelor.partner_id", partner_id_aes);
					i.putExtra("com.brabelor.market", market_id);
					// device_id is the shared field as checkAdsyncPopup just set it, encrypted
					// with the one-argument form and not URL-encoded, unless another call has
					// rewritten it since.
					i.putExtra("com.brabelor.device_id", device_id);
					i.putExtra("com.brabelor.cust_id", cust_id_aes);
					mCtx.startActivity(i);

				} else {
					Log.e("AdSync", "Check Popup 오류");
				}
			};
		}.start();

	}
	
}
