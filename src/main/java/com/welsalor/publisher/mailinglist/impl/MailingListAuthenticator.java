/*
 * Checks mailing-list SMTP credentials by opening and closing a real connection. The credentials
 * become a header map, the mail client logs in with it to get a session, and that session's
 * transport for the server type is connected with the user name and password. Any messaging
 * failure yields false.
 */
package com.welsalor.publisher.mailinglist.impl;

import com.welsalor.mail.core.MailClient;
import com.welsalor.mail.core.servers.SMTPServer;
import com.welsalor.publisher.api.PublishAuthenticator;
import com.welsalor.publisher.api.PublishingCredentials;

import java.util.Map;

import javax.annotation.Resource;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Transport;

import org.springframework.stereotype.Component;

/**
 * Authenticates mail accounts.
 *
 */
@Component(value="mailingListAuthenticator")
public class MailingListAuthenticator implements PublishAuthenticator {

	@Resource(name="mailingListMailClient")
	private MailClient mailClient;
	
	@Override
	public boolean isAuth(PublishingCredentials credentials) {
		MailingListPublishingCredentials creds =  (MailingListPublishingCredentials)credentials;
		
		
		if(!creds.isAuth()) {
			return true; //we don't need to authenticate a non auth mail
		}
		
		// With auth on, this asserts a non-empty user name and password, so blank values throw
		// IllegalArgumentException here rather than returning false.
		Map<String,String> headers = MailingListUtils.headersForCredentials(creds);
		
		SMTPServer server = creds.getSmtpServer();
		Session session =  mailClient.login(headers, server);
		
	
		try {
			
			Transport transport = session.getTransport(server.getServerType());
			if(transport.isConnected()) {
				return true;
			}
			
			transport.connect(server.getServerName(), server.getPort(), creds.getUserName(), creds.getPassword());
			transport.close();
			return true;
		} catch (NoSuchProviderException e) {
			return false;
		} catch (MessagingException e) {
			e.printStackTrace();
			return false;
		}
		
		
		
		
	}

	public MailClient getMailClient() {
		return mailClient;
	}

	public void setMailClient(MailClient mailClient) {
		this.mailClient = mailClient;
	}

}
