/*
 * Names a log file by directory and file name; toString joins them with "/", so "logs" and "a.txt"
 * give "logs/a.txt".
 */
package com.weltetia.jdlogsys.model;

public final class LogFile {

	public String dirPath;

	public String fileName;

	/**
	 * LogReporter.enqueue fills this and hashCode to detect duplicate entries.
	 */
	public long lastModified;
	
	public int hashCode;

	public LogFile(String dirPath, String fileName) {
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	public LogFile() {
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(dirPath);
		builder.append("/");
		builder.append(fileName);
		return builder.toString();
	}
}
