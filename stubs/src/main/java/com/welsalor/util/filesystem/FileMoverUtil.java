// Stand-in for the maker's com.welsalor.util library (not available): MIME types by file extension.
package com.welsalor.util.filesystem;

import java.util.HashMap;
import java.util.Map;

public class FileMoverUtil {

	/**
	 * Extension without its dot to MIME type, for common image, video and document files.
	 */
	public static Map<String, String> getMimeTypes() {
		Map<String, String> types = new HashMap<String, String>();
		types.put("png", "image/png");
		types.put("jpg", "image/jpeg");
		types.put("jpeg", "image/jpeg");
		types.put("gif", "image/gif");
		types.put("bmp", "image/bmp");
		types.put("mp4", "video/mp4");
		types.put("mov", "video/quicktime");
		types.put("avi", "video/x-msvideo");
		types.put("pdf", "application/pdf");
		types.put("doc", "application/msword");
		types.put("txt", "text/plain");
		return types;
	}
}
