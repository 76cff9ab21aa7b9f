/*
 * Accepts files that end with the configured suffix and whose name before the first dot is an
 * integer, such as 3.log.
 */
package com.tencent.tracer.log;

import java.io.File;
import java.io.FileFilter;

final class LogFileFilter implements FileFilter {
	final LogConfig config;

	LogFileFilter(LogConfig config) {
		this.config = config;
	}

	@Override
	public final boolean accept(File file) {
		return file.getName().endsWith(
				config.getFileSuffix())
				&& LogConfig.parseFileIndex(file) != -1;
	}
}
