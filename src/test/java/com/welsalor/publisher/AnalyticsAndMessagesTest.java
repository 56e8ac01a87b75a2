/*
 * Exercises the publisher's managers, analytics, message and mail helpers against beans from
 * TestSupport. Entities are stored through the managers to check the date-range queries. Mockito
 * mocks of the Facebook and Twitter API interfaces are put into AnalyticsService with
 * DirectFieldAccessor to check how their JSON answers land in metrics objects. Other tests cover
 * MessageService's account encoding, mail header building, the static CredentialsHolder under
 * concurrent registration and the sent-time comparators.
 */
package com.welsalor.publisher;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.welsalor.mail.core.servers.SMTPServer;
import com.welsalor.mail.mailinglist.dao.MailingListManager;
import com.welsalor.mail.mailinglist.model.MailingList;
import com.welsalor.publisher.analytics.model.FacebookMetrics;
import com.welsalor.publisher.analytics.model.TwitterMetrics;
import com.welsalor.publisher.analytics.util.AnalyticsService;
import com.welsalor.publisher.analytics.util.FacebookMessageTimeComparator;
import com.welsalor.publisher.analytics.util.TwitterMessageDateComparator;
import com.welsalor.publisher.api.interfaces.FacebookAPI;
import com.welsalor.publisher.api.interfaces.TwitterAPI;
import com.welsalor.publisher.credentials.CredentialsHolder;
import com.welsalor.publisher.dao.ApiKeyManager;
import com.welsalor.publisher.dao.FacebookMessageManager;
import com.welsalor.publisher.dao.FacebookPageManager;
import com.welsalor.publisher.dao.TwitterAccountManager;
import com.welsalor.publisher.dao.TwitterMessageManager;
import com.welsalor.publisher.exception.ForbiddenException;
import com.welsalor.publisher.mailinglist.impl.MailingListPublishingCredentials;
import com.welsalor.publisher.mailinglist.impl.MailingListUtils;
import com.welsalor.publisher.messages.Account;
import com.welsalor.publisher.messages.dao.MessageAttachmentManager;
import com.welsalor.publisher.messages.dao.MessageManager;
import com.welsalor.publisher.messages.model.MessageAttachment;
import com.welsalor.publisher.messages.model.MessageImpl;
import com.welsalor.publisher.messages.util.MessageService;
import com.welsalor.publisher.model.APIKeyForUser;
import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.FacebookPage;
import com.welsalor.publisher.model.MessageSent;
import com.welsalor.publisher.model.TwitterAccount;
import com.welsalor.publisher.model.TwitterMessage;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.DirectFieldAccessor;
import org.springframework.http.ResponseEntity;

public class AnalyticsAndMessagesTest {

	/**
	 * Builds a message sent at noon on the given day and stores it, so it gets a database id that
	 * posts and tweets can link to. The day must be in the yyyy-mm-dd form that Timestamp.valueOf
	 * accepts.
	 */
	private static MessageImpl storedMessage(String sent) {
		MessageImpl message = AnalyticsUtilsTest.message(Timestamp.valueOf(sent + " 12:00:00").getTime(), "body");
		TestSupport.bean(MessageManager.class).add(message);
		return message;
	}

	@Test
	public void dateRangesKeepTheMessagesSentInside() {
		FacebookPage page = new FacebookPage();
		TestSupport.bean(FacebookPageManager.class).add(page);
		TwitterAccount account = new TwitterAccount();
		TestSupport.bean(TwitterAccountManager.class).add(account);
		// Three messages ten days apart, each posted once to the page and tweeted once from the
		// account, so a range around the middle day must return exactly one of each.
		for (String sent : new String[]{"2026-01-05", "2026-01-15", "2026-01-25"}) {
			MessageImpl message = storedMessage(sent);
			FacebookMessage post = new FacebookMessage();
			post.setFacebookPage(page);
			post.setMessage(message);
			TestSupport.bean(FacebookMessageManager.class).add(post);
			TwitterMessage tweet = new TwitterMessage();
			tweet.setTwitterAccount(account);
			tweet.setMessage(message);
			TestSupport.bean(TwitterMessageManager.class).add(tweet);
		}
		FacebookMessageManager posts = TestSupport.bean(FacebookMessageManager.class);
		// The page's generated id and both bounds are passed as strings; only the middle message
		// falls between the bounds.
		List<FacebookMessage> inside = posts.getMessagesForDate(String.valueOf(page.getId()), "2026-01-10", "2026-01-20");
		assertEquals(1, inside.size());
		assertEquals(Timestamp.valueOf("2026-01-15 12:00:00"), inside.get(0).sent());
		// A bound that is not a parseable day makes getMessagesForDate return null rather than
		// throw or return an empty list.
		assertNull(posts.getMessagesForDate(String.valueOf(page.getId()), "January", "2026-01-20"));
		// The Twitter manager takes the same string bounds under the name getMessagesForRange and
		// must also return only the middle tweet.
		List<TwitterMessage> tweets = TestSupport.bean(TwitterMessageManager.class)
				.getMessagesForRange(String.valueOf(account.getId()), "2026-01-10", "2026-01-20");
		assertEquals(1, tweets.size());
		assertEquals(Timestamp.valueOf("2026-01-15 12:00:00"), tweets.get(0).sent());
	}

