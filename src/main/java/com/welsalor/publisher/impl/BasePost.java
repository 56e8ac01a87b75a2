/*
 * Holds a post's text, optional description, attachment files and the MessageImpl it belongs to.
 * Attachments are copied from the constructor array into a list that addAttachment can extend, and
 * attachments() builds a fresh array on each call, so changing the returned array does not change
 * the post.
 */
package com.welsalor.publisher.impl;

import com.welsalor.publisher.api.Post;
import com.welsalor.publisher.messages.model.MessageImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc This class is an implementation of {@link Post}
 *
 */
public class BasePost implements Post {

    /**
     * This constructor leaves description null; a null attachments array gives an empty list,
     * while null entries inside the array are kept.
     */
    public BasePost(String message, File[] attachments,
            MessageImpl heldMessage) {
        super();
        this.message = message;
        this.heldMessage = heldMessage;
        if (attachments!=null){
            for(File f : attachments)
                files.add(f);
        }
    }

    /* (non-Javadoc)
     * @see com.welsalor.publisher.api.Post#heldMessage()
     */
    @Override
    public MessageImpl heldMessage() {
        // Goes through the getter, so a subclass that overrides getHeldMessage changes this result
        // as well.
        return this.getHeldMessage();
    }

    public BasePost(String message, File[] attachments,
            String description, MessageImpl heldMessage) {
        super();
        this.message = message;
        if (attachments!=null){
            for(File f : attachments)
                files.add(f);
        }
        this.description = description;
        this.heldMessage = heldMessage;
    }

    /* (non-Javadoc)
     * @see com.welsalor.publisher.api.Post#message()
     */
    @Override
    public String message() {
        return this.message;
    }

    public MessageImpl getHeldMessage(){
        return heldMessage;
    }
    public void setHeldMessage(MessageImpl heldMessage){
        this.heldMessage = heldMessage;
    }
    /* (non-Javadoc)
     * @see com.welsalor.publisher.api.Post#description()
     */
    @Override
    public String description() {
        return description;
    }

    @Override
    public File[] attachments() {
        // Callers always get a non-null array, of length 0 when there are no files.
        File[] ret = new File[files.size()];
        for (int i=0; i < ret.length; i++)
            ret[i] = files.get(i);
        return ret;
    }

    @Override
    public void addAttachment(File file) {
        files.add(file);

    }
    protected String description;
    /**
     * Initialized at declaration, so the list exists before either constructor's copy loop runs.
     */
    protected List<File> files = new ArrayList<File>();
    protected MessageImpl heldMessage;
    protected String message;

}
