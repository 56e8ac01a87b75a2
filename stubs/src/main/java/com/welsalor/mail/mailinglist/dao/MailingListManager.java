// Stand-in for the maker's com.welsalor.mail library (not available): stores mailing lists.
package com.welsalor.mail.mailinglist.dao;

import com.welsalor.mail.mailinglist.model.MailingList;
import com.welsalor.util.springhibernate.dao.GenericManager;

import org.springframework.stereotype.Repository;

@Repository("mailingListManager")
public class MailingListManager extends GenericManager<MailingList> {

	public MailingListManager() {
		super(MailingList.class);
	}
}
