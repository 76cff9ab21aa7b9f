/*
 * Reads the diagnosis save file, where each non-empty line holds one JSON log entry, and gathers
 * the entries that parse into a JSON array under the key logList. It then queues one HTTP request
 * with function id networkLog to the configured host, and a LogUploadListener built from this
 * callable receives the outcome. It always returns null, and a read failure or an empty array ends
 * the call before any request is built.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 日志上传
 */
final class LogUploadCallable implements Callable<Object>
{
    final NetDiagnosis diagnosis;

    LogUploadCallable(NetDiagnosis diagnosis)
    {
        this.diagnosis = diagnosis;
    }

    @Override
    public final Object call()
            throws Exception
    {
        // A null from getSaveFile skips everything and returns null; otherwise that same File
        // object is the monitor held for the whole read and send.
        this.diagnosis.saveFile = this.diagnosis.getSaveFile();
        if (this.diagnosis.saveFile != null)
            synchronized (this.diagnosis.saveFile)
            {
                JSONObject jsonObject = null;
                LineNumberReader reader = null;
                try
                {
                    reader = new LineNumberReader(new FileReader(this.diagnosis.saveFile));
                    JSONArray jsonArray = new JSONArray();
                    // 每行一条日志
                    String line;
                    // Each non-empty line holds one JSON object. Blank and malformed lines are
                    // skipped, so the other entries are still sent.
                    while ((line = reader.readLine()) != null)
                    {
                        if (line.length() > 0)
                        {
                            try
                            {
                                jsonArray.put(new JSONObject(line));
                            }
                            catch (JSONException e)
                            {
                                if (Log.E)
                                    e.printStackTrace();
                            }
                        }
                    }
                    // With no valid entries nothing is sent; the finally block still closes the
                    // reader on this early return.
                    if (jsonArray.length() <= 0)
                        return null;
                    jsonObject = new JSONObject();
                    jsonObject.put("logList", jsonArray);
                }
                catch (Exception e)
                {
                    // Any failure while opening or reading, such as a missing file, abandons the
                    // upload and returns null.
                    if (Log.E)
                        e.printStackTrace();
                    return null;
                }
                finally
                {
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (IOException e)
                        {
                            if (Log.E)
                                e.printStackTrace();
                        }
                    }
                }
                // The request is built only after the reader is closed; failures here are printed
                // only when Log.D is set and are not rethrown.
                try
                {
                    HttpGroup.HttpGroupSetting groupSetting = new HttpGroup.HttpGroupSetting();
                    groupSetting.setPriority(1000);
                    groupSetting.setType(1000);
                    HttpGroup httpGroup = HttpGroup.getHttpGroup(groupSetting);
                    HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
                    httpSetting.setFunctionId("networkLog");
                    httpSetting.setHost(Configuration.getNgwHost());
                    httpSetting.setJsonParams(jsonObject);
                    httpSetting.setListener(new LogUploadListener(this));
                    httpGroup.add(httpSetting);
                }
                catch (Exception e)
                {
                    if (Log.D)
                        e.printStackTrace();
                }
            }
        return null;
    }
}
