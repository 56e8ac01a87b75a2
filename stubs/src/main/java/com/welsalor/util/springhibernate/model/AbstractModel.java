// Stand-in for the maker's com.welsalor.util library (not available): the base of every entity.
package com.welsalor.util.springhibernate.model;

import java.io.Serializable;

public abstract class AbstractModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract Object getId();
}
