/*
 * Credentials type with no fields or methods beyond a no-argument constructor.
 */
package com.welsalor.publisher.google.impl;

import com.welsalor.publisher.api.PublishingCredentials;

public class GooglePlusCredentials implements PublishingCredentials {

    public GooglePlusCredentials() {
    }
    private static final long serialVersionUID = 1L;

}
