/*
 * Tells which process of the app is running. The current pid's name is read from
 * /proc/<pid>/cmdline, falling back to the activity manager's running-process list, and compared
 * with the main and safe-mode process names. It also asks Tinker whether this is its patch
 * process, and checks whether the package's process is in the foreground.
 */
package com.weltetia.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.weltetia.common.BaseApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class ProcessUtil {
	public static boolean isMainProcess(){
		// A failed lookup gives "", which counts as not the main process.
		String pName = getProcessName(android.os.Process.myPid()).trim();
		if (TextUtils.isEmpty(pName)) {
			return false;
		}
		if (TextUtils.equals(pName, "com.weltetia.app.mall")) {
			return true;
		}
		return false;

	}

	/**
	 * 是否安全模式进程（包名:safemode）
	 */
	public static boolean isSafeModeProcess() {
		return TextUtils.equals(getProcessName(android.os.Process.myPid()).trim(), "com.weltetia.app.mall:safemode");
	}

	/**
	 * 是否补丁合成进程（Tinker 的 patch 服务进程）
	 */
	public static boolean isPatchProcess() {
		return TinkerServiceInternals.isInTinkerPatchServiceProcess(BaseApplication.getInstance());
	}

	/**
	 * 获取进程名
	 */
	public static String getProcessName(int pID) {
		InputStreamReader inputStreamReader = null;
		BufferedReader reader = null;
		String processName = null;

		try {
			String cmdline = "/proc/" + pID + "/cmdline";
			inputStreamReader = new InputStreamReader(new FileInputStream(cmdline));
			reader = new BufferedReader(inputStreamReader);
			// Only the first 64 chars are read, so a longer name is cut there. cmdline is
			// NUL-separated, and the unread tail of the buffer stays '\0', so the scan stops at
			// the end of the first argument.
			char[] buffer = new char[64];
			reader.read(buffer);
			int count = 0;
			while (count < 64 && buffer[count] != '\0') {
				count++;
			}
			processName = new String(buffer, 0, count);
			return processName;
		} catch (FileNotFoundException e) {
			// Where /proc holds no entry for the pid (a host such as Robolectric), the activity
			// manager's process list names it.
			Context context = BaseApplication.getInstance();
			ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
			for (int i = 0; processes != null && i < processes.size(); i++) {
				if (processes.get(i).pid == pID) {
					return processes.get(i).processName;
				}
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Both wrappers are closed, and an error on the second close is ignored.
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// nothing to do
				}
			}
		}
		// Reached after a read error, or when the fallback list holds no entry for the pid.
		return "";
	}

	/**
	 * 获取当前应用是否在前台展示
	 *
	 * @return true：是，false：否
	 */
	public static boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				// The first entry whose name equals the package name, that is the main process,
				// decides the result.
				if (appProcess.processName.equals(BaseApplication.getInstance().getPackageName())) {
					// Only IMPORTANCE_FOREGROUND counts, so a merely visible process or one
					// running a service gives false.
					return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

}
