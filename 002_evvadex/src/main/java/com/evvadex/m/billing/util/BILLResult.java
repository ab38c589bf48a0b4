/*
 * Parses a billing server's JSON reply once, when constructed, and keeps its RET_CODE and RET_MSG.
 * Any parse failure is turned into code 9111 with the exception text. getString and getDouble look
 * up other fields and return "" or 0 instead of throwing.
 */
package com.evvadex.m.billing.util;

import org.json.JSONObject;

public class BILLResult {
	private String data = null;
	private JSONObject joReader = null;
	
	private String result_Code = "";
	private String result_Msg = "";
	
	public BILLResult(String in){
		this.data = in;

		try{
			joReader = new JSONObject(data);
			this.result_Code = joReader.getString("RET_CODE");
			this.result_Msg = joReader.getString("RET_MSG");
		}catch(Exception e){
			this.result_Code = "9111";
			this.result_Msg = e.getMessage();
		}
		
		
	}
	
	public String toJSONString(){
		
		return joReader.toString();
		
	}
	
	public String getString(String name){
		try{
			return joReader.getString(name);
		}catch(Exception e){
			return "";
		}
	}
	
	public double getDouble(String name){
		try{
			return joReader.getDouble(name);
		}catch(Exception e){
			return 0;
		}
	}
	
	public String getResponse() {
		return result_Code;
	}

	public String getMessage() {
		return result_Msg;
	}

}
