/*
 * Maps one row of twitter_message: the tweet of a shared MessageImpl from one TwitterAccount, with
 * the tweet's id on Twitter and the counts recorded for it. Text, subject, sent time and
 * attachments are not stored here but read through from the linked MessageImpl, so a row with no
 * message answers null to all four. AnalyticsService reads tweetId and the account's token to
 * fetch metrics, and TwitterUtil reads the same tweetId.
 */
package com.welsalor.publisher.model;

import com.welsalor.publisher.messages.Account;
import com.welsalor.publisher.messages.Message;
import com.welsalor.publisher.messages.model.MessageImpl;
import com.welsalor.util.springhibernate.model.AbstractModel;

import java.io.File;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Persisted to twitter_message: one tweet of a MessageImpl from one account.
 */
@Entity
@Table(name = "twitter_message")
public class TwitterMessage extends AbstractModel implements Message {

	@Override
	public Account[] sentTo() {
		// Always one element; when no account is set, that element is null.
		return new Account[]{getTwitterAccount()};
	}

	public String messageBody() {
		// Null-guarded, so a tweet with no linked message yields null instead of throwing.
		return (message != null) ? message.getBody() : null;
	}

	public File[] attachments() {
		return (message != null) ? message.attachments() : null;
	}

	public Timestamp sent() {
		return (message != null) ? message.sent() : null;
	}

	public String subject() {
		return (message != null) ? message.subject() : null;
	}

	@Override
	public Object getId() {
		return this.id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTweetId() {
		return tweetId;
	}
	public void setTweetId(String tweetId) {
		this.tweetId = tweetId;
	}
	public TwitterAccount getTwitterAccount() {
		return twitterAccount;
	}
	public void setTwitterAccount(TwitterAccount twitterAccount) {
		this.twitterAccount = twitterAccount;
	}
	public MessageImpl getMessage() {
		return message;
	}
	public void setMessage(MessageImpl message) {
		this.message = message;
	}
	public int getFollowersAtSent() {
		return followersAtSent;
	}
	public void setFollowersAtSent(int followersAtSent) {
		this.followersAtSent = followersAtSent;
	}
	public int getRetweets() {
		return retweets;
	}
	public void setRetweets(int retweets) {
		this.retweets = retweets;
	}

	private static final long serialVersionUID = 1L;

	@Column(name = "tweet_id")
	private String tweetId;

	@ManyToOne
	@JoinColumn(name = "account_id")
	private TwitterAccount twitterAccount;

	@ManyToOne
	@JoinColumn(name = "message_id")
	private MessageImpl message;

	/**
	 * Both counts default to 0 until set; TwitterUtil.dataPointsFor reads retweets when asked for
	 * RETWEET.
	 */
	@Column(name = "followers_at_sent")
	private int followersAtSent;

	@Column(name = "retweets")
	private int retweets;

	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Id
	@Column(name = "id")
	private int id;
}
