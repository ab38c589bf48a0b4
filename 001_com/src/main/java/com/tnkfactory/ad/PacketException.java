/*
 * Unchecked RuntimeException carrying a message, a cause, or both, so callers need not declare it.
 */
package com.tnkfactory.ad;

public class PacketException extends RuntimeException {
	private static final long serialVersionUID = -1967971600500045643L;

	public PacketException(String string) {
		super(string);
	}

	public PacketException(String string, Throwable e) {
		super(string, e);
	}
	
	public PacketException(Throwable e) {
		super(e);
	}
}
