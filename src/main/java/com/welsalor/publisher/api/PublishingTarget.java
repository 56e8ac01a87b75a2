package com.welsalor.publisher.api;

import com.welsalor.publisher.oauth.exception.ReAuthException;

import java.io.Serializable;

/**
 * Each service, such as Facebook or Twitter, supplies its own implementation, so callers never
 * deal with service-specific APIs.
 */
public interface PublishingTarget extends Serializable
{
    /**
     * Authenticates against this target with the given credentials.
     */
    public String authenticate(PublishingCredentials credentials);
    
    /**
     * Forwards a post to this service.
     */
    public void forward(Post post, String id) throws ReAuthException;
}
