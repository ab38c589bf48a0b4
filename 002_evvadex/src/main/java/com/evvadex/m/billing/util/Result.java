package com.evvadex.m.billing.util;

/**
 * A basic interface of result entity object.
 *
 */
public interface Result {
	static final int OK 				= 0x00000000;		// SUCCESS
	static final int UNKNOWN 			= 0x00010001;		// UNKNOWN
	static final int SERVICE 			= 0x00010002;		// SERVICE
	static final int INVALID_STATE 		= 0x00010003;		// INVALID STATE
	static final int TIMEOUT 			= 0x00011001;		// TIMEOUT
	static final int EXCEPTION_OCCURE 	= 0x00011002;		// EXCEPTION OCCURE
	static final int USER_CANCELED 		= 0x00011003;		// USER CANCEL
	static final int MAINTENANCE 		= 0x00012001;		// SERVER MAINTENANCE
	static final int INVALID_TOKEN 		= 0x00013001;		// INVALID TOKEN
	static final int PERMISSION 		= 0x00013002;		// PERMISSION DENIED
	static final int NOT_SUPPORTED 		= 0x00014001;		// NOT SUPPORT ERROR
	static final int INVALID_PARAM 		= 0x00015001;		// INVALID PARAMETER
	static final int MARKET_ERROR 		= 0x00016001;		// MARKET ERROR
	static final int PURCHASE_CANCELD	= 0x00016002;		// PURCHASE CANCELD
	
	/**
	 * get a response code of result.
	 * @return
	 */
	int getResponse();
	
	/**
	 * get a message of result.
	 * @return
	 */
	String getMessage();
	
	/**
	 * get a boolean value of this object.
	 * if success, it will return true.
	 * or not success, it will return false.
	 * @return
	 */
	boolean isSuccess();
}
