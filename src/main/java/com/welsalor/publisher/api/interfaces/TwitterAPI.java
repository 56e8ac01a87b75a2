/*
 * Declares the Twitter operations. Each returns a Spring ResponseEntity with a String body, and
 * each may throw ForbiddenException. They cover sentiment, follower change, retweets, account info
 * and listing, and sending to one account or to all accounts. The message, subject and attachments
 * keys come from APIConstants.
 */
package com.welsalor.publisher.api.interfaces;

import com.welsalor.publisher.exception.ForbiddenException;

import java.util.Map;

import org.springframework.http.ResponseEntity;

/**
 * An API interface containing methods specific to Twitter.
 *
 */
public interface TwitterAPI extends APIConstants
{
    /**
     * The arguments come as message then dateRange, the reverse of FacebookAPI.sentitment.
     */
    public ResponseEntity<String> sentitment(String message, String dateRange) throws ForbiddenException;
    
    public ResponseEntity<String> getFollowerChange(String accountId, String dateRange) throws ForbiddenException;
    
    public ResponseEntity<String> infoForAccount(String apiKey, String accountId) throws ForbiddenException;
    
    public ResponseEntity<String> reTweetsFor(String messageId, String dateRange) throws ForbiddenException;
    
    public ResponseEntity<String> sendToAll(String text, Map<String, Object> params) throws ForbiddenException;
    
    /**
     * As in FacebookAPI.sendToPage, the target id comes first, then the headers map, then the
     * apiKey last.
     */
    public ResponseEntity<String> sendToAccount(String accountId, Map<String,Object> headers, String apiKey) throws ForbiddenException;
    
    public ResponseEntity<String> listAccounts(String apiKey) throws ForbiddenException;
    
    /**
     * Endpoint for getting all tweets from within a date range for a given account.
     */
    public ResponseEntity<String> dateRange(String accountId, String today, String tenDaysAgo, String apiKey, int i) throws ForbiddenException;
}
