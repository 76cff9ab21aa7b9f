/*
 * Runs on its own thread to upload stored crash records while holding CrashManager.lock. It reads
 * CrashManager.crashFile line by line as UTF-8 and adds each parsable line to a JSON array stored
 * under "msg". It then queues one "newcrash" request to the configured host, whose response goes
 * to a CrashUploadListener that is given this thread. No request is made when reading fails or the
 * file yields no records.
 */
package com.weltetia.lib.crash;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报线程，可以看到是单独起了一个线程进行处理
 *
 */
final class CrashUploadThread extends Thread {
    
    @Override
    public final void run() {
        JSONObject json = null;
        //共享文件
        synchronized (CrashManager.lock) {
            // Declared outside the try so the finally block can close it; it stays null if opening
            // the file throws.
            LineNumberReader lineNumberReader = null;
            try {
                // 读取文件内容
                lineNumberReader = new LineNumberReader(
                        new InputStreamReader(new FileInputStream(CrashManager.crashFile), "UTF-8"));
                JSONArray msgArray = new JSONArray();
                String line;
                // Each non-empty line is one JSON object; an unparsable line is skipped.
                while ((line = lineNumberReader.readLine()) != null) {
                    if (line.length() > 0) {
                        try {
                            msgArray.put(new JSONObject(line));
                        } catch (JSONException e) {
                            // 跳过无法解析的一行
                        }
                    }
                }
                // An empty file, or one whose lines all fail to parse, ends the run here, and the
                // finally block still closes the reader.
                if (msgArray.length() <= 0) {
                    return;
                }
                json = new JSONObject();
                json.put("msg", msgArray);
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            } finally {
                if (lineNumberReader != null) {
                    try {
                        lineNumberReader.close();
                    } catch (IOException e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // 读取出错时不发起请求，保留文件
            if (json == null) {
                return;
            }
            // The lock is still held while the request is queued, so other code synchronizing on
            // CrashManager.lock waits until add returns.
            try {
                //开始上报
                HttpGroup.HttpGroupSetting groupSetting = new HttpGroup.HttpGroupSetting();
                groupSetting.setPriority(1000);
                groupSetting.setType(1000);
                HttpGroup execute = HttpGroup.getHttpGroup(groupSetting);
                HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
                httpSetting.setFunctionId("newcrash");
                httpSetting.setHost(Configuration.getNgwHost());
                httpSetting.setJsonParams(json);
                httpSetting.setListener(new CrashUploadListener(this));
                execute.add(httpSetting);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
