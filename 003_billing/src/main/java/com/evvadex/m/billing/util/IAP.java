/*
 * Static facade over one shared IAP instance. createIAP picks the store implementation, key and
 * env; initialize, purchase, getRemainTransactions and consumeItems save the caller's listener and
 * forward to that implementation, whose results come back through the matching on* methods to the
 * saved listener. initbill and verifybill build signed POST bodies for the billing server, pick
 * its host from the env value, and block on a background AsyncTask for the reply. createIAP must
 * run before the other calls, since they dereference the store type, implementation and key it
 * sets. While debugging is on, log lines also pile up in memory for getLog.
 */
package com.evvadex.m.billing.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evvadex.m.billing.IIAP;
import com.evvadex.m.billing.Purchase;
import com.evvadex.m.billing.helper.Utility;
import com.evvadex.m.billing.impl.factory.IAPFactory;
import com.evvadex.m.billing.impl.google.googleplay.IabHelper;
import com.evvadex.m.billing.listener.OnConsumeItemsListener;
import com.evvadex.m.billing.listener.OnGetRemainTransactionsListener;
import com.evvadex.m.billing.listener.OnInitializeListener;
import com.evvadex.m.billing.listener.OnPurchaseListener;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * IAP library is wrapper for app billing SDK of in-app store, plus calls to
 * the billing server for initializing and verifying payments.
 * 
 */
public class IAP {
	public static String getVersion() {
		return IAP.VERSION;
	}

	/**
	 * Returns the meta-data value stored by createIAP, so null before createIAP has run.
	 */
	public static String getEnv() {
		IAP sdk = IAP.get();
		return sdk.skuEnv;
	}
	
	public static String getVersion(StoreType storeType) {
		return storeType.getVersion();
	}

	/**
	 * The static debug flag is set first, so it holds even when creation fails; true comes back
	 * only when IAPFactory yields an implementation for the type.
	 */
	public static boolean createIAP(Context context, StoreType type,
			String key, boolean debuggable) {
		isDebuggable = debuggable;

		IAP sdk = IAP.get();
		if (sdk == null)
			return false;

		sdk.type = type;
		sdk.key = key;
		sdk.iap = IAPFactory.create(type);
		// The value read here later selects the billing host in initbill and verifybill.
		sdk.skuEnv  = Utility.getMetaData(context, "com.evvadex.m.billing.env");
		
		if (sdk.iap != null)
			return true;

		return false;
	}

	
	public static boolean createIAP(Context context, String storeType,
			String key, boolean debuggable) {
		// A null type ends in false and leaves the shared instance untouched.
		StoreType type = StoreType.getType(storeType);
		if (type == null)
			return false;

		return createIAP(context, type, key, debuggable); 
	}

