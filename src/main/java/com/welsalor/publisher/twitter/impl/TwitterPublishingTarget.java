/*
 * Sends a post's text, plus any attached files, to Twitter as a status update, over a request
 * signed by the OAuth 1 consumer from the credentials. doPost uses the multipart upload endpoint
 * when there is at least one attachment, and a URL-encoded form otherwise. It then signs and
 * executes the request and stores the returned id_str on the post's TwitterMessage. Signing
 * failures and a 403 response surface as ReAuthException. Transport and JSON errors are only
 * logged, which leaves the tweet id unset.
 */
package com.welsalor.publisher.twitter.impl;

import com.welsalor.oauth.apimanagement.model.Service;
import com.welsalor.publisher.api.Post;
import com.welsalor.publisher.api.PublishAuthenticator;
import com.welsalor.publisher.api.PublishingCredentials;
import com.welsalor.publisher.impl.BasePublishingTarget;
import com.welsalor.publisher.oauth.exception.ReAuthException;
import com.welsalor.util.filesystem.FileMoverUtil;
import com.welsalor.util.filesystem.PathManipulator;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.util.Assert;

public class TwitterPublishingTarget extends BasePublishingTarget {
	public TwitterPublishingTarget(PublishAuthenticator authenticator) {
		super(authenticator);
	}

