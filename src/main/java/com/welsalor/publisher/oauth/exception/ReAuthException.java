/*
 * A checked exception raised when a publish fails in a way that needs the user to authorize the
 * service again.
 */
package com.welsalor.publisher.oauth.exception;

public class ReAuthException extends Exception {

	public ReAuthException() {
		super();
	}

	public ReAuthException(String message, Throwable cause) {
		super(message, cause);
	}

	public ReAuthException(String message) {
		super(message);
	}

	public ReAuthException(Throwable cause) {
		super(cause);
	}

}
