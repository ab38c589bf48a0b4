/*
 * Keeps one shared billing state and routes app calls to a store-specific IIAP implementation
 * chosen by createIAP. Each request method stores its listener before forwarding the call, so the
 * matching on* callback can later hand the result to that listener. createIAP must run first,
 * because it sets the store type, server key, implementation and SKU environment that the other
 * methods read. initbill and verifybill post hashed form parameters to the billing host chosen by
 * the SKU environment. They run the request on an AsyncTask and block until it returns.
 */
package com.evvadex.m.billing.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evvadex.billing.IIAP;
import com.evvadex.billing.Purchase;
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

import javax.net.ssl.HttpsURLConnection;

public class IAP {
	private static final String VERSION = "1.0.1_r2_Client";		// platform version
	
	private static final String	BILL_HOST_REL = "https://pay.example";	// release host
	private static final String	BILL_HOST_DEV = "http://dev-pay.example";	// development host
	private static final String	BILL_HOST_TET = "http://test-pay.example";	// test host
	 
	/**
	 * Set by createIAP from the com.evvadex.m.billing.env entry that Utility.getMetaData returns.
	 * "dev" or "test", in any case, selects those hosts; any other value, null included, selects
	 * the release host.
	 */
	private String skuEnv = null;	// SKU ENV
	private IIAP iap = null;		// Factory Interface
	private StoreType type = null;	// StoreType
	private IabHelper iabHelper;
	/**
	 * Appended to the MD5 input of param_enc in initbill and verifybill, but never sent as a
	 * parameter itself.
	 */
	private String key = null;	// billing server key
	/**
	 * Each listener is set by its request method and read by the matching on* callback; a newer
	 * request replaces the listener stored by an earlier one.
	 */
	private OnInitializeListener initializeListener = null;
	private OnGetRemainTransactionsListener getRemainTransactionListener = null;
	private OnPurchaseListener purchaseListener = null;
	
	private OnConsumeItemsListener consumeListener = null;
	public static String getVersion() {
		return VERSION;
	}
	
	/**
	 * Returns the value cached by createIAP, which is null until createIAP has run.
	 */
	public static String getEnv(){
		IAP iap = get();
		return iap.skuEnv;
	}
	
	/**
	 * you can get a version of IAP Library.
	 * @param storeType sub store type
	 * @return
	 */
	public static String getVersion(StoreType storeType) {
		return storeType.getVersion();
	}
	
	/**
	 * Creates IAB library object.
	 * @param context application Context
	 * @param type
	 * @param key
	 * @param debuggable
	 * @return true : succeed to create object, false : fail to create object
	 */
	public static boolean createIAP(Context context, StoreType type, String key, boolean debuggable) {
		// The debug flag is static and is set before anything else, so logIAP follows it even when
		// no store implementation can be created.
		isDebuggable = debuggable;
		IAP iap = get();
		if(iap == null)
			return false;
		
		iap.type = type;
		iap.key = key;
		iap.iap = IAPFactory.create(type);
		iap.skuEnv = Utility.getMetaData(context, "com.evvadex.m.billing.env");
		
		// The result reports only whether IAPFactory returned an implementation for this store
		// type.
		if(iap.iap != null)
			return true;
		else 
			return false;
	}
	
	/**
	 * Creates IAB library object.
	 * @param context application Context
	 * @param storeType
	 * @param key
	 * @param debuggable
	 * @return true : succeed to create object, false : fail to create object
	 */
	public static boolean createIAP(Context context, String storeType, String key, boolean debuggable) {
		// The lookup ignores case, so "googleplay" maps to GooglePlay. An unknown name returns
		// false without changing any stored state.
		StoreType type = StoreType.getType(storeType);
		if(type == null)
			return false;
		else
			return createIAP(context, type, key, debuggable);
	}
	
