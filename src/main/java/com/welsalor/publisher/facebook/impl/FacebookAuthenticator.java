/*
 * Checks locally, with no network call, whether credentials can post to a Facebook feed. The token
 * it checks is the one FacebookPublishingTarget later sends: the page access token when present,
 * otherwise the user access token.
 */
package com.welsalor.publisher.facebook.impl;

import com.welsalor.publisher.api.PublishAuthenticator;
import com.welsalor.publisher.api.PublishingCredentials;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacebookAuthenticator implements PublishAuthenticator {

    public FacebookAuthenticator(){}
    private static final long serialVersionUID = 1L;
    /* (non-Javadoc)
     * @see com.welsalor.publisher.api.PublishAuthenticator#isAuth(com.welsalor.publisher.api.PublishingCredentials)
     */
    @Override
    public boolean isAuth(PublishingCredentials credentials) {
        // Any other credential type, and null, is rejected here, which keeps the cast below from
        // failing.
        if (!(credentials instanceof FacebookCredentials))
            return false;
        FacebookCredentials creds = (FacebookCredentials)credentials;
        String accessToken = (creds.getPageAccessToken()==null)? creds.getAccessToken() : creds.getPageAccessToken();
        // Only null is checked for the id, so an empty id string passes, while an empty token
        // string fails.
        return creds.getId() != null && accessToken != null && !accessToken.isEmpty();
    }

    private static Logger log = LoggerFactory.getLogger(FacebookAuthenticator.class);
}
