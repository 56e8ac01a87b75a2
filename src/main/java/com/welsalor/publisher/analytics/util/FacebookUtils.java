/*
 * Reads page and post figures from the Facebook Graph endpoint over HTTP, and turns stored
 * messages into chart points. Each network read goes through getFacebookObject, which builds a URL
 * under BASE_URL, appends the access token and returns the parsed body, or null on an I/O or parse
 * error. insight wraps that for one metric path, and numFromInsights then yields 0 when data is
 * missing, so a failed request becomes a 0 figure rather than an exception. saveInfoForMessage
 * gathers these figures into a message and stores it. toDataPoints sorts the caller's list in
 * place and maps messages to points, choosing the field and label by metric code.
 */
package com.welsalor.publisher.analytics.util;

import com.welsalor.publisher.api.json.constants.JSONConstants;
import com.welsalor.publisher.dao.FacebookMessageManager;
import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.FacebookPage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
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

/*Facebook analytics: insights figures, chart data points, comments and their sentiment, FQL date ranges*/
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
	 * These strings are not final.
	 */
	public static String LIFETIME = "lifetime"; 

	/**
	 * Period strings become the last path segment in insight; saveInfoForMessage uses DAY for
	 * every figure except fans, which uses LIFETIME.
	 */
	public static String DAY = "day"; 

	public static String MONTh = "month"; 
	
	/**
	 * numTimesShared appends a post id in single quotes to this query, and shareRangeSearch can
	 * append created_time bounds to a query like it.
	 */
	public static String POST_SHARES_FQL = "SELECT share_count FROM stream WHERE post_id = ";
	
	/**
	 * JSON key under which like data is read.
	 */
	public static final String LIKES = "likes"; 
	
	/**
	 * Used both as a path segment in insight and as the key that getNumFromInsights reads.
	 */
	public static String INSIGHTS = "insights"; 
	
	/**
	 * Has no trailing slash, so any path appended to it must start with "/".
	 */
	public static final String BASE_URL="https://graph.facebook.com";
	
	/**
	 * JSON key holding the array of insight values.
	 */
	public static final String VALUES = "values"; 
	
	private static Logger log = LoggerFactory.getLogger(FacebookUtils.class); 
	

	public FacebookUtils() {
	}
	
	/**
	 * Sorts the caller's list in place, oldest first, with messages lacking an inner message
	 * placed last.
	 */
	public static void sortMessagesByDate(List<FacebookMessage> list) { 
		Collections.sort(list, new FacebookMessageTimeComparator());
	}
	
	/**
	 * Returns null when the manager lists no messages for the page.
	 */
	public static FacebookMessage lastMessage(FacebookMessageManager manager, FacebookPage page) { 
		return lastMessage(manager.messagesForPage(page));
	}
	
	
	/**
	 * optString with a null default gives null when the object has no "id" key.
	 */
	public static String getPostIdFromResponse(JSONObject object) { 
		return object.optString("id", null);
	}
	
	
	/**
	 * Makes eight separate requests; one that fails or returns no insight data stores 0 for that
	 * figure, and the message is still updated.
	 */
	public static void saveInfoForMessage(FacebookMessageManager manager, FacebookMessage message, FacebookPage page) {
		String accessToken = page.getAccessToken();
		String pageId = page.getFacebookId();
		try {
			// Fans are read for the LIFETIME period; the other seven figures use DAY.
			message.setNumFans(numFansForPage(accessToken, pageId));
		} catch (UnsupportedEncodingException e) {
			log.error("Error reading fans for page {}", pageId, e);
		}
		message.setPageViews(numTimesPageSaw(accessToken, pageId, DAY));
		message.setNegativeAction(numTimesNegativeFeedBack(accessToken, pageId, DAY));
		message.setPageConsumptionsUnique(numUsersPageClicked(accessToken, pageId, DAY));
		message.setPageConsumptions(numTimesPageClicked(accessToken, pageId, DAY));
		message.setPageStoryTellers(sharesAboutPage(accessToken, pageId, DAY));
		message.setPageEngagedUsers(insight(accessToken, pageId, "page_engaged_users", DAY));
		message.setPagesStories(insight(accessToken, pageId, "page_stories", DAY));
		// All fields are persisted together, only after every request has returned.
		manager.update(message);
	}

	
	/**
	 * The metric argument is meant to be one of the codes declared above.
	 */
	public static JSONArray toDataPoints(List<FacebookMessage> list,
			int metric) throws JSONException {
		// Sorting here reorders the caller's list; the messages with no inner message end up last
		// and are then skipped.
		sortMessagesByDate(list);
		JSONArray ret = new JSONArray();
		for (FacebookMessage message : list) {
			if (message.getMessage() == null)
				continue;
			// A message with a body gets an extra "text" field, e.g. {"time": sentMillis, VALUE:
			// 42, "name": "Page views", "text": body}.
			ret.put(message.getMessage().getBody() != null ? annotatedPoint(message, metric) : dataPointFor(message, metric));
		}
		return ret;
	}

	private static JSONObject annotatedPoint(FacebookMessage message, int metric)
			throws JSONException {
		// put returns the same object, so the text is added to the point dataPointFor built.
		return dataPointFor(message, metric).put("text", message.getMessage().getBody());
	}

	/**
	 * An unknown code throws IllegalArgumentException on the first message that has an inner
	 * message; for an empty list this method is never reached.
	 */
	private static String nameForMetric(int metric) {
		switch (metric) {
		case NEGATIVEACTION: return "Negative actions";
		case PAGECONSUMPTIONSUNIQUE: return "Users who clicked the page";
		case PAGECONSUMPTIONS: return "Page clicks";
		case PAGEENGAGEDUSERS: return "Engaged users";
		case PAGESTORYTELLERS: return "People talking about the page";
		case PAGESSTORIES: return "Page stories";
		case PAGEVIEWS: return "Page views";
		case NUMFANS: return "Fans";
		default: throw new IllegalArgumentException("Unknown metric: " + metric);
		}
	}

	private static int amountForMetric(FacebookMessage message, int metric) {
		switch (metric) {
		case NEGATIVEACTION: return message.getNegativeAction();
		case PAGECONSUMPTIONSUNIQUE: return message.getPageConsumptionsUnique();
		case PAGECONSUMPTIONS: return message.getPageConsumptions();
		case PAGEENGAGEDUSERS: return message.getPageEngagedUsers();
		case PAGESTORYTELLERS: return message.getPageStoryTellers();
		case PAGESSTORIES: return message.getPagesStories();
		case PAGEVIEWS: return message.getPageViews();
		case NUMFANS: return message.getNumFans();
		default: throw new IllegalArgumentException("Unknown metric: " + metric);
		}
	}

	private static JSONObject dataPointFor(FacebookMessage message, int metric)
			throws JSONException {
		// Time is the sent date in epoch milliseconds, so the sent date must be non-null.
		return new JSONObject().put("time", message.getMessage().getSent().getTime())
				.put(VALUE, amountForMetric(message, metric)).put("name", nameForMetric(metric));
	}

	/**
	 * Reads the figure nested under the INSIGHTS key; a null object or missing key gives 0.
	 */
	public static int getNumFromInsights(JSONObject object) {
		return (object == null) ? 0 : numFromInsights(object.optJSONObject(INSIGHTS));
	}

	/**
	 * Sums every VALUE across all series: two series with values [3, 4] and [5] give 12. Entries
	 * lacking VALUE add 0 through optInt.
	 */
	public static int numFromInsightsMultiple(JSONObject object) {
		int sum = 0;
		JSONArray data = (object == null) ? null : object.optJSONArray(DATA);
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONArray values = data.getJSONObject(i).optJSONArray(VALUES);
			for (int j = 0; values != null && j < values.length(); j++)
				sum += values.getJSONObject(j).optInt(VALUE);
		}
		return sum;
	}

	/**
	 * Uses only the first series and the last entry of its values: values [{VALUE: 3}, {VALUE: 7}]
	 * give 7. A missing or empty data or values array gives 0.
	 */
	public static int numFromInsights(JSONObject object) {
		JSONArray data = (object == null) ? null : object.optJSONArray(DATA);
		if (data == null || data.length() == 0)
			return 0;
		JSONArray values = data.getJSONObject(0).optJSONArray(VALUES);
		if (values == null || values.length() == 0)
			return 0;
		return values.getJSONObject(values.length() - 1).optInt(VALUE);
	}

	/**
	 * period is passed as a string; LIFETIME, DAY and MONTh are the named string fields for it.
	 */
	public static int numTimesNegativeFeedBackUnique(String accessToken,
			String pageId, String period) {
		return insight(accessToken, pageId, "page_negative_feedback_unique", period);
	}

	public static int numTimesNegativeFeedBack(String accessToken,
			String pageId, String period) {
		return insight(accessToken, pageId, "page_negative_feedback", period);
	}

	public static int numTimesPageClicked(String accessToken, String pageId,
			String period) {
		return insight(accessToken, pageId, "page_consumptions", period);
	}

	public static int numUsersPageClicked(String accessToken, String pageId,
			String period) {
		return insight(accessToken, pageId, "page_consumptions_unique", period);
	}

	public static int numTimesPageSawUnique(String accessToken, String pageId,
			String period) {
		return insight(accessToken, pageId, "page_views_unique", period);
	}

	public static int numTimesPageSaw(String accessToken, String pageId,
			String period) {
		return insight(accessToken, pageId, "page_views", period);
	}

	public static int sharesAboutPage(String accessToken, String pageId,
			String period) {
		return insight(accessToken, pageId, "page_storytellers", period);
	}

	/**
	 * The maximum under the comparator is the latest sent message, but messages with no inner
	 * message compare greater than all others, so if any exist, one of them is returned.
	 */
	public static FacebookMessage lastMessage(List<FacebookMessage> list) {
		return list.isEmpty() ? null : Collections.max(list, new FacebookMessageTimeComparator());
	}

	/**
	 * Queries the LIFETIME period for the post.
	 */
	public static int numTimesInteracted(String accessToken, String postId)
			throws UnsupportedEncodingException {
		return insight(accessToken, postId, "post_engaged_users", LIFETIME);
	}

	public static int numTimesSaw(String accessToken, String pageId)
			throws UnsupportedEncodingException {
		return insight(accessToken, pageId, "page_impressions", LIFETIME);
	}

	public static int numTimesShared(String accessToken, String postId)
			throws UnsupportedEncodingException {
		// The FQL text, quotes included, is URL-encoded into a "fql?q=" id. Because that id
		// contains "?", getFacebookObject appends the token with "&". The result is share_count of
		// the first row, or 0.
		JSONObject shares = getFacebookObject(accessToken, "fql?q=" + URLEncoder.encode(POST_SHARES_FQL + "'" + postId + "'", "UTF-8"));
		JSONArray data = (shares == null) ? null : shares.optJSONArray(DATA);
		return (data == null || data.length() == 0) ? 0 : data.getJSONObject(0).optInt("share_count");
	}

	/**
	 * saveInfoForMessage passes a page id as postId here.
	 */
	public static int numFansForPage(String accessToken, String postId)
			throws UnsupportedEncodingException {
		return insight(accessToken, postId, "page_fans", LIFETIME);
	}

	/**
	 * Averages the sentiment over the post's comments: scores 1.0 and -0.5 give 0.25. No comments,
	 * or a failed fetch, give 0.
	 */
	public static double sentimentForPost(FacebookMessage message,
			String accessToken, SentimentService sentimentService,
			PosService posService) throws JSONException {
		List<String> comments = getCommentsList(getFacebookObject(accessToken, message.getFacebookId() + "/comments"));
		if (comments.isEmpty())
			return 0;
		double sum = 0;
		for (String comment : comments)
			sum += sentimentService.sentiment(comment, posService);
		return sum / comments.size();
	}


	/**
	 * Joins the comment texts with newlines; no comments give "".
	 */
	public static String getComments(JSONObject object) throws JSONException {
		return String.join("\n", getCommentsList(object));
	}

	public static List<String> getCommentsList(JSONObject object)
			throws JSONException {
		List<String> ret = new ArrayList<String>();
		// An entry without a MESSAGE key adds "" through optString.
		JSONArray data = (object == null) ? null : object.optJSONArray(DATA);
		for (int i = 0; data != null && i < data.length(); i++)
			ret.add(data.getJSONObject(i).optString(MESSAGE));
		return ret;
	}

	/**
	 * The two-argument overload takes no fields list.
	 */
	public static JSONObject getFacebookObject(String accessToken,
			String objectId, String fields) {
		// A new client per call, shut down in finally so its connections are released even when
		// the request or parsing fails.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// For "123/comments" this gives BASE_URL + "/123/comments?access_token=..." with the
			// token URL-encoded.
			String url = BASE_URL + "/" + objectId + (objectId.contains("?") ? "&" : "?") + "access_token="
					+ URLEncoder.encode(accessToken, "UTF-8");
			if (fields != null)
				url += "&fields=" + URLEncoder.encode(fields, "UTF-8");
			HttpResponse resp = client.execute(new HttpGet(url));
			// The body is parsed whatever the HTTP status, so an error body still comes back as an
			// object; a body that is not a JSON object is caught below and gives null.
			return new JSONObject(EntityUtils.toString(resp.getEntity()));
		} catch (IOException e) {
			log.error("Error reading facebook object {}", objectId, e);
		} catch (JSONException e) {
			log.error("Error parsing facebook object {}", objectId, e);
		} finally {
			client.getConnectionManager().shutdown();
		}
		// Reached only after one of the caught exceptions.
		return null;
	}

	public static JSONObject getFacebookObject(String accessToken,
			String objectId) {
		return getFacebookObject(accessToken, objectId, null);
	}

	/**
	 * The two-argument overload takes only a start date.
	 */
	public static String shareRangeSearch(Date startDate, Date endDate,
			String query) {
		// Bounds are in whole seconds by integer division (1999 ms gives 1). Both are appended
		// with " AND", so the query must already have a WHERE clause.
		return shareRangeSearch(startDate, query) + " AND created_time <= " + endDate.getTime() / 1000;
	}

	public static String shareRangeSearch(Date startDate, String query) {
		return query + " AND created_time >= " + startDate.getTime() / 1000;
	}

	/**
	 * The figure read from {objectId}/insights/{metric}/{period}.
	 */
	private static int insight(String accessToken, String objectId, String metric, String period) {
		// For objectId "123", metric "page_views" and DAY the path is
		// "123/insights/page_views/day".
		return numFromInsights(getFacebookObject(accessToken, objectId + "/" + INSIGHTS + "/" + metric + "/" + period));
	}

}
