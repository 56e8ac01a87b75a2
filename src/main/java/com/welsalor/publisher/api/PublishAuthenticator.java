/*
 * Contract for checking whether given publishing credentials are authenticated.
 */
package com.welsalor.publisher.api;

import java.io.Serializable;

public interface PublishAuthenticator extends Serializable
{
    public boolean isAuth(PublishingCredentials creds);
}