	/**
	 * Asks the billing server to open a payment: posts the arguments plus a UTC timestamp and an
	 * MD5 signature, then wraps the reply. The calling thread blocks until the request finishes.
	 */
	public static BILLResult initbill(String cdCompany,String cCode,
			String noSite, String noContents, String noGoods, String noUser, String IdUser) {

		IAP sdk = IAP.get();
		String hostName = "";
		String timeCheck = "";
		String param = "";
		
		// Matching ignores case: "dev" or "DEV" picks the dev host, "test" the test host, and
		// anything else, null included, the release host.
		if (sdk.skuEnv != null && sdk.skuEnv.equalsIgnoreCase("dev"))
		{
			hostName = BILL_HOST_DEV;
		}
		else if (sdk.skuEnv != null && sdk.skuEnv.equalsIgnoreCase("test"))
		{
			hostName = BILL_HOST_TET;
		}
		else
		{
			hostName = BILL_HOST_REL;
		}
		hostName = hostName + "/initbill.ashx";

		
		// A 14-digit UTC timestamp; it goes into the body and into the signature, so both must use
		// this one value.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		timeCheck = simpleDateFormat.format(new Date());

		// Values are joined without URL encoding, so the body is only well formed when no value
		// contains & or =.
		param = param + "cdCompany=" + cdCompany;
		param = param + "&storeType="
				+ StoreType.getType((StoreType) sdk.type);
		param = param + "&cCode=" + cCode;
		param = param + "&noSite=" + noSite;
		param = param + "&noContents=" + noContents;
		param = param + "&noGoods=" + noGoods;
		param = param + "&noUser=" + noUser;
		param = param + "&IdUser=" + IdUser;
		param = param + "&timeCheck=" + timeCheck;
		// request signature: MD5 over the parameter values and the app key
		param = param
				+ "&param_enc="
				+ getMD5Hash(cdCompany
						+ StoreType.getType((StoreType) sdk.type) + cCode
						+ noSite + noContents + noGoods + noUser + IdUser
						+ timeCheck + sdk.key);

		// The AsyncTask reads index 0 as the URL and index 1 as the POST body.
		ArrayList<String> alArg = new ArrayList<String>();
		
		alArg.add(hostName);
		alArg.add(param);

		BILLResult billResult;
		try {
			// execute starts the background request and get then blocks this thread until it
			// returns.
			String strResult = new read_HttpURLConnection().execute(alArg).get();
			billResult = new BILLResult(strResult);

		} catch (Exception e) {
			// The exception text goes into the JSON unescaped; if it holds a quote, parsing fails
			// and the result carries code 9111 instead of 9101.
			billResult = new BILLResult("{\"RET_CODE\":\"9101\",\"RET_MSG\":\""
					+ e.getMessage() + "\"}");
		}
		return billResult;
	}

	/**
	 * Posts the purchases string to the verify endpoint and returns the raw JSON reply; here the
	 * signature covers only store type, timestamp and key, not the purchases.
	 */
	public static String verifybill(String Purchases) {

		IAP sdk = IAP.get();
		String hostName = "";
		String timeCheck = "";
		String param = "";

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		timeCheck = simpleDateFormat.format(new Date());

		
		if (sdk.skuEnv != null && sdk.skuEnv.equalsIgnoreCase("dev"))
		{
			hostName = BILL_HOST_DEV;
		}
		else if (sdk.skuEnv != null && sdk.skuEnv.equalsIgnoreCase("test"))
		{
			hostName = BILL_HOST_TET;
		}
		else
		{
			hostName = BILL_HOST_REL;
		}
		hostName = hostName + "/verifybill.ashx";
		
		
		

		param = param + "storeType="
				+ StoreType.getType((StoreType) sdk.type);
		param = param + "&purchases=" + Purchases;
		param = param + "&timeCheck=" + timeCheck;
		param = param
				+ "&param_enc="
				+ getMD5Hash(StoreType.getType((StoreType) sdk.type)
						+ timeCheck + sdk.key);

		ArrayList<String> alArg = new ArrayList<String>();
		alArg.add(hostName);
		alArg.add(param);

		String strResult;
		try {
			strResult = new read_HttpURLConnection().execute(alArg).get();
		} catch (Exception e) {
			// Carries an empty RESULTS array, so IAPResult.setBILLResult can parse this reply and
			// keep code 9102.
			strResult = "{\"RET_CODE\":\"9102\",\"RET_MSG\":\"" + e.getMessage()
					+ "\",\"RESULTS\":[]}";
		}
		return strResult;
	}

	/**
	 * The listener is saved before forwarding so onInitialize can reach it; for Google Play the
	 * shared IabHelper is created first from this context.
	 */
	public static void initialize(Context context, String applicationId,
			final OnInitializeListener listener) {
		IAP sdk = IAP.get();
		sdk.initializeListener = listener;
		// Throws if createIAP has not run, since sdk.type and sdk.iap are still null.
		if (sdk.type.equals(StoreType.GooglePlay))
			IAP.getHelper(context);
		sdk.iap.initialize(context, applicationId, listener);
	}

	/**
	 * Passes the result to the listener saved by the latest initialize call; before any initialize
	 * the listener is null.
	 */
	public static void onInitialize(IAPResult result) {
		IAP sdk = IAP.get();
		sdk.initializeListener.onInitialize(result);
	}

