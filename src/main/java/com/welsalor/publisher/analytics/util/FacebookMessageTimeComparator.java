/*
 * Orders Facebook messages by the sent time of their wrapped message, earliest first, and puts
 * entries whose wrapped message is null after all others.
 */
package com.welsalor.publisher.analytics.util;

import com.welsalor.publisher.model.FacebookMessage;

import java.util.Comparator;

public class FacebookMessageTimeComparator implements Comparator<FacebookMessage>  { 


	@Override
	public int compare(FacebookMessage o1, FacebookMessage o2) {
		// Two entries with null wrapped messages compare as equal.
		if(o1.getMessage() == null)
			return o2.getMessage() == null ? 0 : 1;
		
		if(o2.getMessage() == null) 
			return -1; 
		
		if(o1.getMessage().getSent().after(o2.getMessage().getSent())) {
			return 1;
		}
		else if(o1.getMessage().getSent().before(o2.getMessage().getSent())) {
			return -1;
		}
		return 0;
	}

}
