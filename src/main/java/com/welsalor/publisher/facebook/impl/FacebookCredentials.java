package com.welsalor.publisher.facebook.impl;

import com.welsalor.publisher.api.PublishingCredentials;

/**
 * id is the Facebook id posted to. The page access token, when set, is used instead of the
 * user's access token.
 */
public class FacebookCredentials implements PublishingCredentials {

    private static final long serialVersionUID = 1L;

    private String id;
    private String accessToken;
    private String pageAccessToken;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getAccessToken() {
        return accessToken;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public String getPageAccessToken() {
        return pageAccessToken;
    }
    public void setPageAccessToken(String pageAccessToken) {
        this.pageAccessToken = pageAccessToken;
    }
}
