package com.welsalor.publisher.services.api;

/**
 * Services related to validation of user names
 */
public interface UserNameService {
	
	String getUserName(String entry);
	boolean validate(String entry);
	/**
	 * An overload of validate that also takes a cloudName.
	 */
	boolean validate(String entry, String cloudName);

}
