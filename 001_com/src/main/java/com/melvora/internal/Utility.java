/*
 * Static helpers: one checks whether a package is installed, and one rejects null arguments.
 */
package com.melvora.internal;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utility {
	
	/**
	 * getApplicationInfo throws NameNotFoundException for an unknown package; only that exception
	 * maps to false, and any other exception propagates.
	 */
	public static boolean isInstalledApplication(Context context, String packageName){
		PackageManager pm = context.getPackageManager();
		boolean isInstall;
	
		try{
			pm.getApplicationInfo(packageName , PackageManager.GET_META_DATA); 
			
			isInstall = true;
		} catch (PackageManager.NameNotFoundException e){
			isInstall = false;
		}
		
		return isInstall;
	}
	/**
     * Throws a NullPointerException naming the argument if it is null.
     */
    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
