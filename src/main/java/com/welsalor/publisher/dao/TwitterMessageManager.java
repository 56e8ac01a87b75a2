/*
 * Queries Twitter message records by account, through either the account object or its id string,
 * and by message id. getMessagesForRange loads all of an account's messages and filters them in
 * memory by send time, the same way as the Facebook message manager.
 */
package com.welsalor.publisher.dao;

import com.welsalor.publisher.model.TwitterAccount;
import com.welsalor.publisher.model.TwitterMessage;
import com.welsalor.util.springhibernate.dao.GenericManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("twitterMessageManager")
public class TwitterMessageManager extends GenericManager<TwitterMessage>
{
    private static final long serialVersionUID = 1L;
    
    public TwitterMessageManager()
    {
        super(TwitterMessage.class);
    }
    
    public List<TwitterMessage> messagesForAccount(TwitterAccount account)
    {
        return elementsWithValue("account_id", String.valueOf(account.getId()));
    }
    
    public List<TwitterMessage> messagesForAccount(String id)
    {
        return elementsWithValue("account_id", id);
    }
    
    /**
     * Gets the original message that created the reply.
     */
    public TwitterMessage messageWithId(String in_reply_to)
    {
        // Matches the id column against the given value; if several rows match, only the first is
        // returned.
        List<TwitterMessage> messages = elementsWithValue("id", in_reply_to);
        if (messages != null && !messages.isEmpty())
        {
            return messages.get(0);
        }
        return null;
    }
    
    /**
     * The account's messages sent after end and before today.
     * Same contract as FacebookMessageManager.getMessagesForDate: yyyy-MM-dd strings, and null
     * rather than a list when a date fails to parse.
     */
    public List<TwitterMessage> getMessagesForRange(String accountId, String end, String today)
    {
        // A new formatter is built on each call, and each bound parses to midnight of its day in
        // the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<TwitterMessage> messages = elementsWithValue("account_id", accountId);
        List<TwitterMessage> ret = new ArrayList<TwitterMessage>();
        try
        {
            Date td = format.parse(today);
            Date ed = format.parse(end);
            
            for (TwitterMessage message : messages)
            {
                // A message with no linked message record has no send time and is left out.
                if (message.getMessage() == null) { continue; }
                // Only send times strictly between the two midnights pass. Anything sent on
                // today's date is at or after td and is dropped, and so is a message sent exactly
                // at midnight of end.
                if (message.getMessage().getSent().getTime() >= td.getTime() || message.getMessage().getSent().getTime() <= ed.getTime())
                {
                    continue;
                }
                ret.add(message);
            }
            return ret;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // Reached only when a date fails to parse, after the stack trace has been printed to
        // standard error.
        return null;
    }
}
