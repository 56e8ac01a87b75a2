package com.welsalor.publisher.messages;

/**
 * One recipient of a Message, as returned by Message.sentTo().
 */
public interface Account {
    String accountType();

    String accountName();
    //identifies the recipient for the given interface
    Object accountId();
}
