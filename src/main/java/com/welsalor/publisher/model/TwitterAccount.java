/*
 * Maps a Twitter account row and presents it as an Account of type twitter, named by name and
 * identified by its generated id. MessageService writes such an account as twitter_ followed by
 * the id. AnalyticsService passes accessToken, with a tweet id, to the Twitter API when reading
 * follower change and retweets.
 */
package com.welsalor.publisher.model;

import com.welsalor.publisher.messages.Account;
import com.welsalor.util.springhibernate.model.AbstractModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A Twitter account that messages are tweeted from.
 */
@Entity
@Table(name = "twitter_account")
public class TwitterAccount extends AbstractModel implements Account {

	/**
	 * Used as the account's prefix when MessageService encodes it, so it must match what
	 * accountsForMessage parses.
	 */
	public String accountType() {
		return "twitter";
	}

	public String accountName() {
		return name;
	}

	public Object accountId() {
		return id;
	}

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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	private static final long serialVersionUID = 1L;

	@Column(name = "user_name")
	private String userName;

	@Column(name = "name")
	private String name;

	@Column(name = "access_token")
	private String accessToken;

	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Id
	@Column(name = "id")
	private int id;
}
