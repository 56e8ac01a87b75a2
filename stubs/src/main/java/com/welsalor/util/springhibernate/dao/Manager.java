// Stand-in for the maker's com.welsalor.util library (not available): a store of one entity type.
package com.welsalor.util.springhibernate.dao;

public interface Manager<T> {

	/**
	 * The first element whose id column matches, or null.
	 */
	T getElementWithId(String id);
}
