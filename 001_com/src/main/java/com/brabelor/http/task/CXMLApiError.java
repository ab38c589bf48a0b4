/*
 * Stands for a call that failed locally: it builds no request, parses nothing, and records
 * failure, a numeric code and the function name.
 */
package com.brabelor.http.task;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;

public class CXMLApiError extends CXMLApiParams {
	
	public HttpUriRequest makeRequest() {
		return null;
	}
	protected void parsor(HttpEntity data) {}
	public String getErrorMsg(){
		// Prefers the message the code table holds for the code; otherwise it gives "[code]"
		// followed by the current mErrorMsg.
		return CXMLApiErrorCode.getErrorMsg(mErrorCode) != null ? CXMLApiErrorCode.getErrorMsg(mErrorCode) : "[" + mErrorCode + "]" + mErrorMsg; 
	}
	
	public CXMLApiError(int code, String function) {
		mSucceed = false;
		mErrorCode = code;
		mErrorMsg = getErrorMsg();
		mFunction = function;
	}


}
