/*
 * Loads Twitter account records by id. It does one lookup per id and collects the accounts it
 * finds into a new list.
 */
package com.welsalor.publisher.dao;

import com.welsalor.publisher.model.TwitterAccount;
import com.welsalor.util.springhibernate.dao.GenericManager;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("twitterAccountManager")
public class TwitterAccountManager extends GenericManager<TwitterAccount>
{
    private static final long serialVersionUID = 1L;
    
    public TwitterAccountManager()
    {
        super(TwitterAccount.class);
    }
    
    public List<TwitterAccount> accountsWithIds(List<String> ids)
    {
        List<TwitterAccount> ret = new ArrayList<TwitterAccount>();
        for (String id : ids)
        {
            TwitterAccount acc = super.getElementWithId(id);
            // An id with no record is skipped without notice, so the result can be shorter than
            // ids. The order follows the input, and a repeated id adds the same account twice.
            if (acc != null)
            {
                ret.add(acc);
            }
        }
        return ret;
    }
}
