// Stand-in for the maker's com.welsalor.oauth library (not available): the settings of an OAuth 1 service.
package com.welsalor.oauth.apimanagement.model;

import java.io.Serializable;

public class OAuth1Info implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accessTokenUrl;
	private String authzUrl;
	private String callback;
	private String consumerKey;
	private String consumerSecret;
	private String encryptionType;
	private Service service;
	private String version;
	private String scope;
	private String dataUrl;
	private int id;
	private int readLimit;
	private String requestTokenUrl;

	public String getAccessTokenUrl() {
		return accessTokenUrl;
	}
	public void setAccessTokenUrl(String accessTokenUrl) {
		this.accessTokenUrl = accessTokenUrl;
	}
	public String getAuthzUrl() {
		return authzUrl;
	}
	public void setAuthzUrl(String authzUrl) {
		this.authzUrl = authzUrl;
	}
	public String getCallback() {
		return callback;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}
	public String getConsumerKey() {
		return consumerKey;
	}
	public void setConsumerKey(String consumerKey) {
		this.consumerKey = consumerKey;
	}
	public String getConsumerSecret() {
		return consumerSecret;
	}
	public void setConsumerSecret(String consumerSecret) {
		this.consumerSecret = consumerSecret;
	}
	public String getEncryptionType() {
		return encryptionType;
	}
	public void setEncryptionType(String encryptionType) {
		this.encryptionType = encryptionType;
	}
	public Service getService() {
		return service;
	}
	public void setService(Service service) {
		this.service = service;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public String getDataUrl() {
		return dataUrl;
	}
	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getReadLimit() {
		return readLimit;
	}
	public void setReadLimit(int readLimit) {
		this.readLimit = readLimit;
	}
	public String getRequestTokenUrl() {
		return requestTokenUrl;
	}
	public void setRequestTokenUrl(String requestTokenUrl) {
		this.requestTokenUrl = requestTokenUrl;
	}
}
