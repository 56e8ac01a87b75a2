/*
 * A post bound for Twitter that also carries the TwitterMessage it came from. Both constructors
 * hand their arguments to BasePost unchanged. twitterMessage must be set separately, because the
 * publishing target writes the returned tweet id into it and asserts that it is not null.
 */
package com.welsalor.publisher.twitter.impl;

import com.welsalor.publisher.impl.BasePost;
import com.welsalor.publisher.messages.model.MessageImpl;
import com.welsalor.publisher.model.TwitterMessage;

import java.io.File;

public class TwitterPost extends BasePost {

	private static final long serialVersionUID = 1L;
	
	private TwitterMessage twitterMessage;
	public TwitterMessage getTwitterMessage() {
		return twitterMessage;
	}
	public void setTwitterMessage(TwitterMessage twitterMessage) {
		this.twitterMessage = twitterMessage;
	}

	public TwitterPost(String message, File[] attachments,
			MessageImpl heldMessage) {
		super(message, attachments, heldMessage);
	}

	public TwitterPost(String message, File[] attachments, String description,
			MessageImpl heldMessage) {
		super(message, attachments, description, heldMessage);
	}

}
