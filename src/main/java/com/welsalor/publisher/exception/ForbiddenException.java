package com.welsalor.publisher.exception;

/**
 * A checked exception: the API refused the request.
 */
public class ForbiddenException extends Exception {

	private static final long serialVersionUID = 1L;

}
