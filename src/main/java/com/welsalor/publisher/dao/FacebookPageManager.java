/*
 * Persistence manager for FacebookPage records; all its behaviour comes from GenericManager, bound
 * here to the FacebookPage class.
 */
package com.welsalor.publisher.dao;

import com.welsalor.publisher.model.FacebookPage;
import com.welsalor.util.springhibernate.dao.GenericManager;

import org.springframework.stereotype.Repository;

@Repository("facebookPageManager")
public class FacebookPageManager extends GenericManager<FacebookPage>
{
    private static final long serialVersionUID = 1L;

    public FacebookPageManager()
    {
        super(FacebookPage.class);
    }
}
