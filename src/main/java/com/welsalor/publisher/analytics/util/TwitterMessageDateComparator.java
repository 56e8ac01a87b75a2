/*
 * Sorts Twitter messages by the sent date of their wrapped message, oldest first, and returns 0
 * for identical dates so that a stable sort keeps their input order.
 */
package com.welsalor.publisher.analytics.util;

import com.welsalor.publisher.model.TwitterMessage;

import java.util.Comparator;

public class TwitterMessageDateComparator implements
		Comparator<TwitterMessage> {

	@Override
	public int compare(TwitterMessage o1, TwitterMessage o2) {
		if (o1.getMessage().getSent().before(o2.getMessage().getSent()))
			return -1;

		if (o1.getMessage().getSent().after(o2.getMessage().getSent()))
			return 1;

		return 0;
	}

}
