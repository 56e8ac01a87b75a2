// Stand-in for the maker's com.welsalor.mail library (not available): one message sent to one mailing list.
package com.welsalor.mail.mailinglist.model;

import com.welsalor.publisher.messages.model.MessageImpl;
import com.welsalor.util.springhibernate.model.AbstractModel;

import java.io.File;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "unique_message")
public class UniqueMessage extends AbstractModel {

	/** Spelled as its caller spells it. */
	public void setMaiingList(MailingList mailingList) {
		this.mailingList = mailingList;
	}

	/** The attachments of the message sent, or null while it has none. */
	public File[] attachments() {
		return (message != null) ? message.attachments() : null;
	}

	@Override
	public Object getId() {
		return id;
	}

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumn(name = "mailing_list_id")
	private MailingList mailingList;

	@ManyToOne
	@JoinColumn(name = "message_id")
	private MessageImpl message;

	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(name = "id")
	private int id;
}
