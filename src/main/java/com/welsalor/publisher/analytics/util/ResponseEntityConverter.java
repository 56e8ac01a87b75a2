/*
 * Parses a response's string body into a JSONObject. It returns null when there is no body or the
 * text is not a valid JSON object, and does not throw.
 */
package com.welsalor.publisher.analytics.util;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.http.ResponseEntity;

public class ResponseEntityConverter {

	public static JSONObject getBody(ResponseEntity<String> entity) {

		if (!entity.hasBody())
			return null;

		String string = entity.getBody();

		try {
			return new JSONObject(string);
		} catch (JSONException e) {

		}

		return null;

	}

}
