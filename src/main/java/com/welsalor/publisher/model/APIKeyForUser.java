/*
 * Maps one row of api_key, pairing a user_name with its key string. ApiKeyManager finds a row by
 * user through apiKeyForUser or by key through keyWithValue. AnalyticsService passes the key found
 * for a page's user to every Facebook API call it makes for that page's posts.
 */
package com.welsalor.publisher.model;

import com.welsalor.util.springhibernate.model.AbstractModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The API key stored for a user; ApiKeyManager looks it up by user_name or by key.
 */
@Entity
@Table(name = "api_key")
public class APIKeyForUser extends AbstractModel {

	@Override
	public Object getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getApiKey() {
		return apiKey;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	private static final long serialVersionUID = 1L;

	@Column(name = "user_name")
	private String userName;

	@Column(name = "key")
	private String apiKey;

	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Id
	@Column(name = "id")
	private int id;
}
