package com.welsalor.publisher.analytics.util;

import com.welsalor.publisher.api.json.constants.JSONConstants;
import com.welsalor.publisher.dao.FacebookMessageManager;
import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.FacebookPage;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

import unnamed.PosService;
import unnamed.SentimentService;

/*Every member fails at runtime: the class was built against unresolved sentiment dictionary types*/
public class FacebookUtils implements JSONConstants  {

	

	/**
	 * Metric codes passed as the metric argument of toDataPoints. No constant here has the value 7
	 * or 9.
	 */
	public final static int NEGATIVEACTION = 1; 
	
	public final static int PAGECONSUMPTIONSUNIQUE = 2; 
	
	public final static int PAGECONSUMPTIONS = 3; 
	
	public final static int PAGEENGAGEDUSERS = 4; 
	
	public final static int PAGESTORYTELLERS = 5; 
	
	public final static int PAGESSTORIES = 6; 
	
	public final static int PAGEVIEWS = 8; 
	
	public final static int NUMFANS = 10; 
	
	/**
	 * These strings are not final and are not given a value in this class.
	 */
	public static String LIFETIME; 

	public static String DAY; 

	public static String MONTh; 
	
	public static String POST_SHARES_FQL;
	
	/**
	 * JSON key under which like data is read.
	 */
	public static final String LIKES = "likes"; 
	
	public static String INSIGHTS; 
	
	/**
	 * Has no trailing slash, so any path appended to it must start with "/".
	 */
	public static final String BASE_URL="https://graph.facebook.com";
	
	/**
	 * JSON key holding the array of insight values.
	 */
	public static final String VALUES = "values"; 
	
	private static Logger log; 
	

	/**
	 * Construction throws Error, so no instance can be made, and the static members below throw
	 * the same way when called.
	 */
	public FacebookUtils() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.welsalor.sentimentdictionary cannot be resolved\n\tSentimentService cannot be resolved to a type\n\tPosService cannot be resolved to a type\n");
	}
	
	public static void sortMessagesByDate(List<FacebookMessage> list) { 
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public static FacebookMessage lastMessage(FacebookMessageManager manager, FacebookPage page) { 
		throw new Error("Unresolved compilation problem: \n");
	}
	
	
	public static String getPostIdFromResponse(JSONObject object) { 
		throw new Error("Unresolved compilation problem: \n");
	}
	
	
	public static void saveInfoForMessage(FacebookMessageManager manager, FacebookMessage message, FacebookPage page) {
		throw new Error("Unresolved compilation problem: \n");
	}

	
	/**
	 * The metric argument is meant to be one of the codes declared above.
	 */
	public static JSONArray toDataPoints(List<FacebookMessage> list,
			int metric) throws JSONException {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static JSONObject annotatedPoint(FacebookMessage message, int metric)
			throws JSONException {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static String nameForMetric(int metric) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static int amountForMetric(FacebookMessage message, int metric) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static JSONObject dataPointFor(FacebookMessage message, int metric)
			throws JSONException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int getNumFromInsights(JSONObject object) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numFromInsightsMultiple(JSONObject object) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numFromInsights(JSONObject object) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * period is passed as a string; LIFETIME, DAY and MONTh are the named string fields for it.
	 */
	public static int numTimesNegativeFeedBackUnique(String accessToken,
			String pageId, String period) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numTimesNegativeFeedBack(String accessToken,
			String pageId, String period) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numTimesPageClicked(String accessToken, String pageId,
			String period) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numUsersPageClicked(String accessToken, String pageId,
			String period) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numTimesPageSawUnique(String accessToken, String pageId,
			String period) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numTimesPageSaw(String accessToken, String pageId,
			String period) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int sharesAboutPage(String accessToken, String pageId,
			String period) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static FacebookMessage lastMessage(List<FacebookMessage> list) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numTimesInteracted(String accessToken, String postId)
			throws UnsupportedEncodingException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numTimesSaw(String accessToken, String pageId)
			throws UnsupportedEncodingException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numTimesShared(String accessToken, String postId)
			throws UnsupportedEncodingException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static int numFansForPage(String accessToken, String postId)
			throws UnsupportedEncodingException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static double sentimentForPost(FacebookMessage message,
			String accessToken, SentimentService sentimentService,
			PosService posService) throws JSONException {
		throw new Error("Unresolved compilation problems: \n\tSentimentService cannot be resolved to a type\n\tPosService cannot be resolved to a type\n");
	}


	public static String getComments(JSONObject object) throws JSONException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static List<String> getCommentsList(JSONObject object)
			throws JSONException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The two-argument overload takes no fields list.
	 */
	public static JSONObject getFacebookObject(String accessToken,
			String objectId, String fields) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static JSONObject getFacebookObject(String accessToken,
			String objectId) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The two-argument overload takes only a start date.
	 */
	public static String shareRangeSearch(Date startDate, Date endDate,
			String query) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static String shareRangeSearch(Date startDate, String query) {
		throw new Error("Unresolved compilation problem: \n");
	}

}
