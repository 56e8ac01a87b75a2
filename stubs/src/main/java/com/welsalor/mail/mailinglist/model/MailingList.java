// Stand-in for the maker's com.welsalor.mail library (not available): a mailing list and its address.
package com.welsalor.mail.mailinglist.model;

import com.welsalor.publisher.messages.Account;
import com.welsalor.util.springhibernate.model.AbstractModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "mailing_list")
public class MailingList extends AbstractModel implements Account {

	public String accountType() {
		return "mail";
	}

	public String accountName() {
		return name;
	}

	public Object accountId() {
		return id;
	}

	@Override
	public Object getId() {
		return id;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDefaultFromName() {
		return defaultFromName;
	}
	public void setDefaultFromName(String defaultFromName) {
		this.defaultFromName = defaultFromName;
	}

	private static final long serialVersionUID = 1L;

	@Column(name = "email")
	private String email;

	@Column(name = "name")
	private String name;

	@Column(name = "default_from_name")
	private String defaultFromName;

	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(name = "id")
	private int id;
}
