// Stand-in for the maker's com.welsalor.oauth library (not available): builds request signers.
package com.welsalor.oauth.util;

import com.welsalor.oauth.api.OAuth2Service;
import com.welsalor.oauth.apimanagement.model.Service;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

public class HttpAuthUtils {

	/**
	 * A consumer with the service's key and secret that signs with the user's token.
	 */
	public static OAuthConsumer getRequestingConsumer(Service service, String userName, OAuth2Service oauthService) {
		OAuthConsumer consumer = new CommonsHttpOAuthConsumer(service.getConsumerKey(), service.getConsumerSecret());
		String[] token = oauthService.tokenFor(service, userName);
		if (token != null)
			consumer.setTokenWithSecret(token[0], token[1]);
		return consumer;
	}
}
