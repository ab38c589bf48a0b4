package com.brabelor.http.execption;

/**
 * A request to the API server that could not be made.
 */
public class RequestException extends Exception {
	public RequestException(String message) {
		super(message);
	}

	public RequestException(Throwable cause) {
		super(cause);
	}
}
