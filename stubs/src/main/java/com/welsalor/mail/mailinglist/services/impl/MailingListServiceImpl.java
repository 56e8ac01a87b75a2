// Stand-in for the maker's com.welsalor.mail library (not available): mailing lists from the database.
package com.welsalor.mail.mailinglist.services.impl;

import com.welsalor.mail.mailinglist.dao.MailingListManager;
import com.welsalor.mail.mailinglist.model.MailingList;
import com.welsalor.mail.mailinglist.services.api.MailingListService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("mailingListService")
public class MailingListServiceImpl implements MailingListService {

	@Autowired
	private MailingListManager mailingListManager;

	@Override
	public List<MailingList> listsWithEmail(String email) {
		return mailingListManager.elementsWithValue("email", email);
	}
}
