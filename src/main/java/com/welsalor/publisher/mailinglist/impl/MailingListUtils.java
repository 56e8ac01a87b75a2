package com.welsalor.publisher.mailinglist.impl;

import com.welsalor.mail.core.servers.SMTPServer;

import java.util.HashMap;
import java.util.Map;

import org.springframework.util.Assert;

/**
 * Mailing list utilities used for common methods.
 *
 */
public class MailingListUtils {

	
	
	/**
	 * Integer denoting bounce rate data point.
	 */
	public static final int BOUNCERATE =1;
	/**
	 * Integer denoting sentRate data point.
	 */
	public static final int SENTRATE=2;
	/**
	 * Integer Denoting openRate data point.
	 */
	public static final int OPENRATE=3;
	/**
	 * Integer Denoting change in subscriptions data point.
	 */
	public static final int SUBRATECHANGE=4;
	
	
	/**
	 * Gets a map of header values using the credentials passed in.
	 * @param mailCredentials the credentials to build the headers from
	 * @return the header map
	 */
	public static Map<String,String> headersForCredentials(MailingListPublishingCredentials mailCredentials) {
		
		Map<String,String> headers = new HashMap<String,String>();
		
		
		SMTPServer server = mailCredentials.getSmtpServer();
		String encType = server.getEncryptionType();
		
		
		// The encryption type is matched case-insensitively. "SSL" sets the ssl header and "TLS"
		// enables STARTTLS. Any other value, or null, adds neither.
		if(encType != null && encType.toLowerCase().equals("ssl")) {
			headers.put("ssl", "true");
			
		}
		
		else if(encType != null && encType.toLowerCase().equals("tls")) {
			headers.put("mail.smtp.starttls.enable", "true");
			
		}
		
		
		// With auth on, both user name and password must be non-empty. Otherwise Assert throws
		// IllegalArgumentException and no map is returned.
		if(mailCredentials.isAuth()) {
			String userName  = mailCredentials.getUserName();
			String password = mailCredentials.getPassword();
			
			Assert.hasLength(userName,"User name was null or empty when passing in mail sending credentials");
			Assert.hasLength(password,"Password was null or empty when passing in mail sending credentials");
			
			headers.put("userName", mailCredentials.getUserName());
			headers.put("password", mailCredentials.getPassword());
			

		}
		// The auth header is always present, as "true" or "false".
		headers.put("auth", String.valueOf(mailCredentials.isAuth()));
		
		if(mailCredentials.isSslFallBack()) {
			headers.put("fallback", "true");
		}
	
	
		
		return headers;
		
	}
	
	
	
	
}
