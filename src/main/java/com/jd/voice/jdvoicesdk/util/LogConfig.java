/*
 * Holds the log file path at the external storage root; flushing and closing do nothing.
 */
package com.jd.voice.jdvoicesdk.util;

import android.os.Environment;

public final class LogConfig {
	
	public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory()+"/jdVoiceSdk_log.txt";
	
	// No-op.
	public static void flushLog() {
	}

	// No-op.
	public static void closeLog() {
	}

}
