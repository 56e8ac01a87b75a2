/*
 * Maps the message table: body, subject and sent time, plus the attachment rows that point back to
 * it. The attachment list is filled from MessageAttachment's message_id column and fetched
 * eagerly, so attachments() can turn each stored path into a File. sent() and subject() repeat the
 * getters so TwitterMessage can pass them through.
 */
package com.welsalor.publisher.messages.model;

import com.welsalor.util.springhibernate.model.AbstractModel;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The text of a message and its attachments, shared by the Facebook and Twitter messages sent
 * with it.
 */
@Entity
@Table(name = "message")
public class MessageImpl extends AbstractModel {

	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public Timestamp getSent() {
		return sent;
	}
	public void setSent(Timestamp sent) {
		this.sent = sent;
	}
	public Timestamp sent() {
		return sent;
	}
	public String subject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * One File for each attachment's path.
	 */
	public File[] attachments() {
		// One slot per attachment in list order; an empty list gives an empty array, never null.
		File[] ret = new File[attachments.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = new File(attachments.get(i).getPath());
		return ret;
	}

	@Override
	public Object getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	private static final long serialVersionUID = 1L;

	@Column(name = "body")
	private String body;

	@Column(name = "subject")
	private String subject;

	@Column(name = "sent")
	private Timestamp sent;

	/**
	 * Adding to this list alone writes nothing, because the link is stored from
	 * MessageAttachment.setMessage.
	 */
	@OneToMany(mappedBy = "message", fetch = FetchType.EAGER)
	private List<MessageAttachment> attachments = new ArrayList<MessageAttachment>();

	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Id
	@Column(name = "id")
	private int id;
}
