/*
 * Post type that adds nothing to BasePost: both constructors pass straight through, the first
 * leaving description null and the second setting it.
 */
package com.welsalor.publisher.google.impl;

import com.welsalor.publisher.impl.BasePost;
import com.welsalor.publisher.messages.model.MessageImpl;

import java.io.File;

public class GooglePlusPost extends BasePost {

    /**
     * @param message
     * @param attachments
     * @param heldMessage
     */
    public GooglePlusPost(String message, File[] attachments,
            MessageImpl heldMessage) {
        super(message, attachments, heldMessage);
    }

    public GooglePlusPost(String message, File[] attachments,
            String description, MessageImpl heldMessage) {
        super(message, attachments, description, heldMessage);
    }

}
