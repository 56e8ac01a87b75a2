/*
 * Queries Facebook message records by page. The page can be given as a page object, an int or a
 * string, and the first two are turned into the string that the page_id lookup takes.
 * getMessagesForDate loads all of a page's messages and then filters them in memory by send time.
 */
package com.welsalor.publisher.dao;

import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.FacebookPage;
import com.welsalor.util.springhibernate.dao.GenericManager;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("facebookMessageManager")
public class FacebookMessageManager extends GenericManager<FacebookMessage>
{
    private static final long serialVersionUID = 1L;

    public FacebookMessageManager()
    {
        super(FacebookMessage.class);
    }
    
    public List<FacebookMessage> messagesForPage(FacebookPage page)
    {
        return elementsWithValue("page_id", String.valueOf(page.getId()));
    }
    
    public List<FacebookMessage> messagesForPage(int id)
    {
        return elementsWithValue("page_id", String.valueOf(id));
    }
    
    public List<FacebookMessage> messagesForPage(String id)
    {
        return elementsWithValue("page_id", id);
    }
    
    /**
     * The page's messages sent after end and before today, both ends left out.
     * Both dates use the yyyy-MM-dd pattern. If a date cannot be parsed, the stack trace is
     * printed and null is returned, not an empty list.
     */
    public List<FacebookMessage> getMessagesForDate(String pageId, String end, String today)
    {
        // All of the page's messages are fetched before either date is parsed, so a bad date
        // string still runs the full query.
        List<FacebookMessage> messages = elementsWithValue("page_id", pageId);
        List<FacebookMessage> ret = new ArrayList<FacebookMessage>();
        // A new formatter is built on each call, and parsing turns each date string into midnight
        // of that day in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date td = format.parse(today);
            Date ed = format.parse(end);
            
            for (FacebookMessage message : messages)
            {
                // A message with no linked message record has no send time, so it is skipped.
                if (message.getMessage() == null) { continue; }
                Timestamp sent = message.getMessage().getSent();
                // Midnight of each date marks the bound: anything sent on today's date is at or
                // after td and is dropped, and so is a message sent exactly at midnight of end.
                if (sent.getTime() >= td.getTime() || sent.getTime() <= ed.getTime())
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
        return null;
    }
}
