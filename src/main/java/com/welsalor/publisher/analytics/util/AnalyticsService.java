/*
 * Builds a metrics bean for one posted message by calling the Facebook or Twitter API wrappers and
 * copying numbers out of their JSON replies. Each overload makes its calls one after another,
 * turns every ResponseEntity into a JSONObject through ResponseEntityConverter, and stores one
 * number per reply in a new bean. A ForbiddenException from any call is rethrown as a
 * RuntimeException. A missing user, a missing key, an error reply or a malformed number ends the
 * method with null, and the values gathered so far are dropped. Collaborators are field-injected
 * with required=false.
 */
package com.welsalor.publisher.analytics.util;

import com.welsalor.publisher.analytics.model.FacebookMetrics;
import com.welsalor.publisher.analytics.model.TwitterMetrics;
import com.welsalor.publisher.api.interfaces.FacebookAPI;
import com.welsalor.publisher.api.interfaces.GeneralAPI;
import com.welsalor.publisher.api.interfaces.MailingListAPI;
import com.welsalor.publisher.api.interfaces.TwitterAPI;
import com.welsalor.publisher.api.json.constants.JSONConstants;
import com.welsalor.publisher.dao.ApiKeyManager;
import com.welsalor.publisher.exception.ForbiddenException;
import com.welsalor.publisher.model.APIKeyForUser;
import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.TwitterMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/*
 *   The analytics service has methods for getting the different kinds of metrics 
 *   for a particular message 
 * 
 * */
@Service("analyticsService") 
public class AnalyticsService implements JSONConstants {

	/*Method to get metrics for a facebook message*/
	
	public FacebookMetrics metricsForMessage(FacebookMessage message) { 
		// Filled one field at a time; a section that the reply leaves out keeps 0.
		FacebookMetrics ret = new FacebookMetrics (); 
		
		String userName = message.getFacebookPage().getUserName();
		
		
		// With no user name, no API key can be looked up, so the caller gets null instead of a
		// zero-filled bean.
		if(userName == null) { 
			if(log.isDebugEnabled())
				log.debug("No user found for message: {}",message.getId());
			
			return null;
		}
		
		
		// The stored key for the page's user supplies the access key that every Facebook call
		// below uses.
		APIKeyForUser key =  apiKeyManager.apiKeyForUser(userName);
		
		if(key == null) { 
			if(log.isDebugEnabled()) 
				log.debug("No key for found for user: {}",userName);
			
			return null;
		}
		
		String accessKey = key.getApiKey();
		
		ResponseEntity<String> resp;
		try {
			// This first reply carries both the comment and the likes sections; a forbidden call
			// stops the method with an unchecked exception.
			resp = facebookAPI.commentsForMessage(accessKey, message.getFacebookId());
		} catch (ForbiddenException e1) {
			throw new RuntimeException (e1); 
		} 
		
		if(resp ==  null) 
			return null;
		
		// This is null when the reply has no body or the body is not a JSON object.
		JSONObject obj = ResponseEntityConverter.getBody(resp);
		
		JSONObject comments;

		if(obj == null)
			return null;
		
		// A top-level "message" key is treated as an error reply; parsing goes on only when that
		// key is absent.
		if(!obj.has("message")) {

			// A missing "comment" section is skipped, but a section with no numeric "count" makes
			// the whole method return null.
			if(obj.has("comment")) {
				try {
					comments = obj.getJSONObject("comment");
					
					double num = comments.getDouble("count");
					ret.setCommentRate((int)num);
				}
				catch(JSONException e) {
					log.error("No number found in comments");
					return null;
				}
			}
			

			if(obj.has("likes")) {
				try {
					JSONObject likes = obj.getJSONObject("likes");
					
					double num = likes.getDouble("count");
					ret.setNumLikes((int)num);
				}
				catch(JSONException e) {
					log.error("No number found in likes");
					return null;
				}
			}
			

			ResponseEntity<String> fanPageChange;

			try {
				// Each of the four insight calls below returns one int under "value". A body-less
				// reply leaves its field at 0, while a body without a usable "value" discards
				// everything gathered and returns null.
				fanPageChange = facebookAPI.getFanPageChangeForPost(accessKey, message.getFacebookId()); 
			} catch (ForbiddenException e1) {
				throw new RuntimeException (e1); 
			}
			
			JSONObject fanPageNum = ResponseEntityConverter.getBody(fanPageChange);
			
			
			if(fanPageNum!=  null) {
				try {
					int val = fanPageNum.getInt("value");
					ret.setFanRateChange(val);
				}
				catch(JSONException e) {
					log.error("No number found in fan page numbers");
					return null;
				}
			}
			
			
			ResponseEntity<String> shareRate;

			try {
				shareRate = facebookAPI.getShareRates(accessKey, message.getFacebookId()); 
			} catch (ForbiddenException e1) {
				throw new RuntimeException (e1); 
			}
			
			JSONObject shareRateNum = ResponseEntityConverter.getBody(shareRate);
			
			
			if(shareRateNum!=  null) {
				try {
					int val = shareRateNum.getInt("value");
					ret.setShareRate(val);
				}
				catch(JSONException e) {
					log.error("No number found in fan page numbers");
					return null;
				}
			}
			
			
			ResponseEntity<String> reach;

			try {
				reach = facebookAPI.getReach(accessKey, message.getFacebookId()); 
			} catch (ForbiddenException e1) {
				throw new RuntimeException (e1); 
			}
			
			JSONObject reachNum = ResponseEntityConverter.getBody(reach);
			
			
			if(reachNum!=  null) {
				try {
					int val = reachNum.getInt("value");
					ret.setPeopleReached(val);
				}
				catch(JSONException e) {
					log.error("No number found in fan page numbers");
					return null;
				}
			}
			
			
			ResponseEntity<String> interaction;

			try {
				interaction = facebookAPI.getPostInteraction(accessKey, message.getFacebookId()); 
			} catch (ForbiddenException e1) {
				throw new RuntimeException (e1); 
			}
			
			JSONObject interactionNum = ResponseEntityConverter.getBody(interaction);
			
			 
			if(interactionNum!=  null) {
				try {
					int val = interactionNum.getInt("value");
					ret.setInteractedWith(val);
				}
				catch(JSONException e) {
					log.error("No number found in fan page numbers");
					return null;
				}
			}
			
		} 
		else {
			// The error text is read only when debug logging is on; the method returns null either
			// way.
			if(log.isDebugEnabled()) {
				try {
					log.debug("Error obtaining message from facebook api: for user: {} with message: {}",userName,obj.getString("message"));
				} catch (JSONException e) {
					log.error("Error processing json ",e);
				}
			}
			return null;
		}
		
		
		// Reached only when no "message" key was present and every numeric field that was there
		// parsed.
		return ret; 
	}
	
