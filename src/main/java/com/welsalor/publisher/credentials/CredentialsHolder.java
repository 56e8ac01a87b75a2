/*
 * Keeps a static map from client id to a credential string, shared by every caller in the process.
 * Collections.synchronizedMap wraps the map, so each get, put and remove call is synchronized.
 */
package com.welsalor.publisher.credentials;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds credentials in a server context, keyed by client id.
 */
public class CredentialsHolder
{
    
    public static String getCredentials(String clientId)
    {
        return map.get(clientId);
    }
    
    public static String removeCredentials(String clientId)
    {
        return map.remove(clientId);
    }
    
    public static void registerCredentials(String clientId, String key)
    {
        // Registering the same client id again replaces the earlier key.
        map.put(clientId, key);
    }
    
    private static Map<String, String> map;
    static {
        map = Collections.synchronizedMap(new HashMap<String, String>());
    }
}
