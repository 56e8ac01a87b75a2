// Stand-in for the maker's com.welsalor.mail library (not available): where and how to reach an SMTP server.
package com.welsalor.mail.core.servers;

import java.io.Serializable;

public class SMTPServer implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serverName;
	private int port;
	/** The javax.mail transport protocol, such as "smtp". */
	private String serverType;
	/** "ssl", "tls" or none. */
	private String encryptionType;

	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public String getServerType() {
		return serverType;
	}
	public void setServerType(String serverType) {
		this.serverType = serverType;
	}
	public String getEncryptionType() {
		return encryptionType;
	}
	public void setEncryptionType(String encryptionType) {
		this.encryptionType = encryptionType;
	}
}
