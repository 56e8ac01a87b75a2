// Stand-in for the maker's com.welsalor.mail library (not available): sends a post to a mailing list's address.
package com.welsalor.mail.mailinglist.mailclient;

import com.welsalor.mail.core.MailClient;
import com.welsalor.mail.core.servers.SMTPServer;
import com.welsalor.mail.mailinglist.model.MailingList;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailingListMailClient extends MailClient {

	private SMTPServer smtpServer;

	public void setSmtpServer(SMTPServer smtpServer) {
		this.smtpServer = smtpServer;
	}

	public void sendToMailingList(Map<String, String> headers, MailingList list, boolean isHtml) {
		sendToMailingListWithAttachments(headers, list, new File[0], isHtml);
	}

	/**
	 * Sends the headers' content, from and fromName, and subject to the list's address through
	 * this client's server, with each file attached.
	 */
	public void sendToMailingListWithAttachments(Map<String, String> headers, MailingList list, File[] attachments, boolean isHtml) {
		MimeMessage mail = new MimeMessage(login(headers, smtpServer));
		try {
			mail.setFrom(new InternetAddress(headers.get("from"), headers.get("fromName")));
			mail.setRecipients(MimeMessage.RecipientType.TO, list.getEmail());
			mail.setSubject(headers.get("subject"));
			MimeMultipart parts = new MimeMultipart();
			MimeBodyPart body = new MimeBodyPart();
			body.setContent(headers.get("content"), isHtml ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
			parts.addBodyPart(body);
			for (File file : attachments) {
				MimeBodyPart attachment = new MimeBodyPart();
				attachment.attachFile(file);
				parts.addBodyPart(attachment);
			}
			mail.setContent(parts);
			Transport.send(mail);
		} catch (MessagingException | IOException e) {
			throw new IllegalStateException("Could not send to mailing list " + list.getEmail(), e);
		}
	}
}
