/*
 * Serializable bean of four int mail statistics. The setters are plain assignments with no range
 * checks, so any int is accepted.
 */
package com.welsalor.publisher.analytics.model;

import java.io.Serializable;

public class MailMetrics implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int sentRate;
	
	private int bounceRate; 
	
	private int openRate;
	
	/**
	 * As a change rather than a total, this value may be negative.
	 */
	private int subRateChange;

	public int getSentRate() {
		return sentRate;
	}

	public void setSentRate(int sentRate) {
		this.sentRate = sentRate;
	}

	public int getBounceRate() {
		return bounceRate;
	}

	public void setBounceRate(int bounceRate) {
		this.bounceRate = bounceRate;
	}

	public int getOpenRate() {
		return openRate;
	}

	public void setOpenRate(int openRate) {
		this.openRate = openRate;
	}

	public int getSubRateChange() {
		return subRateChange;
	}

	public void setSubRateChange(int subRateChange) {
		this.subRateChange = subRateChange;
	}
	

}
