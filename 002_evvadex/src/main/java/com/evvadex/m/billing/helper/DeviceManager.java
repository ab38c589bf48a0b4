/*
 * Collects device details for billing: getMacAddress reads the Wi-Fi MAC address, waiting and
 * switching Wi-Fi on if needed, generateDeviceKey turns that address into a salted SHA-256 hex
 * key, and getDeviceInfo combines both with telephony, build and locale values into a DeviceInfo.
 * isTablet and isTabletDevice are independent checks, one by phone radio type and one by screen
 * size and density.
 */
package com.evvadex.m.billing.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DeviceManager {
	/**
	 * Returns the address or null; it may sleep in a loop for about ten seconds, blocking the
	 * calling thread.
	 */
	public static String getMacAddress(Context context) {
		// ------------------------------------------------------
		// Wifi MAC Address 구하기
	    WifiManager wfManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	    WifiInfo wfInfo = wfManager.getConnectionInfo();
	    String wfMacAddress = wfInfo.getMacAddress();
	    
    	long time = System.currentTimeMillis();
    	long curtime = 0;
    	
	    // An empty or missing address triggers the retry path; bWifiOff records whether this
	    // method turned Wi-Fi on so it can turn it back off afterwards.
	    if (wfMacAddress == null || wfMacAddress.equals("")) {
	        boolean bWifiOff = false;
	        
    		if (wfManager.isWifiEnabled() == false) {
	        	wfManager.setWifiEnabled(true);
	        	bWifiOff = true;
	        }
	        
    		// MAC Address를 얻을 때까지 최대 10초 동안 재시도
	        while (wfMacAddress == null || wfMacAddress.equals("")) {
	    		wfInfo = wfManager.getConnectionInfo();
	        	wfMacAddress = wfInfo.getMacAddress();
	        	curtime = System.currentTimeMillis();
	        	
	        	if (curtime - time > 10000) {
	        		// 10초 동안 기다려도 얻질 못함
	        		break;
	        	}
	        	
	        	// At 100 ms per pass the ten-second limit allows roughly a hundred attempts.
	        	SystemClock.sleep(100);
	        }
	        
	        if (bWifiOff) wfManager.setWifiEnabled(false);
	    }
	    
	    // Null and empty, including what is left after a timeout, both map to null.
	    if (wfMacAddress == null) {
	    	return null;
	    }
	    
	    if(wfMacAddress.equals("")) {
	    	return null;
	    }
	    
	    return wfMacAddress;
	}
	
	public static String generateDeviceKey(Context context, String macAddress) throws InvalidParameterException, NullPointerException {
		// Null and empty input throw instead of returning, so getDeviceInfo checks for null before
		// calling.
		if (macAddress == null) {
			throw new NullPointerException("'macAddress' is null. checking your parameter.");
		}
		
		if (macAddress.equals("")) {
			throw new InvalidParameterException("'macAddress' is invalid. checking your parameter.");
		}
		
		// 문자열 Salting 및 해시 생성 (SHA-256 사용)
		String message = macAddress + "DEVICE_KEY_SALT_PLACEHOLDER";
		byte[] encryptMessage = null;

		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			// SHA-256 해시 생성
			encryptMessage = messageDigest.digest(message.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// A missing algorithm or charset yields null rather than a key.
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		
        // 16진수 String으로 변경
        StringBuffer sb = new StringBuffer();
        for (int n = 0 ; n < encryptMessage.length ; n++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
                // giving zero-padded pairs: byte 0x0a becomes 266, "10a", "0a", and byte -1
                // becomes 511, "1ff", "ff". The 32-byte digest gives 64 characters.
                sb.append(Integer.toString((encryptMessage[n]&0xff) + 0x100, 16).substring(1));
        }
        
        String deviceKey = sb.toString();
        
        return deviceKey;
	}

	/**
	 * Builds a new DeviceInfo on each call; since it calls getMacAddress it can block just as
	 * long.
	 */
	public static DeviceInfo getDeviceInfo(Context context) {
		// ------------------------------------------------------
		// 단말 정보 구하기
        TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        
        // ------------------------------------------------------
        // Wifi MAC Address 구하기
        String macAddress = getMacAddress(context);
        
        String deviceKey = null;
        
        if (macAddress != null)
            // ------------------------------------------------------
            // 디바이스키 생성하기
        	deviceKey = generateDeviceKey(context, macAddress);
        
        // ------------------------------------------------------
        // 단말기 일련번호
        String deviceUDID = telManager.getDeviceId();
        String firmwareVersion = telManager.getDeviceSoftwareVersion();
        
        // ------------------------------------------------------
        // 단말기 모델
        String modelName = Build.MODEL;
        
        // ------------------------------------------------------
        // 단말기 OS Version
        String osVersion = Build.VERSION.RELEASE;

        // getSimOperator gives the numeric MCC+MNC code, while getNetworkOperatorName gives a
        // display name.
        String simOperatorName = telManager.getSimOperator();
        String networkOperatorName = telManager.getNetworkOperatorName();
        String simContryIso = telManager.getSimCountryIso();
        String networkContryIso = telManager.getNetworkCountryIso();
        

        
        DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setDeviceKey(deviceKey); 
		deviceInfo.setDeviceUDID(deviceUDID);
		deviceInfo.setFirmwareVersion(firmwareVersion);
		deviceInfo.setMacAddress(macAddress);
		deviceInfo.setModelName(modelName);
		deviceInfo.setOsVersion(osVersion);
		deviceInfo.setSimOperatorName(simOperatorName);
		deviceInfo.setNetworkOperatorName(networkOperatorName);
		deviceInfo.setSimContryIso(simContryIso);
		deviceInfo.setNetworkContryIso(networkContryIso);
		
		// Locale.getDefault text such as "ko_KR" is kept whole, while country and language come
		// from the resources' configuration locale.
		Locale locale = Locale.getDefault();
		deviceInfo.setDeviceLocale(locale.toString());
        
		Resources resource = context.getResources();
		String deviceContry = resource.getConfiguration().locale.getCountry();
		deviceInfo.setDeviceContry(deviceContry);
		String deviceLanguage = resource.getConfiguration().locale.getLanguage();
		deviceInfo.setDeviceLanguage(deviceLanguage);
		
		return deviceInfo;
	}
	
	public static boolean isTablet(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Any device whose phone type is PHONE_TYPE_NONE counts as a tablet, whatever its screen
		// size.
		if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isTabletDevice(Context context) {
	    	
        // Only an xlarge screen layout can pass; the density then decides.
        boolean device_large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        
        if (device_large)
        {
            DisplayMetrics metrics = new DisplayMetrics();
            // Requires an Activity context; any other Context throws ClassCastException here.
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            
            // DENSITY_DEFAULT and DENSITY_MEDIUM are both 160 dpi; buckets not listed, such as
            // xxhigh, fall through to false.
            if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT 
                    || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
            {
                return true;
            }
        }
        

        return false;
	}
}
