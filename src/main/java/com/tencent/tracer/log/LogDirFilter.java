/*
 * Accepts only directories whose names parse as yyyy-MM-dd dates to a positive time, i.e. per-day
 * log directories.
 */
package com.tencent.tracer.log;

import java.io.File;
import java.io.FileFilter;

final class LogDirFilter implements FileFilter {

	/* (non-Javadoc)
	 * @see java.io.FileFilter#accept(java.io.File)
	 */
	@Override
	public final boolean accept(File file) {
		return file.isDirectory() && LogConfig.parseFileDate(file) > 0;
	}
}
