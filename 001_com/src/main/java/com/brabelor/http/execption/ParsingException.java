package com.brabelor.http.execption;

/**
 * An answer of the API server that could not be read. Unchecked: the parser throws it through
 * Lombok's SneakyThrows.
 */
public class ParsingException extends RuntimeException {
	public ParsingException(Throwable cause) {
		super(cause);
	}
}
