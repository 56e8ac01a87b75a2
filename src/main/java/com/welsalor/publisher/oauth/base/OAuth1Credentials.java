/*
 * OAuth 1 publishing credentials built from stored OAuth1Info settings plus the per-user context
 * needed to sign requests. The copy constructor carries over only the properties it lists, one by
 * one, so any other OAuth1Info property stays unset on the copy. getConsumer combines the copied
 * service with the user name and OAuth2Service, which are set afterwards through setters, so those
 * must be set before a consumer is requested.
 */
package com.welsalor.publisher.oauth.base;

import com.welsalor.oauth.api.OAuth2Service;
import com.welsalor.oauth.apimanagement.model.OAuth1Info;
import com.welsalor.oauth.apimanagement.model.Service;
import com.welsalor.oauth.util.HttpAuthUtils;
import com.welsalor.publisher.api.PublishingCredentials;

import oauth.signpost.OAuthConsumer;

public class OAuth1Credentials extends OAuth1Info implements PublishingCredentials {
	
	public OAuth1Credentials() {
	}
	
	public OAuth1Credentials(OAuth1Info info) {
		setAccessTokenUrl(info.getAccessTokenUrl());
		setAuthzUrl(info.getAuthzUrl());
		setCallback(info.getCallback());
		setConsumerKey(info.getConsumerKey());
		setConsumerSecret(info.getConsumerSecret());
		setEncryptionType(info.getEncryptionType());
		setService(info.getService());
		setVersion(info.getVersion());
		setScope(info.getScope());
		setDataUrl(info.getDataUrl());
		setId(info.getId());
		setReadLimit(info.getReadLimit());
		setRequestTokenUrl(info.getRequestTokenUrl());
	}
	
	public OAuthConsumer getConsumer() {
		// Calls HttpAuthUtils on every call with the current service, userName and oauthService.
		// None of these is checked for null here.
		return HttpAuthUtils.getRequestingConsumer(getService(), userName, oauthService);
	}

	private static final long serialVersionUID = 929680903024971558L;

	protected OAuth2Service oauthService;
	protected String userName;
	protected Service credsFor;
	
	public OAuth2Service getOauthService() {
		return oauthService;
	}
	public void setOauthService(OAuth2Service oauthService) {
		this.oauthService = oauthService;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public Service getCredsFor() {
		return credsFor;
	}
	public void setCredsFor(Service credsFor) {
		this.credsFor = credsFor;
	}
}
