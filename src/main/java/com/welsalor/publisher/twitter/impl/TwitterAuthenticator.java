/*
 * Implements PublishAuthenticator for Twitter with an isAuth check that returns true on every call
 * and keeps no state between calls.
 */
package com.welsalor.publisher.twitter.impl;

import com.welsalor.publisher.api.PublishAuthenticator;
import com.welsalor.publisher.api.PublishingCredentials;

public class TwitterAuthenticator implements PublishAuthenticator {

	/**
	 * Accepts any credentials, including null; nothing is checked.
	 */
	@Override
	public boolean isAuth(PublishingCredentials credentials) {
		return true;
	}

	private static final long serialVersionUID = 1L;

}
