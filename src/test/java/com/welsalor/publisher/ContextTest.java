/*
 * Checks that the test Spring context built by TestSupport supplies each manager and service, and
 * that rows stored through the managers come back from their query methods. The second test stores
 * a page, a post, an API key, a Twitter account, a tweet and a tag, then reads each one back
 * through a different lookup. Ids are taken from the entities after add, once the database has
 * filled them.
 */
package com.welsalor.publisher;

import static org.junit.jupiter.api.Assertions.*;

import com.welsalor.publisher.analytics.util.AnalyticsService;
import com.welsalor.publisher.dao.ApiKeyManager;
import com.welsalor.publisher.dao.FacebookMessageManager;
import com.welsalor.publisher.dao.FacebookPageManager;
import com.welsalor.publisher.dao.TwitterAccountManager;
import com.welsalor.publisher.dao.TwitterMessageManager;
import com.welsalor.publisher.mailinglist.impl.MailingListAuthenticator;
import com.welsalor.publisher.mailinglist.impl.MailingListPublisher;
import com.welsalor.publisher.messages.dao.MessageAttachmentManager;
import com.welsalor.publisher.messages.dao.MessageManager;
import com.welsalor.publisher.messages.dao.MessageSentManager;
import com.welsalor.publisher.messages.dao.TagManager;
import com.welsalor.publisher.messages.model.Tag;
import com.welsalor.publisher.messages.util.MessageService;
import com.welsalor.publisher.model.APIKeyForUser;
import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.FacebookPage;
import com.welsalor.publisher.model.TwitterAccount;
import com.welsalor.publisher.model.TwitterMessage;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ContextTest {

	@Test
	public void contextGivesEveryBean() {
		// The class name is the failure message, so a missing bean is named in the report.
		for (Class<?> type : new Class<?>[]{MessageService.class, AnalyticsService.class, MailingListPublisher.class,
				MailingListAuthenticator.class, ApiKeyManager.class, FacebookMessageManager.class, FacebookPageManager.class,
				TwitterAccountManager.class, TwitterMessageManager.class, MessageManager.class, MessageSentManager.class,
				MessageAttachmentManager.class, TagManager.class})
			assertNotNull(TestSupport.bean(type), type.getName());
		// The authenticator must also come wired with its mail client.
		assertNotNull(TestSupport.bean(MailingListAuthenticator.class).getMailClient());
	}

	@Test
	public void rowsStoredThroughManagersAreFoundByTheirQueries() {
		FacebookPage page = new FacebookPage();
		page.setName("page");
		TestSupport.bean(FacebookPageManager.class).add(page);
		FacebookMessage fbMessage = new FacebookMessage();
		fbMessage.setFacebookPage(page);
		FacebookMessageManager fbManager = TestSupport.bean(FacebookMessageManager.class);
		fbManager.add(fbMessage);
		// Posts are found through their page link, and the page comes back with them, so its name
		// can be read from the result.
		List<FacebookMessage> forPage = fbManager.messagesForPage(page);
		assertEquals(1, forPage.size());
		assertEquals(fbMessage.getId(), forPage.get(0).getId());
		assertEquals("page", forPage.get(0).getFacebookPage().getName());

		APIKeyForUser key = new APIKeyForUser();
		key.setUserName("ann");
		key.setApiKey("k-ann");
		ApiKeyManager keys = TestSupport.bean(ApiKeyManager.class);
		keys.add(key);
		assertEquals("ann", keys.keyWithValue("k-ann").getUserName());
		assertEquals("k-ann", keys.apiKeyForUser("ann").getApiKey());
		// An unknown key gives null instead of throwing.
		assertNull(keys.keyWithValue("none"));

		TwitterAccount account = new TwitterAccount();
		account.setName("acc");
		TwitterAccountManager accounts = TestSupport.bean(TwitterAccountManager.class);
		accounts.add(account);
		TwitterMessage tweet = new TwitterMessage();
		tweet.setTwitterAccount(account);
		tweet.setTweetId("77");
		TwitterMessageManager tweets = TestSupport.bean(TwitterMessageManager.class);
		tweets.add(tweet);
		assertEquals("77", tweets.messageWithId(String.valueOf(tweet.getId())).getTweetId());
		// Ids are passed as strings; 9999 matches no row and is skipped rather than causing an
		// error, so one account comes back.
		List<TwitterAccount> found = accounts.accountsWithIds(Arrays.asList(String.valueOf(account.getId()), "9999"));
		assertEquals(1, found.size());
		assertEquals("acc", found.get(0).getName());

		Tag tag = new Tag("news");
		TestSupport.bean(TagManager.class).add(tag);
		// The name passed to Tag's constructor must survive the round trip and come back from
		// getTagName.
		assertEquals("news", TestSupport.bean(TagManager.class).getElementWithId(String.valueOf(tag.getId())).getTagName());
	}
}