	@Override
	protected void doPost(Post post, PublishingCredentials credentials)
			throws ReAuthException {
		// Any other PublishingCredentials type fails here with ClassCastException before a request
		// is built.
		TwitterCredentials creds = (TwitterCredentials) credentials;
		Service service = creds.getService();
		// Checked before getConsumer, because the service is what the consumer lookup is built
		// from.
		Assert.notNull(service, "Service was null!");
		OAuthConsumer consumer = creds.getConsumer();
		// A new client is created on each call. Each branch shuts down its connection manager in a
		// finally block.
		DefaultHttpClient client = new DefaultHttpClient();
		// if we have any attachments, use a multipart form
		if (post.attachments() != null && post.attachments().length > 0) {
			// we have attachments, this is a multi-part form
			HttpPost req = new HttpPost(
					"https://upload.twitter.com/1/statuses/update_with_media.json");
			// set the entity to be multi-part form
			MultipartEntity entity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			// mime types keyed by file format
			Map<String, String> mimeTypes = FileMoverUtil.getMimeTypes();
			// for each file
			for (File f : post.attachments()) {
				// Determine the format
				String fileFormat = PathManipulator.getFormat(f);
				// strip off the period
				fileFormat = fileFormat.replace(".", "");
				// look the mime type up
				String mimeType = mimeTypes.get(fileFormat);
				// it had better be found
				Assert.notNull(mimeType, "No mime type found!");
				// add the file with mime type
				entity.addPart("media", new FileBody(f, mimeType));
			}
			// add the status to the entity
			try {
				// The explicit UTF-8 charset keeps non-ASCII status text intact in this part. If
				// building the part throws, the error is logged and the request goes out without a
				// status part.
				entity.addPart("status", new StringBody(post.message(), Charset.forName("UTF-8")));
			} catch (UnsupportedEncodingException e1) {
				log.error(
						"Couldn't add status to twitter due to encoding error",
						e1);
			}
			// set the request entity to our multi-part entity
			req.setEntity(entity);

			// Sign the request with OAuth
			try {
				// Signing runs after setEntity so the consumer sees the finished request. Each of
				// the three signpost failures is rethrown as ReAuthException with the original
				// cause.
				consumer.sign(req);
			} catch (OAuthMessageSignerException e) {
				log.error("Trouble signing twitter request", e);
				throw new ReAuthException(e);
			} catch (OAuthExpectationFailedException e) {
				log.error("Unexpected problem with twitter request", e);
				throw new ReAuthException(e);
			} catch (OAuthCommunicationException e) {
				log.error(
						"Error in communication when signing twitter request",
						e);
				throw new ReAuthException(e);
			}
			try {
				// An error body lacking id_str lands in the JSONException handler.
				HttpResponse response = client.execute(req);
				// A 403 is reported as a need to reauthorize. ReAuthException is none of the
				// caught types below, so it leaves doPost once the finally block has shut the
				// client down.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_FORBIDDEN) {
					throw new ReAuthException("Please reauthorize twitter");
				}
				// The whole body is read as a string and, in this branch, logged at info level
				// before it is parsed.
				String text = EntityUtils.toString(response.getEntity());
				log.info(text);
				JSONObject obj = new JSONObject(text);
				// The tweet id is read from the string form, id_str.
				String id = obj.getString("id_str");
				// The cast and Spring's Assert, which throws IllegalArgumentException on null, are
				// outside the catch list. Either failure propagates after the tweet has already
				// been sent.
				TwitterPost tPost = (TwitterPost) post;
				Assert.notNull(tPost.getTwitterMessage(),
						"Twitter message not found");
				tPost.getTwitterMessage().setTweetId(id);
			} catch (ClientProtocolException e) {
				// Transport and parse errors are logged and swallowed: doPost returns normally and
				// the tweet id stays unset.
				log.error("Couldn't post to twitter", e);
			} catch (IOException e) {
				log.error("Couldn't post to twitter ", e);
			} catch (JSONException e) {
				log.error("Couldn't post to twitter ", e);
			} finally {
				// Runs on success, after a logged error, and after the reauthorization throw, so
				// the client's connections are always released.
				client.getConnectionManager().shutdown();
			}
		} else {
			// no attachments, this is not a multi-part post
			HttpPost req = new HttpPost(
					"https://api.twitter.com/1/statuses/update.json");
			// Initial capacity of 2, though only the status pair is added.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			// Only the status field is sent, since this branch has no media parts.
			nameValuePairs.add(new BasicNameValuePair("status", post.message()));
			try {
				// If this encoding is rejected, the error is logged and the request is signed and
				// sent with no body.
				req.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				log.error("Error setting url encoded entity for twitter", e1);
			}
			// Sign the request with OAuth
			try {
				// The same signing rule as the multipart branch: every signpost failure becomes a
				// ReAuthException.
				consumer.sign(req);
			} catch (OAuthMessageSignerException e) {
				log.error("Error signing message to twitter", e);
				throw new ReAuthException(e);
			} catch (OAuthExpectationFailedException e) {
				log.error("Error signing message to twitter", e);
				throw new ReAuthException(e);
			} catch (OAuthCommunicationException e) {
				log.error("Error signing message to twitter", e);
				throw new ReAuthException(e);
			}
			try {
				HttpResponse response = client.execute(req);
				// The same 403 handling as above: it propagates as ReAuthException past the
				// catches below.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_FORBIDDEN) {
					throw new ReAuthException("Please reauthorize twitter");
				}
				String responseText = EntityUtils.toString(response.getEntity());
				JSONObject obj = new JSONObject(responseText);
				String id = obj.getString("id_str");
				TwitterPost tPost = (TwitterPost) post;
				Assert.notNull(tPost.getTwitterMessage(),
						"Twitter message not found");
				tPost.getTwitterMessage().setTweetId(id);
				// Unlike the multipart branch, the response body is logged only at debug level,
				// and only after the id has been stored.
				if (log.isDebugEnabled()) {
					log.debug("Response from twitter was: {}", responseText);
				}
			} catch (ClientProtocolException e) {
				// As in the multipart branch, these errors are logged and doPost returns normally.
				log.error("Error publishing to twitter", e);
			} catch (IOException e) {
				log.error("Error publishing to twitter", e);
			} catch (JSONException e) {
				log.error("Error publishing to twitter", e);
			} finally {
				// Shuts down this call's client on every exit path of this branch.
				client.getConnectionManager().shutdown();
			}
		}
	}


	private static final long serialVersionUID = 1L;
}
