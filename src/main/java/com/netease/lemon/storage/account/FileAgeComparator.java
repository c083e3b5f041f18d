/*
 * Orders files by last-modified time, oldest first; returning only the sign of the difference
 * keeps a large long gap from overflowing an int.
 */
package com.netease.lemon.storage.account;

import java.io.File;
import java.util.Comparator;

class FileAgeComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		return compareModified((File)o1, (File)o2);
	}
	
	public int compareModified(File file1, File file2) {
		long diff = file1.lastModified()-file2.lastModified();
		return (diff>0 ? 1 : (diff==0 ? 0 : -1));
	}
}
