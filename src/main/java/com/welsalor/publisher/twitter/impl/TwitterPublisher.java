/*
 * Publishes by first authenticating the target with the given credentials and then forwarding the
 * post under the returned id. A null id means authentication gave nothing back: nothing is
 * forwarded and false is returned. ReAuthException is not caught here and goes to the caller.
 */
package com.welsalor.publisher.twitter.impl;

import com.welsalor.publisher.api.Post;
import com.welsalor.publisher.api.Publisher;
import com.welsalor.publisher.api.PublishingCredentials;
import com.welsalor.publisher.api.PublishingTarget;
import com.welsalor.publisher.oauth.exception.ReAuthException;

public class TwitterPublisher implements Publisher {

	@Override
	public boolean publish(PublishingTarget target, Post post,
			PublishingCredentials creds) throws ReAuthException {
		String id = target.authenticate(creds);
		if (id != null) {
			target.forward(post, id);
			return true;
		}
		return false;
	}

	private static final long serialVersionUID = 1L;

}
