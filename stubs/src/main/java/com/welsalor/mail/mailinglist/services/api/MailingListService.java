// Stand-in for the maker's com.welsalor.mail library (not available): finds mailing lists.
package com.welsalor.mail.mailinglist.services.api;

import com.welsalor.mail.mailinglist.model.MailingList;

import java.util.List;

public interface MailingListService {

	List<MailingList> listsWithEmail(String email);
}
