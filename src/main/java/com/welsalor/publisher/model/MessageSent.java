/*
 * A persisted record of a send event: the time it happened and a single text column of messages,
 * keyed by a database-generated integer id. getId boxes that int, which reads 0 before the row is
 * inserted.
 */
package com.welsalor.publisher.model;

import com.welsalor.util.springhibernate.model.AbstractModel;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "message_sent")
public class MessageSent extends AbstractModel implements Serializable {
	

	public Timestamp getTimeSent() {
		return timeSent;
	}
	public void setTimeSent(Timestamp timeSent) {
		this.timeSent = timeSent;
	}
	
	public String getMessages() {
		return messages;
	}
	public void setMessages(String messages) {
		this.messages = messages;
	}
	

	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	public Object getId() {
		return id;
	}
	
	private static final long serialVersionUID = 1L;
	
	@Column(name = "time_sent")
	private Timestamp timeSent;
	
	@Column(name = "messages")
	private String messages;
	
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Id
	@Column(name = "id")
	private int id;
}
