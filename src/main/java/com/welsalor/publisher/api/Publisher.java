/*
 * Contract for publishing a post to a target with credentials, which may require
 * re-authentication.
 */
package com.welsalor.publisher.api;

import com.welsalor.publisher.oauth.exception.ReAuthException;

import java.io.Serializable;

public interface Publisher extends Serializable
{
    public boolean publish(PublishingTarget target, Post post, PublishingCredentials credentials) throws ReAuthException;
}
