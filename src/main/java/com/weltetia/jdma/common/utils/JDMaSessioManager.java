/*
 * Stores and loads a session info string, switching between a file on external storage and the
 * default SharedPreferences according to whether storage is mounted at the time of each call. The
 * file sits in the same JDMtaUtils folder that JDMaJdaManager uses, and the preference key differs
 * from that class's key, so the two values never overwrite each other. The file and preference
 * helpers are public, so a caller can skip the mount check and address one store directly.
 */
package com.weltetia.jdma.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class JDMaSessioManager {
	
	private final String TAG = JDMaSessioManager.class.getName();
	/**
	 * session文件名字
	 */
	public static String sessionFile = "session.info";
	/**
	 * 保存文件夹
	 */
	public static String subDir = "JDMtaUtils";
	/**
	 * sharedpreference key
	 */
	private static final String SP_SESSION_KEY = "sessioninfo";

	/**
	 * 获取session信息
	 * 
	 * @return
	 */
	public static String getSessionInfo(Context context) {
		String sessioninfo = "";
		if (null == context) {
			return sessioninfo;
		}
		// The store is picked per call; a value written under one mount state is not visible under
		// the other.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sessioninfo = getSessionFromSD(context);
		} else {
			sessioninfo = getSessionFromPreference(context);
		}
		return sessioninfo;
	}

	/**
	 * 保存session信息
	 */
	public static void setSessionInfo(Context context, String sessioninfo) {
		if (null == context) {
			return ;
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			setSessionInfo4SD(context,sessioninfo);
		} else {
			 setSessionInfo4Preference(context, sessioninfo);
		}
		return ;
	}

	/**
	 * 获取sd卡中的session信息
	 * 
	 * @return
	 */
	public static String getSessionFromSD(Context context) {
		// Stays "" when the file is absent or reading throws.
		String sessioninfo = "";
		String sdcardPath = Environment.getExternalStorageDirectory().getPath();
		String packageName = context.getPackageName();
		String sessionpath = sdcardPath + "/" + packageName + "/" + subDir;
		File sessiondir = new File(sessionpath);
		if (!sessiondir.exists()) {
			sessiondir.mkdirs();
		}
		File file = new File(sdcardPath + "/" + packageName + "/" + subDir + "/" + sessionFile);
		if (file.exists()) {
			BufferedReader bufr = null;
			try {
				bufr = new BufferedReader(new FileReader(file));
				// Only the first line is returned, and an empty file gives null instead of "".
				sessioninfo = bufr.readLine();
				bufr.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != bufr) {
					try {
						bufr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return sessioninfo;
	}

	/**
	 * 获取sharedPreference中的session信息
	 * 
	 * @return
	 */
	public static String getSessionFromPreference(Context context) {
		String sessioninfo = "";
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		sessioninfo = prefs.getString(SP_SESSION_KEY, sessioninfo);
		return sessioninfo;
	}

	/**
	 * 将sessioninfo保存在sd卡
	 * @param context
	 * @param sessioninfo
	 */
	public static void setSessionInfo4SD(Context context,String sessioninfo) {
		String sdcardPath = Environment.getExternalStorageDirectory().getPath();
		String packageName = context.getPackageName();
		String sessionpath = sdcardPath + "/" + packageName + "/" + subDir;
		File jdadir = new File(sessionpath);
		if (!jdadir.exists()) {
			jdadir.mkdirs();
		}
		File file = new File(sdcardPath + "/" + packageName + "/" + subDir + "/" + sessionFile);
		FileWriter fw = null;
		try {
			// createNewFile is followed by FileWriter without append, which truncates, so each
			// save replaces the whole file content.
			if (!file.exists()) {
				file.createNewFile();
			}
			fw = new FileWriter(file);
			fw.write(sessioninfo);
			fw.flush();
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != fw) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 将sessioninfo保存在sharedpreferences中
	 * @param context
	 * @param sessioninfo
	 */
	public static void setSessionInfo4Preference(Context context, String sessioninfo) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putString(SP_SESSION_KEY, sessioninfo);
		// commit blocks until the preference is written; a false result is not checked.
		editor.commit();
	}
}
