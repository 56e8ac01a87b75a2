/*
 * Publishes a post by asking the target to authenticate the credentials and, only when that yields
 * a non-null id, forwarding the post under that id.
 */
package com.welsalor.publisher.mailinglist.impl;

import com.welsalor.publisher.api.Post;
import com.welsalor.publisher.api.Publisher;
import com.welsalor.publisher.api.PublishingCredentials;
import com.welsalor.publisher.api.PublishingTarget;
import com.welsalor.publisher.oauth.exception.ReAuthException;

import org.springframework.stereotype.Component;

@Component(value="mailingListPublisher")
public class MailingListPublisher implements Publisher {

	@Override
	public boolean publish(PublishingTarget target, Post post,
			PublishingCredentials creds) throws ReAuthException {
		String id = target.authenticate(creds);
		// A null id skips forwarding and reports false.
		if(id != null) {
			target.forward(post, id);
			return true;
		}
		return false;
	}

}
