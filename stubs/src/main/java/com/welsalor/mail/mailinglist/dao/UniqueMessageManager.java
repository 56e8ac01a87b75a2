// Stand-in for the maker's com.welsalor.mail library (not available): stores messages sent to lists.
package com.welsalor.mail.mailinglist.dao;

import com.welsalor.mail.mailinglist.model.UniqueMessage;
import com.welsalor.util.springhibernate.dao.GenericManager;

import org.springframework.stereotype.Repository;

@Repository("uniqueMessageManager")
public class UniqueMessageManager extends GenericManager<UniqueMessage> {

	public UniqueMessageManager() {
		super(UniqueMessage.class);
	}
}
