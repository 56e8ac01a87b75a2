/*
 * Declares the mailing-list operations, each returning a Spring ResponseEntity with a String body.
 * They list mailing lists, contacts and clicks, send to one list or to all, and count sends,
 * bounces and subscriber changes over a date range. Unlike the Facebook and Twitter interfaces,
 * none of these methods declares ForbiddenException.
 */
package com.welsalor.publisher.api.interfaces;

import java.util.Map;

import org.springframework.http.ResponseEntity;

/**
 * An API to cover functionality that a mailing list must have.
 *
 */
public interface MailingListAPI extends APIConstants
{
    public ResponseEntity<String> subscriberChange(String dateRange, String listId);
    
    public ResponseEntity<String> listMailingLists(String apiKey);
    
    public ResponseEntity<String> listContacts(String listId, String apiKey);
    
    public ResponseEntity<String> listClicks(String campaignId, String apiKey);
    
    public ResponseEntity<String> sendToMailingList(String listId, Map<String,Object> params, String apiKey);
    
    /**
     * The apiKey comes first here, while sendToMailingList takes it last.
     */
    public ResponseEntity<String> sendToAll(String apiKey, Map<String,Object> params);
    
    public ResponseEntity<String> dateRange(String campaignId, String startDate, String endDate, String apiKey, int limit);
    
    public ResponseEntity<String> numSent(String dateRange, String dateTime, String listId);
    
    public ResponseEntity<String> numBounces(String dateRange, String dateTime, String listId);
    
    /**
     * Overloads of numSent and numBounces that leave out the dateTime argument.
     */
    public ResponseEntity<String> numSent(String dateRange, String listId);
    
    public ResponseEntity<String> numBounces(String dateRange, String listId);
}
