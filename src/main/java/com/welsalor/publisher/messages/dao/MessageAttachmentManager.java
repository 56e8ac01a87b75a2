/*
 * Spring repository bean "messageAttachmentManager" that binds the generic manager to the
 * MessageAttachment entity by passing its class upward.
 */
package com.welsalor.publisher.messages.dao;

import com.welsalor.publisher.messages.model.MessageAttachment;
import com.welsalor.util.springhibernate.dao.GenericManager;

import org.springframework.stereotype.Repository;

@Repository("messageAttachmentManager")
    public class MessageAttachmentManager extends GenericManager<MessageAttachment> {
    public MessageAttachmentManager() {super(MessageAttachment.class);}
}