	/**
	 * Posts the purchase fields to initbill.ashx and wraps the reply in a BILLResult. Task or
	 * network failures become RET_CODE 9101 with the exception message.
	 */
	public static BILLResult initbill(String cdCompany, String cCode, String noSite, String noContents, String noGoods, String noUser, String IdUser){
		
		IAP iap = get();
		
		BILLResult billResult;
		String hostName = "";
		String timeCheck = "";
		String param = "";

		
		// For example, skuEnv "DEV" selects the development host, and null selects the release
		// host.
		if(iap.skuEnv != null && iap.skuEnv.equalsIgnoreCase("dev"))
			hostName = BILL_HOST_DEV;
		else if(iap.skuEnv != null && iap.skuEnv.equalsIgnoreCase("test"))
			hostName = BILL_HOST_TET;
		else
			hostName = BILL_HOST_REL;
		
		hostName += "/initbill.ashx";
		
		
		// A 14-digit stamp from year to second, fixed to UTC whatever the device zone is. It is
		// sent as timeCheck and also included in the hash.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		timeCheck = simpleDateFormat.format(new Date());
		
		param += "cdCompany=" + cdCompany;		
		param += "&storeType=" + StoreType.getType(iap.type);
		param += "&cCode=" + cCode;
		param += "&noSite=" + noSite;
		param += "&noContents=" + noContents;
		param += "&noGoods=" + noGoods;
		param += "&noUser=" + noUser;
		param += "&IdUser=" + IdUser;
		param += "&timeCheck=" + timeCheck;
		
		// The MD5 input joins the same values with no separators, in the same order as the
		// parameters, followed by the key. For example, cdCompany "A" and store GooglePlay start
		// the input as "AGooglePlay".
		param += "&param_enc=" + getMD5Hash(cdCompany + StoreType.getType(iap.type) + cCode + noSite + noContents + noGoods + noUser + IdUser + timeCheck + iap.key);
		
		
		//request
		ArrayList<String> alArg = new ArrayList<String>();
		// The URL must come first and the body second, because getInputStreamHUC reads them by
		// index.
		alArg.add(hostName);
		alArg.add(param);
		try{
			// get() waits for the background task, so the calling thread blocks until the request
			// finishes or its 5-second timeouts expire.
			String strResult = new read_HttpURLConnection().execute(alArg).get();
			billResult = new BILLResult(strResult);
		}catch(Exception e){
			billResult = new BILLResult("{\"RET_CODE\":\"9101\",\"RET_MSG\":\"" + e.getMessage() + "\"}");
		}
		
		return billResult;
	}
	
	/**
	 * Unlike initbill, this returns the raw reply and leaves parsing to the caller, for example
	 * IAPResult.setBILLResult. Its 9102 failure text includes an empty RESULTS array, so that
	 * parser still finds the array.
	 */
	public static String verifybill(String Purchases){
		
		IAP iap = get();
		
		String hostName = "";
		String timeCheck = "";
		String param = "";
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		timeCheck = simpleDateFormat.format(new Date());
		
		if(iap.skuEnv != null && iap.skuEnv.equalsIgnoreCase("dev"))
			hostName = BILL_HOST_DEV;
		else if(iap.skuEnv != null && iap.skuEnv.equalsIgnoreCase("test"))
			hostName = BILL_HOST_TET;
		else
			hostName = BILL_HOST_REL;

		
		hostName += "/verifybill.ashx";
		
		param += "storeType=" + StoreType.getType(iap.type);
		param += "&purchases=" + Purchases;
		param += "&timeCheck=" + timeCheck;
		
		// This hash covers only the store type, timeCheck and the key; the purchases value is not
		// part of it.
		param += "&param_enc=" + getMD5Hash(StoreType.getType(iap.type) + timeCheck + iap.key);
		
		
		//request
		ArrayList<String> alArg = new ArrayList<String>();
		alArg.add(hostName);
		alArg.add(param);
		try{
			String strResult = new read_HttpURLConnection().execute(alArg).get();
			return strResult;
		}catch(Exception e){
			return "{\"RET_CODE\":\"9102\",\"RET_MSG\":\""+e.getMessage()+"\",\"RESULTS\":[]}";
		}
	}
	
	private static class read_HttpURLConnection extends AsyncTask <ArrayList<String>, String, String>{
		@Override
		protected String doInBackground(ArrayList<String>... params) {
		
			// The helper catches every other exception itself, so only an IOException from closing
			// the stream reaches this point. It is reported in the same 9109 shape.
			try{
				return getInputStreamHUC(params[0]);
			}catch(IOException e){
				e.printStackTrace();
				return "{\"RET_CODE\":\"9109\",\"RET_MSG\":\"" + e.getCause().toString() + " " + e.getMessage() + "\",\"RESULTS\":[]}";
			}
		}
		
