/*
 * Mail-specific post type that passes its message, attachments, description and held message
 * unchanged to BasePost.
 */
package com.welsalor.publisher.mailinglist.impl;

import com.welsalor.publisher.impl.BasePost;
import com.welsalor.publisher.messages.model.MessageImpl;

import java.io.File;

public class MailPost extends BasePost {

	public MailPost(String message, File[] attachments, String description,
			MessageImpl heldMessage) {
		super(message, attachments, description, heldMessage);
	}

	

}
