/*
 * Runs the whole publish flow once from main. It starts a GreenMail SMTP server and loads the
 * Spring context, stores a mailing list, and sends one post to it without login. It then saves a
 * MessageSent whose accounts come from MessageService.buildAccounts(list). Finally it prints what
 * the SMTP server received and the accounts that MessageService resolves back from that record.
 * The finally block closes the context and then stops GreenMail, even when a step throws.
 */
package com.welsalor.publisher.example;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.welsalor.mail.core.servers.SMTPServer;
import com.welsalor.mail.mailinglist.dao.MailingListManager;
import com.welsalor.mail.mailinglist.model.MailingList;
import com.welsalor.publisher.mailinglist.impl.MailPost;
import com.welsalor.publisher.mailinglist.impl.MailingListAuthenticator;
import com.welsalor.publisher.mailinglist.impl.MailingListPublisher;
import com.welsalor.publisher.mailinglist.impl.MailingListPublishingCredentials;
import com.welsalor.publisher.mailinglist.impl.MailingListPublishingTarget;
import com.welsalor.publisher.messages.Account;
import com.welsalor.publisher.messages.dao.MessageSentManager;
import com.welsalor.publisher.messages.util.MessageService;
import com.welsalor.publisher.model.MessageSent;

import java.sql.Timestamp;

import javax.mail.internet.MimeMessage;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The web tier's part, in short: publish one post to a mailing list, record the send and
 * resolve the accounts it went to. GreenMail plays the SMTP server.
 */
public class PublishExample {

	public static void main(String[] args) throws Exception {
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
		smtp.start();
		// GreenMail is started first so its port is already listening when the publisher sends.
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		try {
			MailingList list = new MailingList();
			list.setEmail("readers@example.test");
			list.setName("Readers");
			list.setDefaultFromName("Example Desk");
			// The list is stored before publishing because the target is given only its address.
			context.getBean(MailingListManager.class).add(list);

			MailingListPublishingTarget target = new MailingListPublishingTarget(
					context.getBean(MailingListAuthenticator.class), list.getEmail(), false);
			// Since the target is created with new, the bean factory fills its injection points
			// before it is used.
			context.getAutowireCapableBeanFactory().autowireBean(target);
			SMTPServer server = new SMTPServer();
			server.setServerName("localhost");
			server.setPort(smtp.getSmtp().getPort());
			server.setServerType("smtp");
			// The credentials set no user name or password, which matches the target's auth flag
			// of false.
			MailingListPublishingCredentials creds = new MailingListPublishingCredentials();
			creds.setSmtpServer(server);
			creds.setFromAddress("desk@example.test");
			// The outcome comes back as a boolean and is only printed, so a failed send does not
			// stop the rest of the run.
			boolean sent = context.getBean(MailingListPublisher.class)
					.publish(target, new MailPost("Hello readers, this is our first issue.", null, "First issue", null), creds);
			System.out.println("published: " + sent);

			MessageSent messageSent = new MessageSent();
			messageSent.setTimeSent(new Timestamp(System.currentTimeMillis()));
			// The recorded accounts are built from the list object itself, independent of whether
			// the send succeeded.
			messageSent.setMessages(MessageService.buildAccounts(list));
			context.getBean(MessageSentManager.class).add(messageSent);

			for (MimeMessage mail : smtp.getReceivedMessages())
				System.out.println("SMTP server received: to " + mail.getAllRecipients()[0] + ", from " + mail.getFrom()[0]
						+ ", subject \"" + mail.getSubject() + "\"\n" + GreenMailUtil.getBody(mail));
			// Each resolved Account prints its type, id and name. For a MailingList, the type is
			// "mail", the id is its database id and the name is the list name.
			for (Account account : context.getBean(MessageService.class).accountsForMessage(messageSent))
				System.out.println("sent to account: " + account.accountType() + " " + account.accountId() + " " + account.accountName());
		} finally {
			// The context is closed before GreenMail stops, and both happen even if an earlier
			// step fails.
			context.close();
			smtp.stop();
		}
	}
}
