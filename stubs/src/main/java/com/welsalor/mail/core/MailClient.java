// Stand-in for the maker's com.welsalor.mail library (not available): opens javax.mail sessions.
package com.welsalor.mail.core;

import com.welsalor.mail.core.servers.SMTPServer;

import java.util.Map;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

public class MailClient {

	/**
	 * A session for the server, set from the headers that MailingListUtils builds: auth, ssl,
	 * fallback, userName and password, and any header that is itself a "mail." property.
	 */
	public Session login(Map<String, String> headers, SMTPServer server) {
		String prefix = "mail." + server.getServerType() + ".";
		Properties props = new Properties();
		props.put(prefix + "host", server.getServerName());
		props.put(prefix + "port", String.valueOf(server.getPort()));
		props.put(prefix + "auth", String.valueOf("true".equals(headers.get("auth"))));
		props.put(prefix + "ssl.enable", String.valueOf("true".equals(headers.get("ssl"))));
		props.put(prefix + "socketFactory.fallback", String.valueOf("true".equals(headers.get("fallback"))));
		for (Map.Entry<String, String> header : headers.entrySet()) {
			if (header.getKey().startsWith("mail."))
				props.put(header.getKey(), header.getValue());
		}
		final String userName = headers.get("userName");
		final String password = headers.get("password");
		if (userName == null)
			return Session.getInstance(props);
		return Session.getInstance(props, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(userName, password);
			}
		});
	}
}
