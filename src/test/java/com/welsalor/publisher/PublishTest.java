/*
 * These tests run each publisher's publish(target, post, credentials) and then check what actually
 * arrived. For Facebook and Twitter, they read back the JSON that SocialStandIn holds under the id
 * the publisher wrote into the post's message object. For mailing lists, they read the newest
 * GreenMail message. TestSupport starts the Spring context, GreenMail and SocialStandIn once and
 * shares them across all tests, so received mail piles up between tests. For that reason, checks
 * take the last message or compare message counts rather than expecting an empty mailbox.
 */
package com.welsalor.publisher;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.welsalor.mail.core.servers.SMTPServer;
import com.welsalor.mail.mailinglist.dao.MailingListManager;
import com.welsalor.mail.mailinglist.model.MailingList;
import com.welsalor.oauth.api.OAuth2Service;
import com.welsalor.oauth.apimanagement.model.Service;
import com.welsalor.publisher.facebook.impl.FacebookAuthenticator;
import com.welsalor.publisher.facebook.impl.FacebookCredentials;
import com.welsalor.publisher.facebook.impl.FacebookPost;
import com.welsalor.publisher.facebook.impl.FacebookPublisher;
import com.welsalor.publisher.facebook.impl.FacebookPublishingTarget;
import com.welsalor.publisher.google.impl.GooglePlusAuthenticator;
import com.welsalor.publisher.google.impl.GooglePlusCredentials;
import com.welsalor.publisher.google.impl.GooglePlusPost;
import com.welsalor.publisher.google.impl.GooglePlusPublisher;
import com.welsalor.publisher.google.impl.GooglePlusPublishingTarget;
import com.welsalor.publisher.mailinglist.impl.MailPost;
import com.welsalor.publisher.mailinglist.impl.MailingListAuthenticator;
import com.welsalor.publisher.mailinglist.impl.MailingListPublisher;
import com.welsalor.publisher.mailinglist.impl.MailingListPublishingCredentials;
import com.welsalor.publisher.mailinglist.impl.MailingListPublishingTarget;
import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.TwitterMessage;
import com.welsalor.publisher.oauth.exception.ReAuthException;
import com.welsalor.publisher.twitter.impl.TwitterAuthenticator;
import com.welsalor.publisher.twitter.impl.TwitterCredentials;
import com.welsalor.publisher.twitter.impl.TwitterPost;
import com.welsalor.publisher.twitter.impl.TwitterPublisher;
import com.welsalor.publisher.twitter.impl.TwitterPublishingTarget;

import java.io.File;
import java.nio.file.Files;

import javax.mail.internet.MimeMessage;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import standin.SocialStandIn;

public class PublishTest {

	/**
	 * Creates a new temp file named "picture…png" holding four bytes. The tests only check that it
	 * arrives as one attachment, and its name prefix is what the mail test later finds as
	 * "filename=picture".
	 */
	static File png() throws Exception {
		File png = Files.createTempFile("picture", ".png").toFile();
		Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
		return png;
	}

	/**
	 * The text carries a non-ASCII check mark so the assertions also prove the text survives
	 * encoding. A fresh FacebookMessage is attached because publish writes the new post id into
	 * it, and the tests read that id back with getFacebookId().
	 */
	private static FacebookPost facebookPost(File... attachments) {
		FacebookPost post = new FacebookPost("Hello fans \u2713", attachments, null);
		post.setFacebookMessage(new FacebookMessage());
		return post;
	}

	/**
	 * With both a user token and a page token set, the stored post carries the page token, so the
	 * page token takes precedence when present.
	 */
	@Test
	public void facebookPostsTextAndPictureWithTheRightToken() throws Exception {
		SocialStandIn social = TestSupport.social();
		FacebookCredentials creds = new FacebookCredentials();
		creds.setId("page1");
		creds.setAccessToken("user-token");
		creds.setPageAccessToken("page-token");
		FacebookPost text = facebookPost();
		FacebookPublishingTarget target = new FacebookPublishingTarget(new FacebookAuthenticator());
		assertTrue(new FacebookPublisher().publish(target, text, creds));
		// The path is "/" plus the id that publish set on the post's FacebookMessage. If publish
		// had not set it, the lookup would ask for "/null".
		JSONObject stored = social.get("/" + text.getFacebookMessage().getFacebookId());
		assertEquals("page-token", stored.getString("access_token"));
		assertEquals("Hello fans \u2713", stored.getString("message"));
		// Credentials are let go once the post is forwarded.
		String id = target.authenticate(creds);
		target.forward(facebookPost(), id);
		FacebookPost again = facebookPost();
		// Both forwards reuse the one id returned by a single authenticate call. The null id on
		// the second post shows that nothing was posted for it.
		target.forward(again, id);
		assertNull(again.getFacebookMessage().getFacebookId());

		// Once the page token is cleared, the picture post falls back to the user token. Its id is
		// prefixed with the page id, as in "page1_…", and the stored record counts exactly one
		// picture.
		creds.setPageAccessToken(null);
		FacebookPost picture = facebookPost(png());
		new FacebookPublisher().publish(new FacebookPublishingTarget(new FacebookAuthenticator()), picture, creds);
		stored = social.get("/" + picture.getFacebookMessage().getFacebookId());
		assertTrue(picture.getFacebookMessage().getFacebookId().startsWith("page1_"));
		assertEquals("user-token", stored.getString("access_token"));
		assertEquals(1, stored.getInt("pictures"));
		assertEquals("Hello fans \u2713", stored.getString("message"));
	}

