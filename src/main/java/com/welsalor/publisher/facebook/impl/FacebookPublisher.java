/*
 * Publishes by asking the target to authenticate the credentials and, when an id comes back,
 * forwarding the post with that id, which consumes the credentials the target stored.
 */
package com.welsalor.publisher.facebook.impl;

import com.welsalor.publisher.api.Post;
import com.welsalor.publisher.api.Publisher;
import com.welsalor.publisher.api.PublishingCredentials;
import com.welsalor.publisher.api.PublishingTarget;
import com.welsalor.publisher.oauth.exception.ReAuthException;

public class FacebookPublisher implements Publisher {

    private static final long serialVersionUID = 3463159147304562268L;

    @Override
    public  boolean publish(PublishingTarget target, Post post,
            PublishingCredentials creds) throws ReAuthException{
        String id = target.authenticate(creds);
        // A null id means the target's authenticator rejected the credentials, so nothing is sent
        // and false is returned.
        if (id != null)
        {
            target.forward(post,id);
            return true;
        }
        return false;
    }

}
