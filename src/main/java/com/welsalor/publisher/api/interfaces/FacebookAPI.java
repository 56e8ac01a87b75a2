/*
 * Declares the Facebook operations. Every method returns a Spring ResponseEntity with a String
 * body, and every method may throw ForbiddenException. The operations read post interactions, fan
 * changes, reach, share rates and comments, send to a page or to all, and list or describe pages.
 * Through APIConstants, implementations share the message, subject and attachments keys used in
 * params maps.
 */
package com.welsalor.publisher.api.interfaces;

import com.welsalor.publisher.exception.ForbiddenException;

import java.util.Map;

import org.springframework.http.ResponseEntity;

/**
 * An API containing methods for Facebook.
 *
 */
public interface FacebookAPI extends APIConstants
{
    public ResponseEntity<String> getPostInteraction(String pageId, String messageId) throws ForbiddenException;
    
    public ResponseEntity<String> getFanPageChangeForPost(String postId, String dateRange) throws ForbiddenException;
    
    public ResponseEntity<String> getReach(String pageId, String dateRange) throws ForbiddenException;
    
    public ResponseEntity<String> getShareRates(String pageId, String dateRange) throws ForbiddenException;
    
    public ResponseEntity<String> sendToAll(String message, Map<String,Object> params) throws ForbiddenException;
    
    public ResponseEntity<String> commentsForMessage(String messageId, String params) throws ForbiddenException;
    
    public ResponseEntity<String> sendToPage(String pageId, Map<String,Object> allHeaders, String apiKey) throws ForbiddenException;
    
    public ResponseEntity<String> listPages(String apiKey) throws ForbiddenException;
    
    public ResponseEntity<String> infoForPage(String id, String apiKey) throws ForbiddenException;

    /**
     * Overloaded on the next line by a version that takes an extra int limit argument.
     */
    public ResponseEntity<String> dateRange(String accountId, String daterange, String apiKey, String pageId) throws ForbiddenException;
    
    public ResponseEntity<String> dateRange(String accountId, String daterange, String apiKey, String pageId, int limit) throws ForbiddenException;
    
    /**
     * The arguments come as daterange then message, the reverse of TwitterAPI.sentitment.
     */
    public ResponseEntity<String> sentitment(String daterange, String message) throws ForbiddenException;
}
