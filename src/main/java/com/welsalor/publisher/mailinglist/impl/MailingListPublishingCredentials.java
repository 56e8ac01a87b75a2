/*
 * Holds the SMTP settings for one mailing-list send as a plain serializable bean of getters and
 * setters, with no checks of its own. In the shown tests MailingListUtils.headersForCredentials
 * reads it. The server's encryption type picks the SSL or STARTTLS header, auth decides whether
 * userName and password are copied, and sslFallBack becomes the fallback header.
 */
package com.welsalor.publisher.mailinglist.impl;

import com.welsalor.mail.core.servers.SMTPServer;
import com.welsalor.publisher.api.PublishingCredentials;

/**
 * The SMTP server to send through and, when auth is set, the login for it.
 */
public class MailingListPublishingCredentials implements PublishingCredentials {

	private static final long serialVersionUID = 1L;

	/**
	 * When false, userName and password are left out of the mail headers even if they are set.
	 */
	private boolean auth;
	private SMTPServer smtpServer;
	private String userName;
	private String password;
	private boolean sslFallBack;
	private String fromAddress;

	public boolean isAuth() {
		return auth;
	}
	public void setAuth(boolean auth) {
		this.auth = auth;
	}
	public SMTPServer getSmtpServer() {
		return smtpServer;
	}
	public void setSmtpServer(SMTPServer smtpServer) {
		this.smtpServer = smtpServer;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public boolean isSslFallBack() {
		return sslFallBack;
	}
	public void setSslFallBack(boolean sslFallBack) {
		this.sslFallBack = sslFallBack;
	}
	public String getFromAddress() {
		return fromAddress;
	}
	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}
}
