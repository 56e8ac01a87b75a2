/*
 * A persisted Facebook post record that links one shared MessageImpl to the Facebook page it was
 * sent to and stores integer page statistics for it. The Message methods pass body, attachments,
 * sent time and subject through to the linked message, and return null when no message is linked.
 * sentTo reports the linked page. The row key is generated by the database, and statistics that
 * were never set read as 0 because they are plain ints.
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

@Entity
@Table(name = "facebook_message")
public class FacebookMessage extends AbstractModel implements Message {
	
	@Override
	public Account[] sentTo() {
		// Always returns a one-element array. If no page is linked, that element is null; the
		// array is not empty.
		return new Account[]{getFacebookPage()};
	}
	
	public String messageBody() {
		// With no linked message the body is null. Callers must not expect an empty string here.
		return (message != null) ? message.getBody() : null;
	}

	/**
	 * Returns null, not an empty array, when no message is linked, so callers that loop over the
	 * result must check for null first.
	 */
	public File[] attachments() {
		if (message != null) {
			return message.attachments();
		} else return null;
	}

	public Timestamp sent() {
		return (message != null) ? message.sent() : null;
	}

	public String subject() {
		return (message != null) ? message.subject() : null;
	}
	
	
	public FacebookPage getFacebookPage() {
		return facebookPage;
	}
	public void setFacebookPage(FacebookPage facebookPage) {
		this.facebookPage = facebookPage;
	}
	/**
	 * The int key is boxed to an Integer. It reads 0 until the database assigns a value on insert.
	 */
	@Override
	public Object getId() {
		return this.id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getFacebookId() {
		return facebookId;
	}
	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}
	public int getNumFans() {
		return numFans;
	}
	public void setNumFans(int numFans) {
		this.numFans = numFans;
	}
	public int getPageViews() {
		return pageViews;
	}
	public void setPageViews(int pageViews) {
		this.pageViews = pageViews;
	}
	public int getNegativeAction() {
		return negativeAction;
	}
	public void setNegativeAction(int negativeAction) {
		this.negativeAction = negativeAction;
	}
	public int getPageConsumptionsUnique() {
		return pageConsumptionsUnique;
	}
	public void setPageConsumptionsUnique(int pageConsumptionsUnique) {
		this.pageConsumptionsUnique = pageConsumptionsUnique;
	}
	public int getPageConsumptions() {
		return pageConsumptions;
	}
	public void setPageConsumptions(int pageConsumptions) {
		this.pageConsumptions = pageConsumptions;
	}
	public int getPageEngagedUsers() {
		return pageEngagedUsers;
	}
	public void setPageEngagedUsers(int pageEngagedUsers) {
		this.pageEngagedUsers = pageEngagedUsers;
	}
	public int getPageStoryTellers() {
		return pageStoryTellers;
	}
	public void setPageStoryTellers(int pageStoryTellers) {
		this.pageStoryTellers = pageStoryTellers;
	}
	public int getPagesStories() {
		return pagesStories;
	}
	public void setPagesStories(int pagesStories) {
		this.pagesStories = pagesStories;
	}
	public MessageImpl getMessage() {
		return message;
	}
	public void setMessage(MessageImpl message) {
		this.message = message;
	}

	private static final long serialVersionUID = 1L;
	
	@Column(name = "num_fans")
	private int numFans;
	
	@Column(name = "page_views")
	private int pageViews;
	
	@Column(name = "negative_action")
	private int negativeAction;
	
	@Column(name = "page_consumptions_unique")
	private int pageConsumptionsUnique;
	
	@Column(name = "page_consumptions")
	private int pageConsumptions;
	
	@Column(name = "page_engaged_users")
	private int pageEngagedUsers;
	
	/**
	 * Stored in the people_shared column, although the field and its accessors use the
	 * pageStoryTellers name.
	 */
	@Column(name = "people_shared")
	private int pageStoryTellers;
	
	/**
	 * Stored in the num_posts column under the pagesStories name.
	 */
	@Column(name = "num_posts")
	private int pagesStories;
	
	/**
	 * Many messages can point to one page through page_id. This is the page that sentTo returns.
	 */
	@ManyToOne
	@JoinColumn(name = "page_id")
	private FacebookPage facebookPage;
	
	@Column(name="facebook_id")
	private String facebookId;
	
	/**
	 * IDENTITY leaves the key to the database's auto-increment, so a new entity needs no id before
	 * it is saved.
	 */
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Id
	@Column(name = "id")
	private int id;

	/**
	 * Several rows can share one MessageImpl through message_id. Each Message delegate above reads
	 * from this reference and falls back to null when it is absent.
	 */
	@ManyToOne
	@JoinColumn(name = "message_id")
	private MessageImpl message;
}
