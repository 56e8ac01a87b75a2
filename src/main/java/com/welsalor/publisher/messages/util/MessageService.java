/*
 * Maps between stored message records and the accounts they were sent to. buildAccounts encodes
 * accounts as a comma-joined list of type_id tokens. accountsForMessage parses such a string back,
 * picking a manager by the type prefix and loading each account by id. The injected managers back
 * that type-keyed lookup, and attachmentsForMessage pulls file attachments from whichever message
 * model it is given.
 */
package com.welsalor.publisher.messages.util;

import com.welsalor.mail.mailinglist.dao.MailingListManager;
import com.welsalor.mail.mailinglist.dao.UniqueMessageManager;
import com.welsalor.mail.mailinglist.model.UniqueMessage;
import com.welsalor.publisher.dao.FacebookMessageManager;
import com.welsalor.publisher.dao.FacebookPageManager;
import com.welsalor.publisher.dao.TwitterAccountManager;
import com.welsalor.publisher.dao.TwitterMessageManager;
import com.welsalor.publisher.messages.Account;
import com.welsalor.publisher.messages.Message;
import com.welsalor.publisher.model.FacebookMessage;
import com.welsalor.publisher.model.MessageSent;
import com.welsalor.publisher.model.TwitterMessage;
import com.welsalor.util.springhibernate.dao.GenericManager;
import com.welsalor.util.springhibernate.dao.Manager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service(value="messageService")
public class MessageService {

	@Autowired
	private UniqueMessageManager uniqueMessageManager;
	
	@Autowired
	private FacebookMessageManager facebookMessageManager;
	
	@Autowired
	private TwitterMessageManager twitterMessageManager;
	
	@Autowired
	private FacebookPageManager facebookPageManager;
	
	@Autowired
	private TwitterAccountManager twitterAccountManager;
	
	@Autowired
	private MailingListManager mailingListManager;
	
	/**
	 * Returns null for a null or empty record string, otherwise one account per token in order. It
	 * throws IllegalArgumentException for a token lacking a type or id, and IllegalStateException
	 * when a manager finds nothing.
	 */
	public Account[] accountsForMessage(MessageSent messageSent) {
		
		String accounts = messageSent.getMessages();
		if(accounts == null || accounts.isEmpty())
			return null;
		
		// The trailing comma written by buildAccounts leaves no empty last token, since
		// String.split drops trailing empty strings.
		String[] split = accounts.split(",");
		
		Account[] ret = new Account[split.length];
		
		Map<String,Manager> map = this.accountsByType();
		
		for(int i=0;i<split.length;i++)
		{
			String account = split[i];
			String type = getAccountType(account);
			String id = getMessageId(account);
			
			Assert.hasLength(type,"Type was null!");
			Assert.hasLength(id,"Message id was null!");
			
			// The type must match a key placed by accountsByType.
			Manager manager = map.get(type);
			
			manager.getElementWithId(id);
			
			@SuppressWarnings("unchecked")
			Account found = (Account)manager.getElementWithId(id);
			if(found == null) {
				throw new IllegalStateException("No message with id " + id + " and type " + type + " found!");
			}else
			ret[i] = found;
			
		}
		
		return ret;
	}
	
	
	@SuppressWarnings("rawtypes")
	private Map<String,Manager> accountsByType() {
		Map<String,Manager> map = new HashMap<String,Manager>();
		
		Manager[] accounts = {facebookPageManager,twitterAccountManager,mailingListManager};
		
		for(Manager manager : accounts) {
			if(manager instanceof GenericManager) {
				if(manager instanceof FacebookPageManager) {
					map.put("facebook", manager);
				}else if(manager instanceof TwitterAccountManager) {
					map.put("twitter", manager);
				}else if(manager instanceof MailingListManager) {
					map.put("mail", manager);
				}
			}
		}
	
		return map;
		
		
	
	}


	/**
	 * Each account becomes accountType_accountId followed by a comma; for example, types twitter
	 * and mail with ids 5 and 9 give "twitter_5,mail_9,". Null input returns null.
	 */
	public static String buildAccounts(Account ...accounts) {
		StringBuffer sb = new StringBuffer();
		
		if(accounts == null) {
			return null;
		}
		
		for(Account account : accounts) {
			sb.append(account.accountType());
			sb.append("_");
			sb.append(account.accountId());
			sb.append(",");
		}
		
		return sb.toString();
		
	}
	
	
	
	
	/**
	 * Tokens are split on underscores: "mail_9" gives type "mail" here and id "9" from
	 * getMessageId, while a token with no underscore gives null from both.
	 */
	public static String getAccountType(String account) {
		int indexOfUnderScore = account.indexOf("_");
		
		if(indexOfUnderScore <0) {
			return null;
		}
		
		return account.split("_")[0];
	}
	
	public static String getMessageId(String account) {
		int indexOfUnderScore = account.indexOf("_");
		
		if(indexOfUnderScore <0) {
			return null;
		}
		return account.split("_")[1];
	}
	
	@SuppressWarnings("unused")
	private Integer getMessageIdNum(String account) {
		if(account == null) {
			return null;
		}
		return Integer.parseInt(getMessageId(account));
	}

	public Account[] accountsForMessage(Message message) {
		
		return message.sentTo();
	}





	/**
	 * Dispatches on the runtime class among the three message models; any other object, including
	 * null, yields null.
	 */
	public File[] attachmentsForMessage(Object message) {
		if(message instanceof TwitterMessage) {
			TwitterMessage twitterMessage = (TwitterMessage) message;
			return twitterMessage.attachments();
		}
		
		if(message instanceof UniqueMessage) {
			UniqueMessage uniqueMessage = (UniqueMessage) message;
			return uniqueMessage.attachments();
		}
		
		if(message instanceof FacebookMessage) {
			FacebookMessage facebookMessage = (FacebookMessage) message;
			return facebookMessage.attachments();
		}
		return null;
	
	}
	
	
	
	
}
