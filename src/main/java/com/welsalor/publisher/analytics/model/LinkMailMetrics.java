/*
 * Serializable pair of a link string and an int open rate for it; the link starts as null and the
 * rate as 0 until a setter is called.
 */
package com.welsalor.publisher.analytics.model;

import java.io.Serializable;

public class LinkMailMetrics implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String link;
	
	private int linkOpenRate;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getLinkOpenRate() {
		return linkOpenRate;
	}

	public void setLinkOpenRate(int linkOpenRate) {
		this.linkOpenRate = linkOpenRate;
	}
	

}
