/*
 * Serializable read-only view of a sent message: recipients, body, attachment files, subject and
 * send time.
 */
package com.welsalor.publisher.messages;

import java.io.File;
import java.io.Serializable;
import java.sql.Timestamp;

public interface Message extends Serializable{
    Account[] sentTo();
    String messageBody();
    File[] attachments();
    Timestamp sent();
    String subject();
}
