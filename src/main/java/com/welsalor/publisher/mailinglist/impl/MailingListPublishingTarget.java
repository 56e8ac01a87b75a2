/*
 * Sends a post to the mailing list registered for one email address. doPost turns the credentials
 * into a header map, adds sender, subject, body, list address and display name, and hands the map
 * to the mail client with the first matching list and the HTML flag. It uses the attachment
 * variant when the post carries files. The mail client and list service are optional injections,
 * so when the container supplies none they must be set through their setters before doPost runs.
 */
package com.welsalor.publisher.mailinglist.impl;

import com.welsalor.mail.core.MailClient;
import com.welsalor.mail.mailinglist.mailclient.MailingListMailClient;
import com.welsalor.mail.mailinglist.model.MailingList;
import com.welsalor.mail.mailinglist.model.UniqueMessage;
import com.welsalor.mail.mailinglist.services.api.MailingListService;
import com.welsalor.publisher.api.Post;
import com.welsalor.publisher.api.PublishAuthenticator;
import com.welsalor.publisher.api.PublishingCredentials;
import com.welsalor.publisher.impl.BasePublishingTarget;
import com.welsalor.publisher.oauth.exception.ReAuthException;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class MailingListPublishingTarget extends BasePublishingTarget {

	@Autowired(required=false)
	private MailingListMailClient mailClient;
	private boolean isHtmlEmail;
	private boolean isAuth;
	@Autowired(required=false)
	private MailingListService mailingListService;
	private PublishAuthenticator authenticator;
	private String emailAddress;
	
	/**
	 * The authenticator goes only to the superclass; email is the list address, used both for the
	 * list lookup and as the last-resort sender.
	 */
	@Autowired
	public MailingListPublishingTarget(PublishAuthenticator authenticator, String email, boolean isAuth) {
		super(authenticator);
		this.setEmailAddress(email);
		this.setAuth(isAuth);
		
	}
	public MailClient getMailClient() {
		return mailClient;
	}
	public void setMailClient(MailingListMailClient mailClient) {
		this.mailClient = mailClient;
	}

	@Override
	protected void doPost(Post post, PublishingCredentials credentials)
			throws ReAuthException {
		
		
		MailingListPublishingCredentials mailCredentials = (MailingListPublishingCredentials)credentials;
		Map<String,String> headers = MailingListUtils.headersForCredentials(mailCredentials);
		
		
		
		// The sender falls back from the explicit from address to the user name, then to the list
		// address if the result is null or empty; for example, a null from address and a null user
		// name give emailAddress.
		String fromAddress = mailCredentials.getFromAddress() ==null ? mailCredentials.getUserName() : mailCredentials.getFromAddress();
		
		if(fromAddress == null || fromAddress.isEmpty()) {
			fromAddress = this.emailAddress;
		}
		
		headers.put("from", fromAddress);
		
		String subject = post.description();
		// A missing or empty description becomes the literal subject "No subject".
		if(subject == null || subject.isEmpty()) {
			subject = "No subject";
		}
		
		
		headers.put("subject", subject);
		
		String message = post.message();
		headers.put("content", message);
		
		UniqueMessage save = new UniqueMessage();
		
		// Only the first list returned is used; the lookup must return at least one list, or
		// get(0) throws IndexOutOfBoundsException.
		List<MailingList> mailingLists = mailingListService.listsWithEmail(emailAddress);
		
		
		save.setMaiingList(mailingLists.get(0));
		
		headers.put("mailingListEmail", emailAddress);
		
		// headersForCredentials always puts an "auth" entry; when this target is not set to
		// authenticate, that entry is dropped, so the map carries no auth key.
		if(!isAuth) {
			headers.remove("auth");
		}
		
		// The display name prefers the list's default from name and otherwise repeats the chosen
		// from address.
		if(mailingLists.get(0).getDefaultFromName() != null && !mailingLists.get(0).getDefaultFromName().isEmpty())
		headers.put("fromName",mailingLists.get(0).getDefaultFromName());
		else {
			headers.put("fromName", fromAddress);
		}
		
		// A null or zero-length attachment array takes the plain send path.
		if(post.attachments() == null || post.attachments().length < 1) {
			mailClient.sendToMailingList(headers, mailingLists.get(0),this.isHtmlEmail);

		}
		
		else {
			mailClient.sendToMailingListWithAttachments(headers, mailingLists.get(0), post.attachments(), isHtmlEmail);
		}
		
		
		
		
		
	}
	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public MailingListService getMailingListService() {
		return mailingListService;
	}
	public void setMailingListService(MailingListService mailingListService) {
		this.mailingListService = mailingListService;
	}
	
	public PublishAuthenticator getAuthenticator() {
		return authenticator;
	}
	public void setAuthenticator(PublishAuthenticator authenticator) {
		this.authenticator = authenticator;
	}
	
	public boolean isHtmlEmail() {
		return isHtmlEmail;
	}
	public void setHtmlEmail(boolean isHtmlEmail) {
		this.isHtmlEmail = isHtmlEmail;
	}
	public boolean isAuth() {
		return isAuth;
	}
	public void setAuth(boolean isAuth) {
		this.isAuth = isAuth;
	}
	private static Logger log = LoggerFactory.getLogger(MailingListPublishingTarget.class);
}
