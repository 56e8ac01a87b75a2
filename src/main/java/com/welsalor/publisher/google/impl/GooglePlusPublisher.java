/*
 * Returns false for every target, post and credential without calling the target, so neither
 * authenticate nor forward runs and no credentials are stored.
 */
package com.welsalor.publisher.google.impl;

import com.welsalor.publisher.api.Post;
import com.welsalor.publisher.api.Publisher;
import com.welsalor.publisher.api.PublishingCredentials;
import com.welsalor.publisher.api.PublishingTarget;

public class GooglePlusPublisher implements Publisher {

    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see com.welsalor.publisher.api.Publisher#publish(com.welsalor.publisher.api.PublishingTarget, com.welsalor.publisher.api.Post, com.welsalor.publisher.api.PublishingCredentials)
     */
    @Override
    public boolean publish(PublishingTarget target, Post post,
            PublishingCredentials creds) {
        return false;
    }


}