	public static void getRemainTransactions(Context context,
			final OnGetRemainTransactionsListener listener) {
		IAP sdk = IAP.get();
		sdk.getRemainTransactionListener = listener;
		sdk.iap.getRemainTransactions(context, listener);
	}

	/**
	 * Routes to the listener from the latest getRemainTransactions call, in the same way as
	 * onInitialize.
	 */
	public static void onGetRemainTransactions(IAPResult result,
			List<Purchase> purchases) {
		IAP sdk = IAP.get();
		sdk.getRemainTransactionListener
				.onGetRemainTransactions(result, purchases);
	}

	/**
	 * Each purchase overload replaces the saved listener, so if a second purchase starts before
	 * the first reports, onPurchase goes to the newer listener.
	 */
	public static void purchase(Activity activity, String transactionId,
			String productId, final OnPurchaseListener listener) {
		IAP sdk = IAP.get();
		sdk.purchaseListener = listener;
		sdk.iap.purchase(activity, transactionId, productId, listener);
	}

	/**
	 * Same flow as the other overload, with product info first and a numeric transaction id.
	 */
	public static void purchase(Activity activity, String productInfo,
			long transactionId, final OnPurchaseListener listener) {
		IAP sdk = IAP.get();
		sdk.purchaseListener = listener;
		sdk.iap.purchase(activity, productInfo, transactionId, listener);
	}

	public static void onPurchase(IAPResult result, Purchase purchase) {
		IAP sdk = IAP.get();

		sdk.purchaseListener.onPurchase(result, purchase);
	}

	/**
	 * Saves the listener that onConsumeItems later reports to, then forwards the purchases to the
	 * store.
	 */
	public static void consumeItems(Context context, List<Purchase> purchases,
			final OnConsumeItemsListener listener) {
		IAP sdk = IAP.get();
		sdk.consumeListener = listener;
		sdk.iap.consumeItems(context, purchases, listener);
	}

	public static void onConsumeItems(IAPResult result) {
		IAP sdk = IAP.get();
		sdk.consumeListener.onConsumeItems(result);
	}

	private String skuEnv = null;
	private IIAP iap = null;
	private StoreType type = null;
	private String key = null;

	private OnInitializeListener initializeListener = null;
	private OnGetRemainTransactionsListener getRemainTransactionListener = null;
	private OnPurchaseListener purchaseListener = null;
	private OnConsumeItemsListener consumeListener = null;

	/**
	 * Static, so the flag set by createIAP applies on every thread.
	 */
	private static boolean isDebuggable = false;
	/**
	 * Keeps growing for the life of the process while debugging is on.
	 */
	private static StringBuffer logString = new StringBuffer();

	private static final String VERSION = "1.0.1_rM2";
	private static final String BILL_HOST_REL = "https://payment.billing.example";
	private static final String BILL_HOST_DEV = "http://testpayment.billing.example";
	private static final String BILL_HOST_TET = "http://cash.billing.example";

	private IabHelper iabHelper;

	/**
	 * Runs the POST off the calling thread; params[0] is the list built by initbill or verifybill,
	 * and an IOException becomes a JSON reply with code 9109 instead of escaping.
	 */
	private static class read_HttpURLConnection  extends AsyncTask<ArrayList<String>, String, String> {

