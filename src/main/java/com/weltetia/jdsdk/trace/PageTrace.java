/*
 * Keeps the most recent page names and the latest extras text; recordIntent starts an
 * IntentDumpTask, which then calls recordPage. recordPage and dumpHistory lock the class, while
 * getLastPage and getPreviousPage read without that lock and return "" when there are too few
 * pages.
 */
package com.weltetia.jdsdk.trace;

import android.content.Intent;

import com.weltetia.corelib.utils.Log;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * 用来保存最后5个页面
 */
public class PageTrace {

	// 不用关心大小，最大值是5个元素的长度
	private static LinkedList<String> pageHistory = new LinkedList<String>();
	private static StringBuffer dumpBuffer = new StringBuffer();
	private static String currentInfo = null;

	public static void recordIntent(Intent intent, int currentIndex) {
		IntentDumpTask task = new IntentDumpTask(intent, currentIndex);
		task.start();
	}
	
	public static synchronized void recordPage(final String currentInfo,final String nextPage) {
		try {
			if (pageHistory.size() >= 5) {
				pageHistory.poll();
			}
			pageHistory.offer(nextPage);
		} catch (Throwable e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		dumpBuffer.setLength(0);
		PageTrace.currentInfo = currentInfo;
	}

	/**
	 * Drains the list with poll, so a second dump finds no pages. It also appends to dumpBuffer,
	 * which only recordPage clears. Pages A then B give "page info:A>>B\n" followed by
	 * currentInfo, or "null" if none was recorded.
	 */
	public static synchronized String dumpHistory() {
		dumpBuffer.append("page info:");
		int size = pageHistory.size();
		for (int i = 0; i < size; i++) {
			if (i < size - 1) {
				dumpBuffer.append(pageHistory.poll() + ">>");
			} else {
				dumpBuffer.append(pageHistory.poll() + "\n");
			}
		}
		dumpBuffer.append(currentInfo);
		return dumpBuffer.toString();
	}

	public static String getLastPage() {
		String lastpage = "";
		try {
			lastpage = pageHistory.getLast();
		} catch (NoSuchElementException e) {
		}
		return lastpage == null ? "" : lastpage;
	}
	
	public static String getPreviousPage() {
		String previousPage = null;
		if(pageHistory.size() >= 2) {
			previousPage = pageHistory.get(pageHistory.size() - 2);
		}
		return previousPage == null ? "" : previousPage;
	}
}
