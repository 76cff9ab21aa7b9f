/*
 * Stores one jda info string, JSON text with jda, jdv and jda_ts fields, and reads it back. Each
 * public call checks at that moment whether external storage is mounted. If it is, the value goes
 * to a single-line file at <external storage>/<package name>/JDMtaUtils/jda.text; if not, it goes
 * to the default SharedPreferences under key jdainfo. Neither store is copied into the other, so a
 * value saved while storage was mounted is not found by a read made while it is unmounted.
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

/**
 * jda信息的读写：SD卡可用时保存在文件中，否则保存在SharedPreferences中
 */
public class JDMaJdaManager {
	/**
	 * jda文件名字
	 */
	public static final String jdaFile = "jda.text";
	/**
	 * TA数据存放的文件夹
	 */
	public static final String subDir = "JDMtaUtils";
	/**
	 * sharedpreference key
	 */
	public static final String SP_JDA_KEY = "jdainfo";

	/**
	 * jdainfo is below: { "jda": "", "jdv":"0|0", "jda_ts":""}
	 * 
	 * @return
	 */
	public static String getJdaInfo(Context context) {
		// A null context yields "" rather than null.
		String jdainfo = "";
		if (null == context) {
			return jdainfo;
		}
		// The mount state is checked on every call, so a write and a later read can hit different
		// stores.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			jdainfo = getJdaFromSD(context);
		} else {
			jdainfo = getJdaFromPreference(context);
		}
		return jdainfo;
	}

	/**
	 * jdainfo is below: { "jda": "", "jdv":"0|0", "jda_ts":""}
	 */
	public static void setJdaInfo(Context context, String jdaInfo) {
		if (null == context) {
			return ;
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			setJdaInfo4SD(context,jdaInfo);
		} else {
			 setJdaInfo4Preference(context, jdaInfo);
		}
		return ;
	}

	/**
	 * 获取sd卡中的jda信息
	 * 
	 * @return
	 */
	private static String getJdaFromSD(Context context) {
		String jdainfo = "";
		// The folder path is rebuilt on every call from the storage root and package name, e.g.
		// /storage/emulated/0/com.example.app/JDMtaUtils.
		String sdcardPath = Environment.getExternalStorageDirectory().getPath();
		String packageName = context.getPackageName();
		String jdapath = sdcardPath + "/" + packageName + "/" + subDir;
		File jdadir = new File(jdapath);
		// The folder is created even on a read; if mkdirs fails, the exists check below simply
		// finds no file and "" is returned.
		if (!jdadir.exists()) {
			jdadir.mkdirs();
		}
		File file = new File(sdcardPath + "/" + packageName + "/" + subDir + "/" + jdaFile);
		if (file.exists()) {
			BufferedReader bufr = null;
			try {
				bufr = new BufferedReader(new FileReader(file));
				// Only the first line is kept, and a file that exists but is empty yields null,
				// since readLine returns null at end of stream.
				jdainfo = bufr.readLine();
				bufr.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The close in finally repeats the close above so that the reader is released even
				// when readLine throws.
				if (null != bufr) {
					try {
						bufr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return jdainfo;
	}

	/**
	 * 获取sharedPreference中的jda信息
	 * 
	 * @return
	 */
	private static String getJdaFromPreference(Context context) {
		String jdainfo = "";
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The default "" is returned when the key was never written.
		jdainfo = prefs.getString(SP_JDA_KEY, jdainfo);
		return jdainfo;
	}

	/**
	 * 将jdainfo保存在sd卡
	 * @param context
	 * @param jdainfo
	 */
	private static void setJdaInfo4SD(Context context,String jdainfo) {
		String sdcardPath = Environment.getExternalStorageDirectory().getPath();
		String packageName = context.getPackageName();
		String jdapath = sdcardPath + "/" + packageName + "/" + subDir;
		File jdadir = new File(jdapath);
		if (!jdadir.exists()) {
			jdadir.mkdirs();
		}
		File file = new File(sdcardPath + "/" + packageName + "/" + subDir + "/" + jdaFile);
		FileWriter fw = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			// FileWriter opened without append truncates the file, so each save replaces the whole
			// previous value.
			fw = new FileWriter(file);
			fw.write(jdainfo);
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
	 * 将jdainfo保存在sharedpreferences中
	 * @param context
	 * @param jdainfo
	 */
	private static void setJdaInfo4Preference(Context context, String jdainfo) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putString(SP_JDA_KEY, jdainfo);
		// commit writes synchronously; its boolean result is ignored.
		editor.commit();
	}
}
