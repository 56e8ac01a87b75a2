/*
 * Rejects every credential, since isAuth returns false for any input, so a target using it never
 * issues a session id and never reaches doPost.
 */
package com.welsalor.publisher.google.impl;

import com.welsalor.publisher.api.PublishAuthenticator;
import com.welsalor.publisher.api.PublishingCredentials;

public class GooglePlusAuthenticator implements PublishAuthenticator {

    public GooglePlusAuthenticator() {
    }
    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see com.welsalor.publisher.api.PublishAuthenticator#isAuth(com.welsalor.publisher.api.PublishingCredentials)
     */
    @Override
    public boolean isAuth(PublishingCredentials credentials) {
        return false;
    }

}
