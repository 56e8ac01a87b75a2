// Stand-in for the maker's com.welsalor.util library (not available): random session ids.
package com.welsalor.util.generators;

import java.math.BigInteger;
import java.security.SecureRandom;

public class SessionIdentifierGenerator {

	private final SecureRandom random = new SecureRandom();

	public String nextSessionId() {
		return new BigInteger(130, random).toString(32);
	}
}
