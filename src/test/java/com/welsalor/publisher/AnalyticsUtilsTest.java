/*
 * Tests the static helpers FacebookUtils and TwitterUtil: reading insight figures, summing insight
 * values, building sorted chart points, sentiment over comments and retweets, signed Twitter reads
 * and the share search string. Remote answers come from the social object that
 * TestSupport.social() returns, filled with JSON keyed by request path. message(...) is shared
 * with AnalyticsAndMessagesTest to build unsaved messages with a sent time in epoch milliseconds.
 */
package com.welsalor.publisher;

import static org.junit.jupiter.api.Assertions.*;

import com.welsalor.publisher.analytics.util.FacebookUtils;
import com.welsalor.publisher.analytics.util.TwitterUtil;
import com.welsalor.publisher.dao.FacebookMessageManager;
import com.welsalor.publisher.dao.FacebookPageManager;
import com.welsalor.publisher.messages.model.MessageImpl;
import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.FacebookPage;
import com.welsalor.publisher.model.TwitterMessage;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import standin.SocialStandIn;
import unnamed.PosService;
import unnamed.SentimentService;

public class AnalyticsUtilsTest {

	/**
	 * Builds the shape {data:[{values:[{value:...},...]}]} with one data entry; insights(1, 12)
	 * holds the values 1 and then 12.
	 */
	private static JSONObject insights(int... values) {
		JSONArray entries = new JSONArray();
		for (int value : values)
			entries.put(new JSONObject().put("value", value));
		return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("values", entries)));
	}

	static MessageImpl message(long sent, String body) {
		MessageImpl message = new MessageImpl();
		message.setSent(new Timestamp(sent));
		message.setBody(body);
		return message;
	}

	@Test
	public void facebookFiguresAreReadAndSavedOnTheMessage() throws Exception {
		SocialStandIn social = TestSupport.social();
		// Each insight path answers with 1 and then the figure, and the saved field must equal the
		// figure, so the reader takes the last value.
		String[][] figures = {{"page_fans/lifetime", "12"}, {"page_views/day", "30"}, {"page_negative_feedback/day", "2"},
				{"page_consumptions_unique/day", "4"}, {"page_consumptions/day", "5"}, {"page_storytellers/day", "6"},
				{"page_engaged_users/day", "7"}, {"page_stories/day", "8"}};
		for (String[] figure : figures)
			social.put("/fbpage/insights/" + figure[0], insights(1, Integer.parseInt(figure[1])));
		FacebookPage page = new FacebookPage();
		page.setFacebookId("fbpage");
		page.setAccessToken("page-token");
		TestSupport.bean(FacebookPageManager.class).add(page);
		FacebookMessageManager manager = TestSupport.bean(FacebookMessageManager.class);
		FacebookMessage message = new FacebookMessage();
		message.setFacebookPage(page);
		manager.add(message);

		// Reads the page's insights by its Facebook id and stores them on the message through the
		// manager; the message is then reread to prove they were saved.
		FacebookUtils.saveInfoForMessage(manager, message, page);
		FacebookMessage saved = manager.getElementWithId(String.valueOf(message.getId()));
		assertArrayEquals(new int[]{12, 30, 2, 4, 5, 6, 7, 8}, new int[]{saved.getNumFans(), saved.getPageViews(),
				saved.getNegativeAction(), saved.getPageConsumptionsUnique(), saved.getPageConsumptions(),
				saved.getPageStoryTellers(), saved.getPageEngagedUsers(), saved.getPagesStories()});

		// The /fql answer carries share_count 9, which numTimesShared returns; nothing is put for
		// the unique-views read, and it gives 0.
		social.put("/fql", new JSONObject().put("data", new JSONArray().put(new JSONObject().put("share_count", 9))));
		assertEquals(9, FacebookUtils.numTimesShared("page-token", "fbpage_1"));
		assertEquals(0, FacebookUtils.numTimesPageSawUnique("page-token", "fbpage", FacebookUtils.DAY));
	}

	@Test
	public void insightsAreSummedAndMissingOnesGiveZero() {
		JSONObject two = insights(1, 2);
		two.getJSONArray("data").put(new JSONObject().put("values", new JSONArray().put(new JSONObject().put("value", 3))));
		// two has the entries [1,2] and [3]: the multiple form sums every value, 1+2+3 = 6, while
		// numFromInsights takes the last value of the first entry, 2.
		assertEquals(6, FacebookUtils.numFromInsightsMultiple(two));
		assertEquals(2, FacebookUtils.numFromInsights(two));
		// getNumFromInsights looks under an insights key; when that key is missing, or the input
		// is null, the result is 0.
		assertEquals(2, FacebookUtils.getNumFromInsights(new JSONObject().put("insights", two)));
		assertEquals(0, FacebookUtils.getNumFromInsights(new JSONObject()));
		assertEquals(0, FacebookUtils.numFromInsights(null));
	}

	@Test
	public void dataPointsAreSortedAnnotatedAndRefuseUnknownCodes() throws Exception {
		FacebookMessage later = new FacebookMessage();
		later.setMessage(message(2000, null));
		later.setPageViews(20);
		FacebookMessage earlier = new FacebookMessage();
		earlier.setMessage(message(1000, "first"));
		earlier.setPageViews(10);
		// The post with no message is in the input but left out of the points, so two points come
		// back.
		List<FacebookMessage> posts = new ArrayList<FacebookMessage>(Arrays.asList(later, new FacebookMessage(), earlier));
		JSONArray points = FacebookUtils.toDataPoints(posts, FacebookUtils.PAGEVIEWS);
		assertEquals(2, points.length());
		// Points are sorted by sent time, earliest first, with time in epoch milliseconds and
		// value taken from the chosen field.
		assertEquals(1000, points.getJSONObject(0).getLong("time"));
		assertEquals(10, points.getJSONObject(0).getInt("value"));
		// Only a message with a body gets a text field; both points carry the same series name.
		assertEquals("first", points.getJSONObject(0).getString("text"));
		assertFalse(points.getJSONObject(1).has("text"));
		assertEquals(points.getJSONObject(0).getString("name"), points.getJSONObject(1).getString("name"));
		// An unknown metric code is refused rather than giving empty points.
		assertThrows(IllegalArgumentException.class, () -> FacebookUtils.toDataPoints(posts, 7));
		// lastMessage gives the latest sent post, or null for an empty list.
		assertSame(later, FacebookUtils.lastMessage(Arrays.asList(earlier, later)));
		assertNull(FacebookUtils.lastMessage(new ArrayList<FacebookMessage>()));

		TwitterMessage tweetLater = new TwitterMessage();
		tweetLater.setMessage(message(2000, "second"));
		tweetLater.setRetweets(4);
		TwitterMessage tweetEarlier = new TwitterMessage();
		tweetEarlier.setMessage(message(1000, null));
		tweetEarlier.setRetweets(3);
		List<TwitterMessage> tweets = new ArrayList<TwitterMessage>(Arrays.asList(tweetLater, tweetEarlier));
		JSONArray tweetPoints = TwitterUtil.dataPointsFor(tweets, TwitterUtil.RETWEET);
		// Tweets are sorted the same way: the earlier tweet's 3 retweets come first, and the later
		// tweet's body is the second point's text.
		assertEquals(3, tweetPoints.getJSONObject(0).getInt("value"));
		assertEquals("second", tweetPoints.getJSONObject(1).getString("text"));
		assertThrows(IllegalArgumentException.class, () -> TwitterUtil.dataPointsFor(tweets, 3));
		assertSame(tweetLater, TwitterUtil.lastMessage(tweets));
	}

	@Test
	public void sentimentIsTheMeanOverCommentsAndRetweets() throws Exception {
		SocialStandIn social = TestSupport.social();
		// Two comments on post1; with these services their mean sentiment is 0.5, and getComments
		// joins the messages with newlines.
		social.put("/post1/comments", new JSONObject().put("data", new JSONArray()
				.put(new JSONObject().put("message", "What a great day")).put(new JSONObject().put("message", "bad news"))));
		FacebookMessage post = new FacebookMessage();
		post.setFacebookId("post1");
		assertEquals(0.5, FacebookUtils.sentimentForPost(post, "token", new SentimentService(), new PosService()));
		assertEquals("What a great day\nbad news", FacebookUtils.getComments(FacebookUtils.getFacebookObject("token", "post1/comments")));
		// Nothing is put for post2, and its sentiment is then 0 rather than an error.
		post.setFacebookId("post2");
		assertEquals(0, FacebookUtils.sentimentForPost(post, "token", new SentimentService(), new PosService()));
	}

	@Test
	public void twitterReadsAreSignedAndGiveSentiment() throws Exception {
		SocialStandIn social = TestSupport.social();
		// The status path answers with a follower count and the retweets path with two texts; both
		// reads are signed with the credentials' consumer key.
		social.put("/1/statuses/show/56.json", new JSONObject().put("user", new JSONObject().put("followers_count", 321)));
		social.put("/1/statuses/retweets/55.json", new JSONArray().put(new JSONObject().put("text", "good"))
				.put(new JSONObject().put("text", "awful")));
		assertEquals(321, TwitterUtil.currNumberFollowers(PublishTest.twitterCredentials("consumer-key"), "56"));
		// Credentials built with a null key give 0 followers and an empty retweet list instead of
		// an exception.
		assertEquals(0, TwitterUtil.currNumberFollowers(PublishTest.twitterCredentials(null), "56"));
		TwitterMessage tweet = new TwitterMessage();
		tweet.setTweetId("55");
		assertEquals(Arrays.asList("good", "awful"), TwitterUtil.retweetTextForMessage(tweet, PublishTest.twitterCredentials("consumer-key")));
		assertTrue(TwitterUtil.retweetTextForMessage(tweet, PublishTest.twitterCredentials(null)).isEmpty());
		// Sentiment over the retweet texts good and awful averages to -0.5 with these services.
		assertEquals(-0.5, TwitterUtil.sentimentForPost(tweet, PublishTest.twitterCredentials("consumer-key"),
				new SentimentService(), new PosService()));
	}

	@Test
	public void shareRangeSearchBoundsByEpochSeconds() {
		// Dates go from milliseconds to epoch seconds, so 1000000 ms becomes 1000; the one-date
		// form adds only the lower bound.
		assertEquals("q AND created_time >= 1000 AND created_time <= 2000",
				FacebookUtils.shareRangeSearch(new Date(1000000), new Date(2000000), "q"));
		assertEquals("q AND created_time >= 1000", FacebookUtils.shareRangeSearch(new Date(1000000), "q"));
	}
}