		@Override
		protected String doInBackground(ArrayList<String>... params) {
			try {
				return getInputStreamHUC(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
				return "{\"RET_CODE\":\"9109\",\"RET_MSG\":\"" + String.valueOf(e.getCause()) + " " + e.getMessage() + "\",\"RESULTS\":[]}";
			}
		}

		/**
		 * Posts strUrl.get(1) as a UTF-8 body to strUrl.get(0) with 5-second connect and read
		 * timeouts and returns the reply text on HTTP 200; other statuses give a 9109 JSON string
		 * holding the status code and message.
		 */
		private String getInputStreamHUC(ArrayList<String> strUrl)
				throws IOException {
			InputStream is = null;
			Reader reader = null;
			int len = 50000;
			HttpURLConnection conn = null;

			try {

				// HttpURLConnection 또는 HttpsURLConnection 커넥션
				URL url = new URL(strUrl.get(0));
				if (url.getProtocol().toLowerCase().equals("https")) {
					HttpsURLConnection https = (HttpsURLConnection) url
							.openConnection();
					conn = https;
				} else {
					conn = (HttpURLConnection) url.openConnection();
				}

				
				conn.setReadTimeout(5000);
				conn.setConnectTimeout(5000);
				conn.setUseCaches(false);
				conn.setRequestMethod("POST");
				conn.setDoInput(true);
				conn.setDoOutput(true);

				// getOutputStream opens the connection; the body is complete and closed before
				// getResponseCode reads the reply.
				OutputStream os = conn.getOutputStream();
				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(os, "UTF-8"));

				writer.write(strUrl.get(1));
				writer.flush();
				writer.close();
				os.close();

				conn.connect();

				int response = conn.getResponseCode();

				if (response == HttpURLConnection.HTTP_OK) {
					is = conn.getInputStream();
					reader = new InputStreamReader(is, "UTF-8");
					char[] buff = new char[len];
					reader.read(buff);
					
					
					return new String(buff);
				} else {
					return "{\"RET_CODE\":\"9109\",\"RET_MSG\":\""
							+ String.valueOf(conn.getResponseCode()) + " "
							+ conn.getResponseMessage() + "\",\"RESULTS\":[]}";
				}

			} finally {
				// Runs on every path, the early returns included, closing the stream and releasing
				// the connection.
				if (is != null)
					is.close();
				if (conn != null)
					conn.disconnect();
			}
		}
	}

	final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};

	/**
	 * Returns the digest as lowercase hex, two characters per byte, so 32 characters for MD5;
	 * returns null if MD5 is unavailable.
	 */
	private static String getMD5Hash(String s) {
		MessageDigest m = null;
		String hash = null;

		StringBuffer hexString = new StringBuffer();

		try {
			m = MessageDigest.getInstance("MD5");

			m.update(s.getBytes(), 0, s.length());

			byte[] messageDigest = m.digest();

			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF maps a byte to 0 to 255, so -1 gives "ff" rather than
				// "ffffffff"; 0x0A gives "a", which the check below pads to "0a".
				String hex = Integer.toHexString(0xFF & messageDigest[i]);

				if (hex.length() == 1)
					hexString.append('0');

				hexString.append(hex);
			}
			hash = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hash;
	}

	/**
	 * Every thread shares theInstance; the ThreadLocal only caches it so each thread takes the
	 * lock at most once.
	 */
	final static ThreadLocal<IAP> perThreadInstance = new ThreadLocal<IAP>();
	final static Object lock = new Object();
	static IAP theInstance;

	/**
	 * On a thread's first call the single instance is fetched, or created, under the lock, then
	 * cached for that thread; the result is never null.
	 */
	private static IAP get() {
		IAP sdk = null;

		sdk = perThreadInstance.get();
		if (sdk == null) {
			synchronized (lock) {
				if ((sdk = theInstance) == null)
					theInstance = sdk = new IAP();
			}

			perThreadInstance.set(sdk);
		}

		return sdk;
	}

	/**
	 * Null until getHelper(Context) has created the helper.
	 */
	public static IabHelper getHelper() {
		IAP sdk = IAP.get();
		return sdk.iabHelper;
	}

	/**
	 * The helper is built on the first call only; later contexts are ignored and the first helper
	 * is returned.
	 */
	public static IabHelper getHelper(Context context) {
		IAP sdk = IAP.get();
		if (sdk.iabHelper == null) {
			sdk.iabHelper = new IabHelper(context);
		}

		return sdk.iabHelper;
	}

	/**
	 * Writes to logcat and the in-memory log only when createIAP turned debugging on.
	 */
	public static void logIAP(final String tag, final String message) {
		if (isDebuggable) {
			Log.i(tag, message);
			logString.append("[" + tag + "] " + message);
			logString.append("\n");
		}
	}

	public static String getLog() {
		return logString.toString();
	}

	public static boolean getDebuggable() {
		return isDebuggable;
	}
}