	/*Method to get the metrics for a twitter message*/
	
	public TwitterMetrics metricsForMessage(TwitterMessage message)
	{
		TwitterMetrics ret = new TwitterMetrics();
		// Unlike the Facebook path, the account's own access token is used directly, with no key
		// lookup.
		String accessToken = message.getTwitterAccount().getAccessToken();
		String tweetId = message.getTweetId();
		ResponseEntity<String> numFollowers ;
		
		try {
			numFollowers = twitterAPI.getFollowerChange(accessToken, tweetId); 
		} catch (ForbiddenException e1) {
			throw new RuntimeException (e1); 
		} 
		
		JSONObject obj = ResponseEntityConverter.getBody(numFollowers);	
		
		// Here a body without "value" is also skipped, so only a value that is present but not an
		// int returns null. For example, {} leaves followerRateChange at 0.
		if(obj!=  null && obj.has("value")) {
			try {
				int val = obj.getInt("value");
				ret.setFollowerRateChange(val);
			}
			catch(JSONException e) {
				log.error("No number found in follower change");
				return null;
			}
		}
		
		
		ResponseEntity<String> retweets ;
		
		try {
			retweets = twitterAPI.reTweetsFor(accessToken, tweetId); 
		} catch (ForbiddenException e1) {
			throw new RuntimeException (e1); 
		} 
		
		JSONObject retweetsBody = ResponseEntityConverter.getBody(retweets);
		 
		// Follows the same rules as the follower check: a reply with no "value" leaves retweetRate
		// at 0.
		if(retweetsBody!=  null && retweetsBody.has("value")) {
			try {
				int val = retweetsBody.getInt("value");
				ret.setRetweetRate(val);
			}
			catch(JSONException e) {
				log.error("No number found in retweets");
				return null;
			}
		}
		return ret;
	}
	

	private static Logger log = LoggerFactory.getLogger(AnalyticsService.class);
	
	/**
	 * With required=false, Spring still creates the service when no matching bean exists, and the
	 * field then stays null.
	 */
	@Autowired(required=false)  
	private ApiKeyManager apiKeyManager;
	
	@Autowired(required=false)  
	private TwitterAPI twitterAPI;

	
	@Autowired(required=false)  
	private MailingListAPI mailingListAPI;

	@Autowired(required=false)  
	private GeneralAPI  generalAPI; 
	
	@Autowired(required=false)  
	private FacebookAPI facebookAPI;

	
	
	
}
