package com.welsalor.publisher.api.interfaces;

/**
 * A blob of keys used in the API system.
 */
public interface APIConstants
{
    /**
     * The API interfaces inherit these keys, for example for the params maps passed to sendToAll.
     */
    public static final String MESSAGE = "message";
    public static final String SUBJECT = "subject";
    public static final String ATTACHMENT = "attachments";
}
