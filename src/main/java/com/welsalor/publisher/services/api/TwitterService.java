/*
 * Contract for Twitter messages and accounts: add and delete messages, look one up by string id,
 * and add, update, delete or list a user's accounts. Each change reports success as a boolean.
 */
package com.welsalor.publisher.services.api;

import com.welsalor.publisher.model.TwitterAccount;
import com.welsalor.publisher.model.TwitterMessage;

import java.util.List;

public interface TwitterService {
	public boolean deleteTwitterMessage(TwitterMessage m);
	public TwitterMessage messageWithId(String id);
	public boolean addTwitterMessage(TwitterMessage twitterMessage);
	public List<TwitterAccount> accountsForUser(String userName);
	public boolean updateAccount(TwitterAccount account);
	public boolean deleteTwitterAccount(TwitterAccount ta);
	public boolean addTwitterAccount(TwitterAccount ta);
}
