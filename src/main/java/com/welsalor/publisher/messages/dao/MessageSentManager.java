/*
 * Spring repository bean "messageSentManager" that ties the generic manager to the MessageSent
 * entity through its class.
 */
package com.welsalor.publisher.messages.dao;

import com.welsalor.publisher.model.MessageSent;
import com.welsalor.util.springhibernate.dao.GenericManager;

import org.springframework.stereotype.Repository;

@Repository("messageSentManager")
    public class MessageSentManager extends GenericManager<MessageSent> {
    public MessageSentManager() {super(MessageSent.class);}
}
