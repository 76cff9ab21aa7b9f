/*
 * Reads the cached crash file line by line while holding CrashFileManager.sLock. Each line that
 * parses as a JSON object goes into a "msg" array, which is posted as JSON to the "newcrash"
 * function on the configured host. The file is kept when reading fails or finds nothing, and
 * CrashUploadListener deletes it once a response ends.
 */
package com.weltetia.lib.crash;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 崩溃日志批量上传线程
 */
final class CrashFileUploader extends Thread {

	public void run() {
		// The lock covers the whole read and the request submission, so other code that takes
		// sLock cannot change the file in between.
		synchronized (CrashFileManager.sLock) {
			JSONObject params = null;
			// 打开文件
			LineNumberReader lnr = null;
			try {
				lnr = new LineNumberReader(new InputStreamReader(
						new FileInputStream(CrashFileManager.crashFile),
						"UTF-8"));

				// 读取文件
				String line = null;
				JSONArray msg = new JSONArray();
				while ((line = lnr.readLine()) != null) {
					if (line.length() > 0) {
						try {
							// Bad lines are dropped one at a time: a file of "{...}", "junk",
							// "{...}" gives a two-element array.
							msg.put(new JSONObject(line));
						} catch (JSONException e) {
							// 跳过无法解析的一行
						}
					}
				}

				// 没有要上传的数据
				if (msg.length() <= 0) {
					// An empty or blank-only file returns here, and the finally block still closes
					// the reader.
					return;
				}

				// params is only set after a full read, so any exception above leaves it null and
				// the upload below is skipped.
				params = new JSONObject();
				params.put("msg", msg);

			} catch (Exception e) {
				if (Log.E) {
					e.printStackTrace();
				}
			} finally {
				// 确保关闭文件
				if (lnr != null) {
					try {
						lnr.close();
					} catch (IOException e) {
						if (Log.E) {
							e.printStackTrace();
						}
					}
				}
			}

			// 读取出错时不发起请求，保留文件
			if (params == null) {
				return;
			}

			// 上传缓存下来的崩溃数据
			try {
				HttpGroupSetting setting = HttpGroupUtils.createNewSettings();
				setting.setPriority(1000);
				setting.setType(HttpSetting.TYPE_JSON);
				HttpGroup httpGroup = HttpGroup.getHttpGroup(setting);

				HttpSetting httpSetting = new HttpSetting();
				httpSetting.setFunctionId("newcrash");
				httpSetting.setHost(Configuration.getNgwHost());
				httpSetting.setJsonParams(params);
				// The listener's callbacks set sUploadDone and delete the file after a completed
				// response.
				httpSetting.setListener(new CrashUploadListener(this));
				httpGroup.add(httpSetting);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