	/**
	 * Three outcomes for missing tokens are checked: the real authenticator refusing (false and no
	 * id), a null token sent anyway, and an empty token sent with a picture.
	 */
	@Test
	public void facebookErrorStatusEndsAsCoded() throws Exception {
		TestSupport.social();
		FacebookCredentials noToken = new FacebookCredentials();
		noToken.setId("page1");
		FacebookPost refused = facebookPost();
		// FacebookAuthenticator rejects credentials with no access token, so publish returns false
		// instead of throwing, and the post never gets an id.
		assertFalse(new FacebookPublisher().publish(new FacebookPublishingTarget(new FacebookAuthenticator()), refused, noToken));
		assertNull(refused.getFacebookMessage().getFacebookId());
		// Past an authenticator that takes anything, Facebook's refusal of the missing token ends as coded.
		FacebookPublishingTarget target = new FacebookPublishingTarget(credentials -> true);
		// With a null access token and a text-only post, the failure surfaces as
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> new FacebookPublisher().publish(target, facebookPost(), noToken));
		noToken.setAccessToken("");
		// With the token set to "" and a picture attached, the same refusal surfaces as
		// ReAuthException instead.
		assertThrows(ReAuthException.class, () -> new FacebookPublisher().publish(target, facebookPost(png()), noToken));
	}

	/**
	 * Builds credentials for user "ann" whose token and secret are saved in an OAuth2Service under
	 * the "twitter" service. Passing null as the consumer key is how the refusal test makes
	 * signing fail.
	 */
	static TwitterCredentials twitterCredentials(String consumerKey) {
		Service service = new Service();
		service.setName("twitter");
		service.setConsumerKey(consumerKey);
		service.setConsumerSecret("consumer-secret");
		OAuth2Service tokens = new OAuth2Service();
		tokens.saveToken(service, "ann", "ann-token", "ann-secret");
		TwitterCredentials creds = new TwitterCredentials();
		creds.setService(service);
		creds.setOauthService(tokens);
		creds.setUserName("ann");
		return creds;
	}

	/**
	 * Same shape as facebookPost: the TwitterMessage receives the tweet id that the assertions
	 * then look up.
	 */
	private static TwitterPost tweet(File... attachments) {
		TwitterPost post = new TwitterPost("Hello followers \u2713", attachments, null);
		post.setTwitterMessage(new TwitterMessage());
		return post;
	}

	/**
	 * Each post gets freshly built credentials. The recorded authorization header must contain
	 * both the consumer key and ann's saved token, which shows the request was signed with the
	 * stored user token.
	 */
	@Test
	public void twitterPostsSignedStatusAndMedia() throws Exception {
		SocialStandIn social = TestSupport.social();
		TwitterPost status = tweet();
		TwitterPost media = tweet(png());
		for (TwitterPost post : new TwitterPost[]{status, media})
			assertTrue(new TwitterPublisher().publish(new TwitterPublishingTarget(new TwitterAuthenticator()), post,
					twitterCredentials("consumer-key")));
		JSONObject stored = social.get("/" + status.getTwitterMessage().getTweetId());
		assertEquals("Hello followers \u2713", stored.getString("text"));
		assertTrue(stored.getString("authorization").contains("oauth_consumer_key=\"consumer-key\""));
		assertTrue(stored.getString("authorization").contains("oauth_token=\"ann-token\""));
		stored = social.get("/" + media.getTwitterMessage().getTweetId());
		// The media post stores one media entry and keeps the same text as the plain status.
		assertEquals(1, stored.getInt("media"));
		assertEquals("Hello followers \u2713", stored.getString("text"));
	}

	@Test
	public void twitterRefusalAsksToReauthorise() throws Exception {
		// Makes sure the shared server is running even when this test happens to run first.
		TestSupport.social();
		// No consumer key: signing fails, and the post asks to be reauthorised.
		assertThrows(ReAuthException.class, () -> new TwitterPublisher()
				.publish(new TwitterPublishingTarget(new TwitterAuthenticator()), tweet(), twitterCredentials(null)));
	}

	/**
	 * Points the credentials at GreenMail's SMTP port with login "sender". TestSupport registers
	 * that user with password "secret", so any other password fails when auth is true.
	 */
	private static MailingListPublishingCredentials mailCredentials(boolean auth, String password) {
		SMTPServer server = new SMTPServer();
		server.setServerName("localhost");
		server.setPort(TestSupport.greenMail().getSmtp().getPort());
		server.setServerType("smtp");
		MailingListPublishingCredentials creds = new MailingListPublishingCredentials();
		creds.setSmtpServer(server);
		creds.setAuth(auth);
		creds.setUserName("sender");
		creds.setPassword(password);
		creds.setFromAddress("sender@localhost");
		return creds;
	}

	/**
	 * The target receives the Spring-managed MailingListAuthenticator, the list address and the
	 * auth flag. Because the target is made with new rather than taken from the context,
	 * autowireBean is what fills its injection points before publishing.
	 */
	private static boolean publishToList(String address, boolean auth, String password, MailPost post) throws Exception {
		MailingListPublishingTarget target = new MailingListPublishingTarget(
				TestSupport.bean(MailingListAuthenticator.class), address, auth);
		TestSupport.context().getAutowireCapableBeanFactory().autowireBean(target);
		return TestSupport.bean(MailingListPublisher.class).publish(target, post, mailCredentials(auth, password));
	}

	/**
	 * Returns the newest message GreenMail holds for the address. Mail from earlier sends stays in
	 * the shared server, and an empty result would throw ArrayIndexOutOfBoundsException.
	 */
	private static MimeMessage lastMailTo(String address) throws Exception {
		MimeMessage[] received = TestSupport.greenMail().getReceivedMessagesForDomain(address);
		return received[received.length - 1];
	}

	/**
	 * The list is stored first so the publisher can resolve the address to it. Three sends follow:
	 * one without login, one logged in with a subject and a picture, and one with a wrong
	 * password.
	 */
	@Test
	public void mailingListReceivesThePostWithAndWithoutLogin() throws Exception {
		MailingList list = new MailingList();
		list.setEmail("news@lists.test");
		list.setName("News");
		list.setDefaultFromName("The News Desk");
		TestSupport.bean(MailingListManager.class).add(list);

		assertTrue(publishToList("news@lists.test", false, null, new MailPost("No login body", null, "", null)));
		MimeMessage mail = lastMailTo("news@lists.test");
		// The post's subject is "" here, and the mail arrives with "No subject".
		assertEquals("No subject", mail.getSubject());
		// The sender combines the list's default from name with the credentials' from address.
		assertEquals("The News Desk <sender@localhost>", mail.getFrom()[0].toString());
		assertTrue(GreenMailUtil.getBody(mail).contains("No login body"));

		assertTrue(publishToList("news@lists.test", true, "secret", new MailPost("Login body", new File[]{png()}, "Weekly", null)));
		mail = lastMailTo("news@lists.test");
		assertEquals("Weekly", mail.getSubject());
		assertTrue(GreenMailUtil.getBody(mail).contains("Login body"));
		assertTrue(GreenMailUtil.getBody(mail).contains("filename=picture"));

		// Counted over all received mail because the refused send must add nothing anywhere.
		int before = TestSupport.greenMail().getReceivedMessages().length;
		assertFalse(publishToList("news@lists.test", true, "wrong", new MailPost("Never sent", null, "x", null)));
		assertEquals(before, TestSupport.greenMail().getReceivedMessages().length);
	}

	/**
	 * Both the authenticator and the publisher reject empty Google Plus credentials, and publish
	 * returns false rather than throwing.
	 */
	@Test
	public void googlePlusDeclines() throws Exception {
		assertFalse(new GooglePlusAuthenticator().isAuth(new GooglePlusCredentials()));
		assertFalse(new GooglePlusPublisher().publish(new GooglePlusPublishingTarget(new GooglePlusAuthenticator()),
				new GooglePlusPost("text", null, null), new GooglePlusCredentials()));
	}
}
