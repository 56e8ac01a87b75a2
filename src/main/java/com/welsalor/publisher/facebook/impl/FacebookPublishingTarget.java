/*
 * Sends a post to the Graph API feed of the credential's id and stores the returned id on the
 * post's FacebookMessage. A post with attachments goes as a multipart form with each file as a
 * picture part; one without goes as a URL-encoded form holding message and access token. Each call
 * builds its own HTTP client and shuts its connection manager down in a finally block, so no
 * connection is kept between posts. Encoding, protocol, I/O and JSON failures are logged and
 * rethrown as ReAuthException.
 */
package com.welsalor.publisher.facebook.impl;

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

public class FacebookPublishingTarget extends BasePublishingTarget {
    public FacebookPublishingTarget(PublishAuthenticator authenticator) {
        super(authenticator);
    }

    private static final long serialVersionUID = 1L;

    @Override
    protected void doPost(Post post, PublishingCredentials credentials) throws ReAuthException {
        // The cast relies on the authenticator having accepted only FacebookCredentials, as
        // FacebookAuthenticator does; any other type would throw ClassCastException here.
        FacebookCredentials creds = (FacebookCredentials)credentials;
        DefaultHttpClient client = new DefaultHttpClient();
        // The credential id sits between the Graph API host and /feed, so the post goes to that
        // user's or page's feed.
        String url = "https://graph.facebook.com/" + creds.getId() + "/feed";
        HttpPost postToWall = new HttpPost(url);
        // BasePost always returns a non-null array, and an empty one falls through to the
        // URL-encoded form below because the length must be at least 1.
        if (post.attachments()!=null && post.attachments().length>=1)
        {
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // The map is looked up by file extension without its dot, which is why the loop below
            // strips dots first.
            Map<String,String> mimeTypes = FileMoverUtil.getMimeTypes();

            try {
                // Message and description parts are added only when non-empty, while the access
                // token part is always added.
                if(post.message()!=null&&!post.message().isEmpty())
                    entity.addPart("message",new StringBody(post.message(), Charset.forName("UTF-8")));
                // A page access token takes precedence over the user token, the same rule
                // FacebookAuthenticator.isAuth checks.
                String accessToken = (creds.getPageAccessToken()==null)? creds.getAccessToken() : creds.getPageAccessToken();
                entity.addPart("access_token",new StringBody(accessToken ));
                if(post.description()!=null&&!post.description().isEmpty())
                    entity.addPart("description",new StringBody(post.description(), Charset.forName("UTF-8")));
            } catch (UnsupportedEncodingException e1) {
                log.error("Encoding error building facebook request ",e1);
                throw new ReAuthException(e1);
            }

            for(File f : post.attachments()){
                // If getFormat returns ".jpg", the replace leaves "jpg" for the lookup; a missing
                // entry makes Assert.notNull throw IllegalArgumentException, which is not caught
                // here and stops the post before any request is sent.
                String fileFormat = PathManipulator.getFormat(f);
                fileFormat = fileFormat.replace(".", "");
                String mimeType = mimeTypes.get(fileFormat);
                Assert.notNull(mimeType, "No mime type found!" );
                // Every file uses the same part name, so several attachments become repeated
                // picture parts.
                entity.addPart("picture", new FileBody(f,mimeType));
            }
            if (log.isDebugEnabled())
                log.debug("Added {} as message and access_token ", post.message());
            postToWall.setEntity(entity);
            try {
                HttpResponse resp = client.execute(postToWall);
                // Only a debug log depends on this status; the body is parsed either way, so a
                // response without an id field ends as JSONException.
                if (resp.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
                {
                    if (log.isDebugEnabled())
                        log.debug("Posted to wall with: {} " , creds.getId());
                }
                String responseString = EntityUtils.toString(resp.getEntity());
                JSONObject obj = new JSONObject(responseString);
                // getString throws JSONException when id is absent, and the catch below turns it
                // into ReAuthException.
                String id = obj.getString("id");
                FacebookPost fbPost = (FacebookPost)post;
                Assert.notNull(fbPost.getFacebookMessage(), "No facebook message found!");
                fbPost.getFacebookMessage().setFacebookId(id);
            } catch (ClientProtocolException e) {
                log.error("Error posting to facebook",e);
                throw new ReAuthException(e);
            } catch (IOException e) {
                log.error("Error posting to facebook",e);
                throw new ReAuthException(e);
            } catch (JSONException e) {
                log.error("Error posting to facebook",e);
                throw new ReAuthException(e);
            } finally {
                // Runs on success and on every exception, including ones not caught here.
                client.getConnectionManager().shutdown();
            }

            // Returning here keeps the URL-encoded branch below from sending the post a second
            // time.
            return;
        }
        try {

            // Unlike the multipart branch, message is always added here, even when null or empty;
            // the two entries fit the initial capacity of 2.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("message", post.message()));
            String accessToken = (creds.getPageAccessToken()==null)? creds.getAccessToken() : creds.getPageAccessToken();
            nameValuePairs.add(new BasicNameValuePair("access_token", accessToken));
            if (log.isDebugEnabled())
                log.debug("Added {} as message and access_token ", post.message());
            postToWall.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            log.error("Error setting entity in facebook request",e);
            throw new ReAuthException(e);
        }
        try {
            HttpResponse resp = client.execute(postToWall);
            // Any status of 400 or above throws IllegalStateException, which none of the catches
            // below handle, so it reaches the caller unwrapped after the finally block shuts the
            // client down.
            if (resp.getStatusLine().getStatusCode()>=400)
            {
                throw new IllegalStateException("Failed with error: " + resp.getStatusLine());
            }
            else {
                log.info("Posted to wall with: {} " , creds.getId());
            }

            // The id in the JSON response body is stored on the post's FacebookMessage, as in the
            // multipart branch.
            String body = EntityUtils.toString(resp.getEntity());
            JSONObject obj = new JSONObject(body);
            String id = obj.getString("id");
            FacebookPost fbPost = (FacebookPost)post;
            Assert.notNull(fbPost.getFacebookMessage(), "No facebook message found!" );
            fbPost.getFacebookMessage().setFacebookId(id);
        } catch (ClientProtocolException e) {
            log.error("Error posting to facebook",e);
            throw new ReAuthException(e);
        } catch (IOException e) {
            log.error("Error posting to facebook",e);
            throw new ReAuthException(e);
        } catch (JSONException e) {
            log.error("Error posting to facebook",e);
            throw new ReAuthException(e);
        } finally {
            client.getConnectionManager().shutdown();
        }

    }

}
