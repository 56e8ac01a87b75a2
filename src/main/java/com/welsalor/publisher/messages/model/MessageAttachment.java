/*
 * Maps one row of message_attachment: a file path on the server, linked through message_id to the
 * MessageImpl it belongs to. This side holds the join column, so setMessage must be called before
 * storing for MessageImpl.attachments() to see the file.
 */
package com.welsalor.publisher.messages.model;

import com.welsalor.util.springhibernate.model.AbstractModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A file attached to a message, kept by its path on the server.
 */
@Entity
@Table(name = "message_attachment")
public class MessageAttachment extends AbstractModel {

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setMessage(MessageImpl message) {
		this.message = message;
	}

	@Override
	public Object getId() {
		return id;
	}

	private static final long serialVersionUID = 1L;

	@Column(name = "path")
	private String path;

	@ManyToOne
	@JoinColumn(name = "message_id")
	private MessageImpl message;

	/**
	 * Generated by the database on insert, so it stays 0 until the row is stored.
	 */
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Id
	@Column(name = "id")
	private int id;
}
