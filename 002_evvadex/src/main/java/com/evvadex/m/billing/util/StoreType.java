/*
 * Lists the supported store platforms and converts between constants and their names. The string
 * lookup ignores case and returns null for an unknown name. Every constant reports the same
 * version string.
 */
package com.evvadex.m.billing.util;

/**
 * a platform type of IAP supporting app.
 *
 */
public enum StoreType {
	Dummy,
	GooglePlay,
	TStore,
	OllehMarket,
	Olleh,
	UPlusAppMarket,
	UPlus,
	NStore;
	
	public String getVersion() { return "1.1.0_r1"; }
	
	public static StoreType getType(String sub_type){
		StoreType[] arrStoreType = StoreType.values();
		for(int i=0; i<arrStoreType.length; i++) {
			if(sub_type.equalsIgnoreCase(arrStoreType[i].toString())) {
				return arrStoreType[i];
			}
		}
		return null;
	}
	
	/**
	 * Returns the constant's name; for example, TStore gives "TStore", which IAP sends as
	 * storeType and includes in its hashes.
	 */
	public static String getType(StoreType sub_type){
		
		StoreType[] arrStoreType = StoreType.values();
		for(int i=0; i<arrStoreType.length; i++) {
			if(sub_type.equals(arrStoreType[i])) {
				return arrStoreType[i].toString();
			}
		}
		return null;
	}	
	
	

}
