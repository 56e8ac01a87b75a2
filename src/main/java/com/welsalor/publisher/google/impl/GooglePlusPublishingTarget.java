/*
 * Target whose doPost does nothing, yet forward still looks up and removes the stored credentials
 * first, so a forwarded post uses up its id and sends nothing.
 */
package com.welsalor.publisher.google.impl;

import com.welsalor.publisher.api.Post;
import com.welsalor.publisher.api.PublishAuthenticator;
import com.welsalor.publisher.api.PublishingCredentials;
import com.welsalor.publisher.impl.BasePublishingTarget;

public class GooglePlusPublishingTarget extends BasePublishingTarget {

    private static final long serialVersionUID = 1L;

    public GooglePlusPublishingTarget(PublishAuthenticator authenticator) {
        super(authenticator);
    }

    @Override
    protected void doPost(Post post, PublishingCredentials credentials) {
    }

}