	/**
	 * Wraps a JSON object with a single value field, the shape the mocked metric calls answer
	 * with; value(3) gives the body {"value":3}.
	 */
	private static ResponseEntity<String> value(int value) {
		return ResponseEntity.ok("{\"value\":" + value + "}");
	}

	/**
	 * Builds an unsaved post whose page carries only the user name, which AnalyticsService uses to
	 * look up the API key. Its Facebook id is the one the mocks are stubbed for.
	 */
	private static FacebookMessage facebookMessage(String userName) {
		FacebookPage page = new FacebookPage();
		page.setUserName(userName);
		FacebookMessage message = new FacebookMessage();
		message.setFacebookPage(page);
		message.setFacebookId("fbpage_9");
		return message;
	}

	@Test
	public void facebookMetricsLandInTheirFields() throws Exception {
		// The stored key is what AnalyticsService passes as the first argument of every Facebook
		// call, so the stubs below match on fb-key.
		APIKeyForUser key = new APIKeyForUser();
		key.setUserName("metrics-user");
		key.setApiKey("fb-key");
		TestSupport.bean(ApiKeyManager.class).add(key);
		FacebookAPI api = mock(FacebookAPI.class);
		AnalyticsService service = TestSupport.bean(AnalyticsService.class);
		// Sets the private facebookAPI field directly, replacing the bean's client with the mock
		// without needing a setter.
		new DirectFieldAccessor(service).setPropertyValue("facebookAPI", api);
		// The comment count 12.9 is a decimal, and the check below expects 12, so it is cut to an
		// int when stored; the likes count 5 lands in numLikes.
		when(api.commentsForMessage("fb-key", "fbpage_9"))
				.thenReturn(ResponseEntity.ok("{\"comment\":{\"count\":12.9},\"likes\":{\"count\":5}}"));
		when(api.getFanPageChangeForPost("fb-key", "fbpage_9")).thenReturn(value(3));
		when(api.getShareRates("fb-key", "fbpage_9")).thenReturn(value(4));
		when(api.getReach("fb-key", "fbpage_9")).thenReturn(value(5));
		when(api.getPostInteraction("fb-key", "fbpage_9")).thenReturn(value(6));

		FacebookMetrics metrics = service.metricsForMessage(facebookMessage("metrics-user"));
		// Getter order: comment rate 12, likes 5, then fan change 3, share rate 4, reach 5 and
		// interactions 6 from the value stubs.
		assertArrayEquals(new int[]{12, 5, 3, 4, 5, 6}, new int[]{metrics.getCommentRate(), metrics.getNumLikes(),
				metrics.getFanRateChange(), metrics.getShareRate(), metrics.getPeopleReached(), metrics.getInteractedWith()});

		// A page user with no stored key gives null metrics, not an exception.
		assertNull(service.metricsForMessage(facebookMessage("no-key-user")));
		// An answer without the comment object, such as an error message, also makes the result
		// null.
		when(api.commentsForMessage("fb-key", "fbpage_9")).thenReturn(ResponseEntity.ok("{\"message\":\"Invalid token\"}"));
		assertNull(service.metricsForMessage(facebookMessage("metrics-user")));
		// ForbiddenException is checked and RuntimeException is expected, so the service must turn
		// the API's refusal into an unchecked exception.
		when(api.commentsForMessage("fb-key", "fbpage_9")).thenThrow(new ForbiddenException());
		assertThrows(RuntimeException.class, () -> service.metricsForMessage(facebookMessage("metrics-user")));
	}

