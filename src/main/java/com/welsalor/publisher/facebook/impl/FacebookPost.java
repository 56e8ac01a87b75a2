/*
 * A post that carries a FacebookMessage record. FacebookPublishingTarget casts every post it sends
 * to this type and writes back the id the Graph API assigns.
 */
package com.welsalor.publisher.facebook.impl;

import com.welsalor.publisher.impl.BasePost;
import com.welsalor.publisher.messages.model.MessageImpl;
import com.welsalor.publisher.model.FacebookMessage;

import java.io.File;

public class FacebookPost extends BasePost {

    public FacebookPost(String message, File[] attachments,
            MessageImpl heldMessage) {
        super(message, attachments, heldMessage);
    }
    /**
     * The constructor leaves this null; it must be set before publishing, because doPost asserts
     * it is non-null after sending.
     */
    private FacebookMessage facebookMessage;
    /**
     * @return the facebookMessage
     */
    public FacebookMessage getFacebookMessage() {
        return facebookMessage;
    }
    /**
     * @param facebookMessage the facebookMessage to set
     */
    public void setFacebookMessage(FacebookMessage facebookMessage) {
        this.facebookMessage = facebookMessage;
    }


}
