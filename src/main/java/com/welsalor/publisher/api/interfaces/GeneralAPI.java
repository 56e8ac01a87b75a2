package com.welsalor.publisher.api.interfaces;

import com.welsalor.publisher.exception.ForbiddenException;

import java.util.Map;

import org.springframework.http.ResponseEntity;

/**
 * Methods that are for managing accounts or allowing things
 * that span multiple api types.  Things like dashboards.
 *
 */
public interface GeneralAPI extends APIConstants
{
    /**
     * This spans every account type; unlike listAll, it can throw ForbiddenException.
     */
    public ResponseEntity<String> sendToAll(String text, Map<String, Object> params) throws ForbiddenException;
    
    public ResponseEntity<String> listAll(String apiKey);
}