	@Test
	public void twitterMetricsLandInTheirFields() throws Exception {
		// The Twitter mock is stubbed on the account's access token and the tweet id, so
		// metricsForMessage must take the token from the tweet's account and the id from the
		// tweet.
		TwitterAPI api = mock(TwitterAPI.class);
		AnalyticsService service = TestSupport.bean(AnalyticsService.class);
		new DirectFieldAccessor(service).setPropertyValue("twitterAPI", api);
		TwitterAccount account = new TwitterAccount();
		account.setAccessToken("tw-token");
		TwitterMessage tweet = new TwitterMessage();
		tweet.setTwitterAccount(account);
		tweet.setTweetId("77");
		when(api.getFollowerChange("tw-token", "77")).thenReturn(value(7));
		when(api.reTweetsFor("tw-token", "77")).thenReturn(value(8));
		TwitterMetrics metrics = service.metricsForMessage(tweet);
		// Follower change 7 lands in followerRateChange and retweets 8 in retweetRate.
		assertEquals(7, metrics.getFollowerRateChange());
		assertEquals(8, metrics.getRetweetRate());
		// A refusal on the retweet call alone is enough to fail the whole read.
		when(api.reTweetsFor("tw-token", "77")).thenThrow(new ForbiddenException());
		assertThrows(RuntimeException.class, () -> service.metricsForMessage(tweet));
	}

	@Test
	public void messageServiceResolvesAndBuildsAccounts() {
		FacebookPage page = new FacebookPage();
		page.setName("Page");
		TestSupport.bean(FacebookPageManager.class).add(page);
		TwitterAccount account = new TwitterAccount();
		account.setName("Account");
		TestSupport.bean(TwitterAccountManager.class).add(account);
		MailingList list = new MailingList();
		list.setName("List");
		TestSupport.bean(MailingListManager.class).add(list);
		// Accounts are encoded as type_id pairs, each followed by a comma, in the order facebook,
		// twitter, mail. The trailing comma is part of the format, because buildAccounts must
		// reproduce this exact string.
		String sentTo = "facebook_" + page.getId() + ",twitter_" + account.getId() + ",mail_" + list.getId() + ",";
		MessageSent messageSent = new MessageSent();
		messageSent.setMessages(sentTo);

		MessageService service = TestSupport.bean(MessageService.class);
		// Each listed id is loaded from its own manager and the accounts come back in string
		// order, the mailing list included as an Account of type mail.
		Account[] accounts = service.accountsForMessage(messageSent);
		assertEquals(Arrays.asList("facebook Page", "twitter Account", "mail List"),
				Arrays.asList(accounts[0].accountType() + " " + accounts[0].accountName(),
						accounts[1].accountType() + " " + accounts[1].accountName(),
						accounts[2].accountType() + " " + accounts[2].accountName()));
		assertEquals(sentTo, MessageService.buildAccounts(accounts));
		// An id with no stored page makes resolving fail with IllegalStateException instead of
		// skipping the entry.
		messageSent.setMessages("facebook_99999,");
		assertThrows(IllegalStateException.class, () -> service.accountsForMessage(messageSent));
	}

	@Test
	public void attachmentsOfAFacebookMessageComeFromItsMessage() {
		// The attachment is linked from its own side with setMessage, since that side holds
		// message_id.
		MessageImpl message = storedMessage("2026-02-01");
		MessageAttachment attachment = new MessageAttachment();
		attachment.setPath("/files/picture.png");
		attachment.setMessage(message);
		TestSupport.bean(MessageAttachmentManager.class).add(attachment);
		FacebookMessage post = new FacebookMessage();
		post.setMessage(message);
		FacebookMessageManager posts = TestSupport.bean(FacebookMessageManager.class);
		posts.add(post);
		// The in-memory message's attachment list was never added to, so the expected file has to
		// come from the stored rows.
		Object stored = posts.getElementWithId(String.valueOf(post.getId()));
		assertArrayEquals(new File[]{new File("/files/picture.png")}, TestSupport.bean(MessageService.class).attachmentsForMessage(stored));
	}

