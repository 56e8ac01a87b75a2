/*
 * Looks up stored API key records through GenericManager's column query, either by user name or by
 * key value.
 */
package com.welsalor.publisher.dao;

import com.welsalor.publisher.model.APIKeyForUser;
import com.welsalor.util.springhibernate.dao.GenericManager;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("apiKeyManager")
public class ApiKeyManager extends GenericManager<APIKeyForUser>
{
    public ApiKeyManager()
    {
        super(APIKeyForUser.class);
    }
    
    public APIKeyForUser apiKeyForUser(String userId)
    {
        // Matches the user_name column against the userId argument; if several records match, only
        // the first in the returned list is used.
        List<APIKeyForUser> keys = elementsWithValue("user_name", userId);
        if (keys != null && !keys.isEmpty())
        {
            return keys.get(0);
        }
        else
        {
            // Returns null, not an exception, when no record matches, so callers must check for
            // null.
            return null;
        }
    }
    
    /**
     * Gets a key that has a value of key.
     */
    public APIKeyForUser keyWithValue(String key)
    {
        List<APIKeyForUser> keys = elementsWithValue("key", key);
        if (keys != null && !keys.isEmpty())
        {
            return keys.get(0);
        }
        else
        {
            return null;
        }
    }
}
