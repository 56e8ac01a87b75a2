/*
 * Reads follower counts and retweet texts from the api.twitter.com statuses endpoints, averages
 * the retweets' sentiment, and turns stored messages into chart points. signedGet is the single
 * network path: it signs each GET with the credentials' consumer and returns the raw body. Its
 * callers catch I/O, signing and parse errors, log them, and fall back to 0 or an empty list.
 * dataPointsFor sorts the caller's list in place with the shared comparator and maps each message
 * that has an inner message to a point labelled by metric code.
 */
package com.welsalor.publisher.analytics.util;

import com.welsalor.publisher.api.json.constants.JSONConstants;
import com.welsalor.publisher.model.TwitterMessage;
import com.welsalor.publisher.twitter.impl.TwitterCredentials;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oauth.signpost.exception.OAuthException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.PosService;
import unnamed.SentimentService;

/*Twitter analytics: followers, retweet texts and their sentiment, chart data points*/
public class TwitterUtil implements JSONConstants  {

	

	/**
	 * Metric codes passed as the metric argument of dataPointsFor.
	 */
	public final static int FOLLOWERSATSENT = 1;

	public final static int RETWEET = 2;

	private static Logger log = LoggerFactory.getLogger(TwitterUtil.class);
	
	/**
	 * Comparator for ordering messages by sent date.
	 */
	private static TwitterMessageDateComparator compare = new TwitterMessageDateComparator();

	public TwitterUtil() {
	}
	
	/**
	 * Reorders the caller's list in place using the shared static comparator.
	 */
	public static void sortMessagesByDate(List<TwitterMessage> list) {
		Collections.sort(list, compare);
	}

	/**
	 * Takes stored credentials and a tweet id, unlike AnalyticsService, which reads a bare access
	 * token from the message's account.
	 */
	public static int currNumberFollowers(TwitterCredentials credentials,
			String tweetId) {
		try {
			// The count is read from the tweet's embedded "user" object at call time; a missing
			// key or failed request gives 0, so 0 also means failure.
			JSONObject tweet = new JSONObject(signedGet("https://api.twitter.com/1/statuses/show/" + tweetId + ".json", credentials));
			return tweet.getJSONObject("user").getInt("followers_count");
		} catch (IOException | OAuthException | JSONException e) {
			log.error("Couldn't read the followers for tweet {}", tweetId, e);
			return 0;
		}
	}

	public static TwitterMessage lastMessage(List<TwitterMessage> list) {
		// Returns null for an empty list; otherwise the greatest message under the shared
		// comparator.
		return list.isEmpty() ? null : Collections.max(list, compare);
	}

	/**
	 * The metric argument is meant to be FOLLOWERSATSENT or RETWEET.
	 */
	public static JSONArray dataPointsFor(List<TwitterMessage> list,
			int metric) throws JSONException {
		// Sorting here reorders the caller's list before points are built.
		sortMessagesByDate(list);
		JSONArray ret = new JSONArray();
		for (TwitterMessage message : list) {
			if (message.getMessage() == null)
				continue;
			// A message with a body gets an extra "text" field next to time, VALUE and name.
			ret.put(message.getMessage().getBody() != null ? annotatedPoint(message, metric) : dataPointFor(message, metric));
		}
		return ret;
	}

	private static JSONObject annotatedPoint(TwitterMessage message, int metric)
			throws JSONException {
		return dataPointFor(message, metric).put("text", message.getMessage().getBody());
	}

	/**
	 * An unknown code throws IllegalArgumentException on the first message that has an inner
	 * message.
	 */
	private static String nameForMetric(int metric) {
		switch (metric) {
		case FOLLOWERSATSENT: return "Followers";
		case RETWEET: return "Retweets";
		default: throw new IllegalArgumentException("Unknown metric: " + metric);
		}
	}

	private static int amountForMetric(TwitterMessage message, int metric) {
		switch (metric) {
		case FOLLOWERSATSENT: return message.getFollowersAtSent();
		case RETWEET: return message.getRetweets();
		default: throw new IllegalArgumentException("Unknown metric: " + metric);
		}
	}

	/**
	 * Averages the sentiment over the retweet texts: scores 0.5, 0.0 and 1.0 give 0.5. No
	 * retweets, or a failed fetch, give 0.
	 */
	public static double sentimentForPost(TwitterMessage message,
			TwitterCredentials credentials, SentimentService sentimentService,
			PosService posService) throws JSONException {
		List<String> retweets = retweetTextForMessage(message, credentials);
		if (retweets.isEmpty())
			return 0;
		double sum = 0;
		for (String text : retweets)
			sum += sentimentService.sentiment(text, posService);
		return sum / retweets.size();
	}

	public static List<String> retweetTextForMessage(TwitterMessage message,
			TwitterCredentials credentials) {
		List<String> ret = new ArrayList<String>();
		try {
			// The body must be a JSON array; any other body fails parsing and lands in the catch.
			JSONArray retweets = new JSONArray(signedGet("https://api.twitter.com/1/statuses/retweets/" + message.getTweetId() + ".json", credentials));
			for (int i = 0; i < retweets.length(); i++)
				ret.add(retweets.getJSONObject(i).getString("text"));
		} catch (IOException | OAuthException | JSONException e) {
			log.error("Couldn't read the retweets of tweet {}", message.getTweetId(), e);
			// Clearing drops texts already read, so if the third entry lacks "text", the first two
			// are discarded too.
			ret.clear();
		}
		return ret;
	}

	private static JSONObject dataPointFor(TwitterMessage message, int metric)
			throws JSONException {
		// Time is the sent date in epoch milliseconds, so the sent date must be non-null.
		return new JSONObject().put("time", message.getMessage().getSent().getTime())
				.put(VALUE, amountForMetric(message, metric)).put("name", nameForMetric(metric));
	}

	/**
	 * The body of a GET signed with the credentials' consumer, as TwitterPublishingTarget signs.
	 */
	private static String signedGet(String url, TwitterCredentials credentials) throws IOException, OAuthException {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpGet req = new HttpGet(url);
			// Signing changes the request, so it must happen before execute.
			credentials.getConsumer().sign(req);
			// The body is returned whatever the HTTP status; callers find errors only when parsing
			// it.
			return EntityUtils.toString(client.execute(req).getEntity());
		} finally {
			// The client is shut down even when signing or the request throws.
			client.getConnectionManager().shutdown();
		}
	}

}
