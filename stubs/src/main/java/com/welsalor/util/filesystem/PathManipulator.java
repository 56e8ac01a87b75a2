// Stand-in for the maker's com.welsalor.util library (not available): file name helpers.
package com.welsalor.util.filesystem;

import java.io.File;

public class PathManipulator {

	/**
	 * The file's extension with its dot, such as ".png", or "" when it has none.
	 */
	public static String getFormat(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot);
	}
}
