package com.welsalor.publisher.analytics.util;

import com.welsalor.publisher.api.json.constants.JSONConstants;
import com.welsalor.publisher.model.TwitterMessage;
import com.welsalor.publisher.twitter.impl.TwitterCredentials;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

import unnamed.PosService;
import unnamed.SentimentService;

/*Every member fails at runtime: the class was built against unresolved sentiment dictionary types*/
public class TwitterUtil implements JSONConstants  {

	

	/**
	 * Metric codes passed as the metric argument of dataPointsFor.
	 */
	public final static int FOLLOWERSATSENT = 1;

	public final static int RETWEET = 2;

	private static Logger log;
	
	/**
	 * Comparator for ordering messages by sent date.
	 */
	private static TwitterMessageDateComparator compare;

	/**
	 * Construction throws Error, and every static member throws the same way when called, so no
	 * method here returns normally.
	 */
	public TwitterUtil() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.welsalor.sentimentdictionary cannot be resolved\n\tThe import com.welsalor.sentimentdictionary cannot be resolved\n\tSentimentService cannot be resolved to a type\n\tPosService cannot be resolved to a type\n");
	}
	
	public static void sortMessagesByDate(List<TwitterMessage> list) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Takes stored credentials and a tweet id, unlike AnalyticsService, which reads a bare access
	 * token from the message's account.
	 */
	public static int currNumberFollowers(TwitterCredentials credentials,
			String tweetId) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static TwitterMessage lastMessage(List<TwitterMessage> list) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The metric argument is meant to be FOLLOWERSATSENT or RETWEET.
	 */
	public static JSONArray dataPointsFor(List<TwitterMessage> list,
			int metric) throws JSONException {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static JSONObject annotatedPoint(TwitterMessage message, int metric)
			throws JSONException {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static String nameForMetric(int metric) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static int amountForMetric(TwitterMessage message, int metric) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static double sentimentForPost(TwitterMessage message,
			TwitterCredentials credentials, SentimentService sentimentService,
			PosService posService) throws JSONException {
		throw new Error("Unresolved compilation problems: \n\tSentimentService cannot be resolved to a type\n\tPosService cannot be resolved to a type\n");
	}

	public static List<String> retweetTextForMessage(TwitterMessage message,
			TwitterCredentials credentials) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static JSONObject dataPointFor(TwitterMessage message, int metric)
			throws JSONException {
		throw new Error("Unresolved compilation problem: \n");
	}

}
