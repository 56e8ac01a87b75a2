/*
 * Twitter-typed OAuth 1 credentials with no behaviour of their own. The Twitter publishing target
 * casts its credentials to this type, so callers must pass it.
 */
package com.welsalor.publisher.twitter.impl;

import com.welsalor.oauth.apimanagement.model.OAuth1Info;
import com.welsalor.publisher.oauth.base.OAuth1Credentials;

public class TwitterCredentials extends OAuth1Credentials {
	public TwitterCredentials(OAuth1Info info) {
		super(info);
	}

	public TwitterCredentials() {
	}

	private static final long serialVersionUID = 2260728805084378003L;

}