		// Posts the parameters (second element) to the URL (first element)
		// and returns the response body as a string.
	    private String getInputStreamHUC(ArrayList<String> strUrl) throws IOException {
	        InputStream is = null;
	        Reader reader = null;
	        // Size, in chars, of the single buffer that the reply is read into.
	        int len = 50000;
	        
	        HttpURLConnection conn = null;
	        
	        try {
	            URL url = new URL(strUrl.get(0));
	            // The release host uses https and the dev and test hosts use http; both branches
	            // end with the connection in conn.
	            if(url.getProtocol().toLowerCase().equals("https")) {
	                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
	                conn = https;
	            } else {
	                conn = (HttpURLConnection) url.openConnection();
	            }
	            conn.setReadTimeout(5000 /* milliseconds */);
	            conn.setConnectTimeout(5000 /* milliseconds */);
	            conn.setUseCaches(false);
	            conn.setRequestMethod("POST");
	            conn.setDoInput(true);
	            conn.setDoOutput(true);
	            
	            // The UTF-8 form body is written before connect(). getOutputStream has already
	            // opened the connection, so the later connect() call has no further effect.
	            OutputStream os = conn.getOutputStream();
	            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
	            writer.write(strUrl.get(1));
	            writer.flush();
	            writer.close();
	            os.close();
	            
	            conn.connect();
	           	            
	            // Any status other than 200 becomes a 9109 reply that carries the code and the
	            // server's reason, for example "500 Internal Server Error".
	            if( conn.getResponseCode()==HttpURLConnection.HTTP_OK){
	                is = conn.getInputStream();
	                reader = new InputStreamReader(is, "UTF-8");
	                char[] buff = new char[len];
	                reader.read(buff);
	                return new String(buff);
	            }else{
	            	return "{\"RET_CODE\":\"9109\",\"RET_MSG\":\"" + String.valueOf( conn.getResponseCode()) + " " + conn.getResponseMessage() + "\",\"RESULTS\":[]}";
	            }
	        } catch(Exception e) {
	        	return "{\"RET_CODE\":\"9109\",\"RET_MSG\":\"" + e.getMessage() + "\",\"RESULTS\":[]}";
	        } finally { // 종료시
	            if (is != null) {
	                is.close();
	            }
	            if(conn != null){
	            	conn.disconnect();
	            }
	        }

	    }
	}
	
