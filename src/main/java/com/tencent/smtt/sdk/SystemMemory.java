/*
 * Reports the device's total RAM in megabytes by parsing the MemTotal line of /proc/meminfo, then
 * reusing that figure on later calls.
 */
package com.tencent.smtt.sdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class SystemMemory {
	// Reads MemTotal from /proc/meminfo in MB and caches a positive result.
	public static int getTotalMemoryMb() {
		// A cached zero means no successful read yet, so a failed parse rereads the file on the
		// next call.
		if (0 < cachedTotalMemory)
			return cachedTotalMemory;

		FileReader fr;
		BufferedReader br = null;
		String rawLine = null;

		int memoryMb = 0;
		int pos = 0;

		try {

			fr = new FileReader("/proc/meminfo");
			br = new BufferedReader(fr, 8192);

			while (true) {

				rawLine = br.readLine();
				if (null == rawLine) {
					break;
				}

				if (-1 != (pos = rawLine.indexOf("MemTotal:"))) {
					// Example: "MemTotal:  2048000 kB" leaves "2048000 kB" after the 9-character
					// label; cutting before "k" gives 2048000, and 2048000 / 1024 = 2000 MB.
					rawLine = rawLine.substring(pos + 9).trim();
					if (null != rawLine && 0 != rawLine.length() && rawLine.contains("k")) {

						rawLine = rawLine.substring(0, rawLine.indexOf("k")).trim();
						// A non-numeric value throws NumberFormatException, which the Throwable
						// handler catches, leaving memoryMb at 0.
						memoryMb = (Integer.parseInt(rawLine) / 1024);
					}
					break;
				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (null != br) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		cachedTotalMemory = memoryMb;
		return cachedTotalMemory;
	}

	private static int cachedTotalMemory = 0;
	public static int fallbackMemoryMb = 600;
}
