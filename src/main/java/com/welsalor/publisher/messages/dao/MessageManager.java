/*
 * Spring repository bean "messageManager" that ties the generic manager to the MessageImpl entity
 * through its class.
 */
package com.welsalor.publisher.messages.dao;

import com.welsalor.publisher.messages.model.MessageImpl;
import com.welsalor.util.springhibernate.dao.GenericManager;

import org.springframework.stereotype.Repository;

@Repository("messageManager")
    public class MessageManager extends GenericManager<MessageImpl> {
    public MessageManager() {super(MessageImpl.class);}
}
