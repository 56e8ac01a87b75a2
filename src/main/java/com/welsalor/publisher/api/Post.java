package com.welsalor.publisher.api;

import com.welsalor.publisher.messages.model.MessageImpl;

import java.io.File;
import java.io.Serializable;

/**
 * Describes a post.
 * This exists so that we can easily post to other services like Facebook and Twitter
 * without worrying about API differences.
 */
public interface Post extends Serializable
{
    /**
     * The message to send.  If subject is used, this is the body of the message
     */
    public String message();
    
    /**
     * Files to add as attachments to a message.
     * Files must be on the server accessible over local apis.
     */
    public File[] attachments();
    
    /**
     * Adds one file to the array that attachments() returns; the same rule applies that the file
     * must be reachable through local server APIs.
     */
    public void addAttachment(File attachment);
    
    public String description();
    
    public MessageImpl heldMessage();
}
