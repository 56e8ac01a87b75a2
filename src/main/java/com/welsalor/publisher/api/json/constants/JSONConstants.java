/*
 * Holds the string keys used to read fields from JSON structures, mostly Facebook post and
 * insights data.
 */
package com.welsalor.publisher.api.json.constants;

/**
 * This handles keys within JSON structures.
 *
 */
public interface JSONConstants
{
    //Facebook Specific
    public static final String VALUE = "value";
    public static final String FB_POST_CREATED_TIME = "created_time";
    public static final String COUNT = "count";
    public static final String INSIGHTS_VALUES = "values";
    public static final String INSIGHTS_PERIOD = "period";
    public static final String INSIGHTS = "insights";
    public static final String LIKES = "likes";
    /**
     * Holds the same key as COUNT, so both names read the same field.
     */
    public static final String COUNT_FACEBOOK = "count";
    public static final String COMMENT = "comment";
    public static final String MESSAGE = "message";
    public static final String DATA = "data";
}
