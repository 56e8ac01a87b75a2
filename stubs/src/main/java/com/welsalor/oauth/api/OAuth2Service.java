// Stand-in for the maker's com.welsalor.oauth library (not available): each user's token and secret per service.
package com.welsalor.oauth.api;

import com.welsalor.oauth.apimanagement.model.Service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OAuth2Service implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, String[]> tokens = new HashMap<String, String[]>();

	public void saveToken(Service service, String userName, String token, String tokenSecret) {
		tokens.put(service.getName() + "/" + userName, new String[]{token, tokenSecret});
	}

	/**
	 * The user's token and token secret for the service, or null when none is kept.
	 */
	public String[] tokenFor(Service service, String userName) {
		return tokens.get(service.getName() + "/" + userName);
	}
}
