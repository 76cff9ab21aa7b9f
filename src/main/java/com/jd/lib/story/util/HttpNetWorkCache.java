/*
 * Caches HTTP response text on external storage, one file per URL, named by PasswordEncryptor.md5
 * of the URL plus ".json". saveCache writes a response, getCache reads it back as a string, and
 * getCacheJson parses that string. All three find the file through getJsonCacheFilePath, which
 * joins the lazily set CACHE_DIR with the hash. Each operation first checks the SD card and does
 * nothing, or returns an empty result, when the card is unavailable. removeAllCache empties the
 * directory through the recursive deletE.
 */
package com.jd.lib.story.util;

import android.os.Environment;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.PasswordEncryptor;
import com.weltetia.common.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http 请求过程中的缓存控制，判断文件是否存在
 */
public class HttpNetWorkCache
{

	private static final String TAG = "HttpNetWorkCache";

	private static final String FILE_JSON_SUFFIX = ".json";

	/**
	 * 缓存文件路径
	 */
	private static String CACHE_DIR = "";

	/** 直接获取URL返回的JSON数据 */
	public static JSONObject getCacheJson(String url)
	{
		JSONObject json = null;
		// getCache returns "" for every failure, so this one empty check covers no card, an empty
		// URL, a missing file and read errors alike.
		String string = getCache(url);
		if (!TextUtils.isEmpty(string))
		{
			try
			{
				json = new JSONObject(string);
			} catch (JSONException e)
			{
				// Content that is not valid JSON is treated as a cache miss, and null is returned.
				Log.i(TAG, "getCacheJson() -> json convert error");
				json = null;
			}
		}
		return json;
	}

	/** 直接获取URL返回的数据 */
	public static String getCache(String url)
	{
		String fileStr = "";
		if (CommonUtil.checkSDcard())
		{
			if (!TextUtils.isEmpty(url))
			{
				String filePath = getJsonCacheFilePath(url);
				File file = new File(filePath);
				if (file.exists())
				{
					try
					{
						// If the read throws, fileStr keeps its initial "", so callers see a miss
						// rather than partial text.
						fileStr = StreamUtil.loadStringFromStream(new FileInputStream(file));
					} catch (FileNotFoundException e)
					{
						Log.e(TAG, e.getMessage());
					} catch (IOException e)
					{
						Log.e(TAG, e.getMessage());
					}
				} else
				{
					fileStr = "";
				}
			}
		}
		return fileStr;
	}

	/** 实时保存URL返回的JSON数据到SDCard */
	public static void saveCache(String url, String rspString)
	{
		if (CommonUtil.checkSDcard())
		{
			if (!TextUtils.isEmpty(url))
			{
				String filePath = getJsonCacheFilePath(url);
				try
				{
					// The path depends only on the URL, so saving again for the same URL
					// overwrites the earlier response.
					StreamUtil.saveStringToFile(rspString, filePath);
				} catch (FileNotFoundException e)
				{
					Log.e(TAG, e.getMessage());
				} catch (IOException e)
				{
					Log.e(TAG, e.getMessage());
				}
			}
		}
	}

	/**
	 * MD5编码
	 * 
	 * @param url
	 *            原始URL
	 */
	public static String getMd5Url(String url)
	{
		String md5Url = "";
		if (!TextUtils.isEmpty(url))
		{
			md5Url = PasswordEncryptor.md5(url);
		}
		return md5Url;
	}

	/** 手动删除缓存的数据内容 */
	public static void removeAllCache()
	{
		if (CommonUtil.checkSDcard())
		{
			String filePath = getCachePath();
			File file = new File(filePath);
			if (file.exists() && file.isDirectory())
			{
				File[] cached = file.listFiles();
				if (cached != null)
				{
					for (File child : cached)
					{
						// Only the directory's children are deleted; the cache directory itself is
						// kept.
						deletE(child);
					}
				}
			}
		}
	}

	public static void deletE(File f)
	{
		if (f.isFile())
		{
			f.delete();
			return;
		}
		if (f.isDirectory())
		{
			File delFile[] = f.listFiles();
			int i = delFile.length;
			for (int j = 0; j < i; j++)
			{
				deletE(delFile[j]);
			}
			// Children are removed first because File.delete fails on a directory that is not
			// empty.
			f.delete();
		}
	}

	/**
	 * 获取JsonCacheFile对应的文件路径
	 * 
	 * @param url
	 */
	private static String getJsonCacheFilePath(String url)
	{
		String filePath = "";
		if (CommonUtil.checkSDcard())
		{
			String md5Url = getMd5Url(url);
			// getCachePath ends in "/", so appending the hash and suffix gives a file inside the
			// cache directory.
			filePath = getCachePath() + md5Url + FILE_JSON_SUFFIX;
		}
		return filePath;
	}

	/** JSON缓存根路径 */
	private static String getCachePath()
	{
		// The path is computed once and kept in the static CACHE_DIR; while no SD card is present
		// it stays "" and is tried again on the next call.
		if (TextUtils.isEmpty(CACHE_DIR) && CommonUtil.checkSDcard())
		{
			CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jingdong/jdStory/jsonCache/";
		}
		return CACHE_DIR;
	}

}
