/*
 * Serializable bean of three int counters for a tweet. AnalyticsService sets followerRateChange
 * and retweetRate from the "value" field of two Twitter replies and leaves peopleReached at its
 * default 0.
 */
package com.welsalor.publisher.analytics.model;

import java.io.Serializable;

public class TwitterMetrics implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int peopleReached; 

    private int retweetRate; 
    
    private int followerRateChange;

	public int getPeopleReached() {
		return peopleReached;
	}

	public void setPeopleReached(int peopleReached) {
		this.peopleReached = peopleReached;
	}

	public int getRetweetRate() {
		return retweetRate;
	}

	public void setRetweetRate(int retweetRate) {
		this.retweetRate = retweetRate;
	}

	public int getFollowerRateChange() {
		return followerRateChange;
	}

	public void setFollowerRateChange(int followerRateChange) {
		this.followerRateChange = followerRateChange;
	}
    

}
