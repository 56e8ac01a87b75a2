/*
 * Contract for storing and looking up Facebook pages and Facebook messages. Add, update or edit,
 * and delete each report success as a boolean. Lookups take string ids, or an email address for a
 * user's pages.
 */
package com.welsalor.publisher.services.api;

import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.FacebookPage;

import java.util.List;

public interface FacebookService {
	public boolean updateFacebookPage(FacebookPage page);
	public boolean deleteFacebookPage(FacebookPage page);
	public boolean addPage(FacebookPage page);
	public FacebookPage pageWithId(String id);
	public List<FacebookPage> pagesForUser(String email);
	public boolean editFacebookMessage(FacebookMessage message);
	public boolean deleteFacebookMessage(FacebookMessage message);
	public boolean addFacebookMessage(FacebookMessage fbm);
	public FacebookMessage messageWithId(String id);
	public List<FacebookMessage> allFacebookMessages();
	
}