	/**
	 * The user name is always user, and the from address and fallback stay unset unless a test
	 * sets them.
	 */
	private static MailingListPublishingCredentials credentials(String encryption, boolean auth, String password) {
		SMTPServer server = new SMTPServer();
		server.setEncryptionType(encryption);
		MailingListPublishingCredentials creds = new MailingListPublishingCredentials();
		creds.setSmtpServer(server);
		creds.setAuth(auth);
		creds.setUserName("user");
		creds.setPassword(password);
		return creds;
	}

	@Test
	public void mailHeadersFollowTheCredentials() {
		// SSL sets the ssl header to true; with auth off, no login headers are written.
		Map<String, String> ssl = MailingListUtils.headersForCredentials(credentials("SSL", false, null));
		assertEquals("true", ssl.get("ssl"));
		assertEquals("false", ssl.get("auth"));
		assertFalse(ssl.containsKey("userName"));
		// tls selects the STARTTLS property instead of the ssl header; with auth on, the login and
		// the fallback flag appear as strings.
		MailingListPublishingCredentials tls = credentials("tls", true, "pw");
		tls.setSslFallBack(true);
		Map<String, String> headers = MailingListUtils.headersForCredentials(tls);
		assertEquals("true", headers.get("mail.smtp.starttls.enable"));
		assertFalse(headers.containsKey("ssl"));
		assertEquals(Arrays.asList("true", "user", "pw", "true"),
				Arrays.asList(headers.get("auth"), headers.get("userName"), headers.get("password"), headers.get("fallback")));
		// A missing encryption type is refused with IllegalArgumentException, even with auth on.
		assertThrows(IllegalArgumentException.class, () -> MailingListUtils.headersForCredentials(credentials(null, true, "")));
	}

	@Test
	public void credentialsAreKeptByClientId() throws Exception {
		// CredentialsHolder is static and keyed by client id; removeCredentials returns the
		// removed key and leaves nothing behind.
		CredentialsHolder.registerCredentials("client-1", "key-1");
		assertEquals("key-1", CredentialsHolder.getCredentials("client-1"));
		assertEquals("key-1", CredentialsHolder.removeCredentials("client-1"));
		assertNull(CredentialsHolder.getCredentials("client-1"));

		// Clients registering at the same time all keep their keys.
		Thread[] threads = new Thread[8];
		// Eight threads each register 20000 distinct ids at once, so an update lost between
		// concurrent puts would show up as a failed lookup below.
		for (int t = 0; t < threads.length; t++) {
			String prefix = "thread-" + t + "-";
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 20000; i++)
					CredentialsHolder.registerCredentials(prefix + i, "key");
			});
			threads[t].start();
		}
		// Joins every thread first, so all registrations have finished before the checks.
		for (Thread thread : threads)
			thread.join();
		for (int t = 0; t < threads.length; t++)
			for (int i = 0; i < 20000; i++)
				assertEquals("key", CredentialsHolder.getCredentials("thread-" + t + "-" + i));
	}

	@Test
	public void comparatorsOrderBySentTime() {
		FacebookMessage earlier = new FacebookMessage();
		earlier.setMessage(AnalyticsUtilsTest.message(1000, null));
		FacebookMessage later = new FacebookMessage();
		later.setMessage(AnalyticsUtilsTest.message(2000, null));
		FacebookMessage unsent = new FacebookMessage();
		// The post with no message sorts after both sent ones, so the comparator puts a missing
		// sent time last.
		List<FacebookMessage> posts = new ArrayList<FacebookMessage>(Arrays.asList(unsent, later, earlier));
		Collections.sort(posts, new FacebookMessageTimeComparator());
		assertEquals(Arrays.asList(earlier, later, unsent), posts);

		TwitterMessage tweetEarlier = new TwitterMessage();
		tweetEarlier.setMessage(AnalyticsUtilsTest.message(1000, null));
		TwitterMessage tweetLater = new TwitterMessage();
		tweetLater.setMessage(AnalyticsUtilsTest.message(2000, null));
		List<TwitterMessage> tweets = new ArrayList<TwitterMessage>(Arrays.asList(tweetLater, tweetEarlier));
		// The tweet comparator gives the same oldest-first order.
		Collections.sort(tweets, new TwitterMessageDateComparator());
		assertEquals(Arrays.asList(tweetEarlier, tweetLater), tweets);
	}
}
