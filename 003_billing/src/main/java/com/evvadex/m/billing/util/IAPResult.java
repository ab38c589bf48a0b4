/*
 * Carries a store operation's outcome as an int code and message, with IAPResponse mapping codes
 * to fixed messages. setBILLResult can also attach a parsed billing-server reply, whose RET_CODE,
 * RET_MSG and RESULTS array are read through the getBill methods. isSuccess looks only at the
 * store code, never the billing code.
 */
package com.evvadex.m.billing.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class IAPResult implements Result {
	public static enum IAPResponse {

		RESPONSE_OK(0, "Success"),

		INITIALIZE_FAIL(1, "Initialize fail. Check your parameter if they are null."),

		PARAMETER_INVALIDATE(2, "Invailid intent data on purchase request activity. Check your parameter."),

		MARKET_ERROR(3, "Market error occurred."),

		NO_SUPPORTED_API(4, "This API is not supported in this market."),

		PURCHASE_CANCELD(5, "Purchase is canceled."),

		EXCEPTION_OCCURE(6, "Exception occurred."),

		NO_SUPPORTED_GOOGLEPLAY(7, "GooglePlay is not supported in app billing. Check your GooglePlay or Android OS version."),

		NO_DATA(8, "Request data is null."),
		
		RESPONSE_CONTINUE(9, "Payment in progress"),
		
		PAYMENT_CONTINUE(10, "Payment continue");

		

		private int response;
		private String message;

		private IAPResponse(int response, String message) {
			this.response = response;
			this.message = message;
		}

		public int getResponse() {
			return response;
		}

		public String getMessage() {
			return message;
		}

		/**
		 * Linear search over the constants: 5 gives "Purchase is canceled.", while a code no
		 * constant holds, such as 42, gives "UnKnown Error".
		 */
		public static String getMessage(int response) {
			IAPResponse[] valuse = IAPResponse.values();
			for (int i = 0; i < valuse.length; i++) {
				if (valuse[i].getResponse() == response)
					return valuse[i].getMessage();
			}

			return "UnKnown Error";
		}
	}

	private String bill_Code = "";
	private String bill_Msg = "";
	private JSONObject bill_joReader = null;
	private JSONArray bill_jaReader = null;
	
	private int response;
	private String message;

	/**
	 * The message is looked up from the code, so an unknown code gets the fallback text.
	 */
	public IAPResult(int response) {
		this.response = response;
		this.message = IAPResponse.getMessage(response);
	}
	
	public IAPResult(IAPResponse response) {
		this.response = response.getResponse();
		this.message = response.getMessage();
	}

	public IAPResult(int response, String message) {
		this.response = response;
		this.message = message;
	}
	
	/**
	 * Any failure sets code 9121, including a reply with RET_CODE and RET_MSG but no RESULTS
	 * array, which overwrites the values already read.
	 */
	public void setBILLResult(String in) {
	
		try
		{
		bill_joReader = new JSONObject(in);
		bill_Code = bill_joReader.getString("RET_CODE");
		bill_Msg = bill_joReader.getString("RET_MSG");
		bill_jaReader = bill_joReader.getJSONArray("RESULTS");
		}
		catch(Exception e)
		{
			bill_Code = "9121";
			bill_Msg = e.getMessage();
		}
	}
	
	/**
	 * Returns "" before setBILLResult runs or when the key is missing, because the exception from
	 * the null reader is caught too.
	 */
	public String getBillString(String name) {
		try {
			return bill_joReader.getString(name);
		} catch (Exception e) {
			return "";
		}
	}

	public double getBillDouble(String name) {
		try {
			return bill_joReader.getDouble(name);
		} catch (Exception e) {
			return 0;
		}
	}

	public String getBillResponse() {
		return bill_Code;
	}

	public String getBillMessage() {
		return bill_Msg;
	}
	
	/**
	 * Null until a reply with a RESULTS array has been parsed.
	 */
	public JSONArray getBillResults() {
		return bill_jaReader;
	}	

	@Override
	public int getResponse() {
		return response;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public boolean isSuccess() {
		// Only RESPONSE_OK, code 0, counts as success.
		if (this.response == IAPResponse.RESPONSE_OK.getResponse())
			return true;
		
		return false;
	}
	
	
}
