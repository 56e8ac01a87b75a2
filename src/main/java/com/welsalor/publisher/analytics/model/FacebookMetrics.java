/*
 * Serializable bean of seven int counters for one Facebook post. AnalyticsService fills six of
 * them from API replies, and any field it does not reach keeps the int default of 0.
 */
package com.welsalor.publisher.analytics.model;

import java.io.Serializable;

public class FacebookMetrics implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Comes from a likes "count" read as a double and cast to int, so a reply of 41.0 stores 41.
	 */
	private int numLikes;
	
	private int pageViews; 
	
	private int interactedWith; 
	
	private int peopleReached;

	/**
	 * Holds the comment "count", truncated to int in the same way as the likes count.
	 */
	private int commentRate;
	
	private int shareRate;
	
	private int fanRateChange;

	public int getPeopleReached() {
		return peopleReached;
	}

	public void setPeopleReached(int peopleReached) {
		this.peopleReached = peopleReached;
	}

	public int getCommentRate() {
		return commentRate;
	}

	public void setCommentRate(int commentRate) {
		this.commentRate = commentRate;
	}



	public int getShareRate() {
		return shareRate;
	}

	public void setShareRate(int shareRate) {
		this.shareRate = shareRate;
	}

	public int getFanRateChange() {
		return fanRateChange;
	}

	public void setFanRateChange(int fanRateChange) {
		this.fanRateChange = fanRateChange;
	}

	public int getNumLikes() {
		return numLikes;
	}

	public void setNumLikes(int numLikes) {
		this.numLikes = numLikes;
	}

	public int getPageViews() {
		return pageViews;
	}

	public void setPageViews(int pageViews) {
		this.pageViews = pageViews;
	}

	public int getInteractedWith() {
		return interactedWith;
	}

	public void setInteractedWith(int interactedWith) {
		this.interactedWith = interactedWith;
	}
	
	
}