	/**
	 * 해시 생성 메소드(MD5)
	 * @param s = 문자열
	 * @return
	 */
    private static String getMD5Hash( String s ) {
        // Returns 32 lowercase hex characters, or null if MD5 is unavailable; string concatenation
        // then sends that null as the text "null".
        MessageDigest m = null;
        String hash = null;

        StringBuffer hexString = new StringBuffer();
        
        try {
            m = MessageDigest.getInstance("MD5");

            byte[] data = s.getBytes();
            m.update(data,0,data.length);
            byte[] msgDigest = m.digest();

            for(int i=0; i < msgDigest.length; i++) {
                // The mask keeps negative bytes from sign-extending: byte -1 becomes "ff", not
                // "ffffffff". A single digit is padded, so 0x0A becomes "0a".
                String hex = Integer.toHexString(0xFF & msgDigest[i]);
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            hash = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hash;
    }	
	
	/**
	 * Requires createIAP to have set the type. The listener is stored before delegating, so
	 * onInitialize has a target even if the implementation calls back at once. An IabHelper is
	 * created only for GooglePlay.
	 */
	public static void initialize(Context context, String applicationId, OnInitializeListener initializeListener) {
		IAP iap = get();
		iap.initializeListener = initializeListener;
		//google market일 경우에만 생성
		if(iap.type.equals(StoreType.GooglePlay)){
			iap.iabHelper = getHelper(context);
		}
		iap.iap.initialize(context, applicationId, initializeListener);
	}
	
	/**
	 * Forwards the result to the registered {@link OnInitializeListener}.
	 * @param result
	 */
	public static void onInitialize(IAPResult result) {
		// Delivers to whichever initialize listener was stored most recently.
		IAP _IAP = get();
		_IAP.initializeListener.onInitialize(result);
	}
	
	public static void getRemainTransactions(Context context, OnGetRemainTransactionsListener getRemainTransactionsListener) {
		IAP _IAP = get();
		_IAP.getRemainTransactionListener = getRemainTransactionsListener;
		_IAP.iap.getRemainTransactions(context, getRemainTransactionsListener);
	}
	
	/**
	 * Forwards the result to the registered {@link OnGetRemainTransactionsListener}.
	 * @param result
	 * @param purchases
	 */
	public static void onGetRemainTransactions(IAPResult result, List<Purchase> purchases) {
		IAP _IAP = get();
		_IAP.getRemainTransactionListener.onGetRemainTransactions(result, purchases);
	}
	
	/**
	 * Purchases an item through the store.
	 * @param activity
	 * @param transactionId
	 * @param productId
	 * @param purchaseListener
	 */
	public static void purchase(Activity activity, String transactionId, String productId, OnPurchaseListener purchaseListener) {
		IAP _IAP = get();
		_IAP.purchaseListener = purchaseListener;
		_IAP.iap.purchase(activity, transactionId, productId, purchaseListener);
	}
	
	/**
	 * Overload that passes productInfo and a numeric transaction id to the implementation's
	 * matching purchase method.
	 */
	public static void purchase(Activity activity, String productInfo, long transactionId, OnPurchaseListener purchaseListener) {
		IAP _IAP = get();
		_IAP.purchaseListener = purchaseListener; 
		_IAP.iap.purchase(activity, productInfo, transactionId, purchaseListener);
	}
	
	
	/**
	 * Forwards the result to the registered {@link OnPurchaseListener}.
	 * @param result
	 * @param purchase
	 */
	public static void onPurchase(IAPResult result, Purchase purchase) {
		IAP _IAP = get();
		_IAP.purchaseListener.onPurchase(result, purchase);
	}
	
	/**
	 * 아이템 상태별 소비하는 인터페이스
	 * @param context
	 * @param purchases
	 * @param consumeListener
	 */
	public static void consumeItems(Context context, List<Purchase> purchases, OnConsumeItemsListener consumeListener) {
		IAP _IAP = get();
		_IAP.consumeListener = consumeListener;
		_IAP.iap.consumeItems(context, purchases, consumeListener);
	}
	
	/**
	 * Forwards the result to the registered {@link OnConsumeItemsListener}.
	 * @param result
	 */
	public static void onConsumeItems(IAPResult result) {
		IAP _IAP = get();
		_IAP.consumeListener.onConsumeItems(result);
	}
	
	
	//region <Singleton>
	static IAP theInstance ;
	/**
	 * The first call on each thread takes the lock, creates or reuses the one shared instance, and
	 * caches it in the ThreadLocal. Later calls on that thread skip the lock, and every thread
	 * sees the same object.
	 */
	static final ThreadLocal<IAP> perThreadInstance = new ThreadLocal<IAP> ( ) ;
	static final Object lock = new Object() ;
	private static IAP get() {
		IAP inst = perThreadInstance.get() ;
		if ( inst == null ) {
			synchronized ( lock ) {
				inst = theInstance ;
				if(inst==null) {
					inst = new IAP() ;
					theInstance = inst;
				}
			}
			perThreadInstance.set(inst);
		}
		return inst;
	}
	//endregion
	
   public static IabHelper getHelper() {
	   IAP iap = get();
        return iap.iabHelper;
    }
	
	/**
	 * Creates the helper lazily on the first call; later calls return the same one and ignore
	 * their context.
	 */
	public static IabHelper getHelper(Context context) {
		IAP iap = get();
        if(iap.iabHelper == null){
        	iap.iabHelper = new IabHelper(context);
        }
        return iap.iabHelper;
    }
	private static boolean isDebuggable = false;
	/**
	 * Collects each line logged while debugging is on, for getLog. For example, logIAP("IAP",
	 * "init") appends "[IAP] init" and a newline.
	 */
	private static StringBuffer logString = new StringBuffer();
	public static void logIAP(String tag, String message){
		
		if(isDebuggable){
			Log.i(tag, message);
			logString.append("[" + tag + "] " + message);
			logString.append("\n");
		}
	}
	
	public static String getLog(){
		
		return logString.toString();
		
	}
	public static boolean getDebuggable(){
		return isDebuggable;
	}	
	
}
