/*
 * Orders log files by the number before the first dot. So 9.log sorts before 10.log (9 - 10 = -1),
 * though name order would put 10.log first.
 */
package com.tencent.tracer.log;

import java.io.File;
import java.util.Comparator;

final class LogFileComparator implements Comparator {
	final LogConfig config;

	LogFileComparator(LogConfig config) {
		this.config = config;
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public final int compare(Object file1, Object file2) {
		File file = (File) file1;
		int index1 = LogConfig.parseFileIndex(file),
				index2 = LogConfig.parseFileIndex((File) file2);
		return index1 - index2;
	}
}
