/*
 * Uploads the reports kept in the controller's save file. Each line is read as a JSON object, the
 * objects are wrapped as logList in one JSON body, and the body is sent as the networkLog function
 * to the configured host. LogUploadListener deletes the file when that request ends. All the work
 * runs while holding the save file's lock, and the call returns null.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SaveLogCallable implements Callable<Object> {
    final NetDiagnosisController controller;

    SaveLogCallable(NetDiagnosisController netDiagnosisController) {
        this.controller = netDiagnosisController;
    }

    @Override
    public Object call() throws Exception {
        // saveFile is refreshed from getSaveFile on every call; a null file ends the call with
        // nothing sent.
        this.controller.saveFile = this.controller.getSaveFile();
        if (this.controller.saveFile != null) {
            // The lock is held through both the reading and the queuing of the upload.
            synchronized (this.controller.saveFile) {
                JSONObject logJson = null;
                LineNumberReader lineNumberReader = null;
                try {
                    lineNumberReader = new LineNumberReader(new FileReader(this.controller.saveFile));
                    JSONArray logArray = new JSONArray();
                    // each non-empty line of the save file is one saved report; a malformed line
                    // is skipped, so the other reports are still sent
                    while (true) {
                        String line = lineNumberReader.readLine();
                        if (line == null) {
                            break;
                        } else if (line.length() > 0) {
                            try {
                                logArray.put(new JSONObject(line));
                            } catch (JSONException e) {
                                if (Log.E) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // With no valid lines, for example an empty file or only malformed ones,
                    // nothing is sent and the file is kept.
                    if (logArray.length() <= 0) {
                        return null;
                    }
                    logJson = new JSONObject();
                    logJson.put("logList", logArray);
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                    return null;
                } finally {
                    // The reader is closed on every path, including the early returns above.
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
                try {
                    HttpGroupSetting groupSetting = HttpGroupUtils.createNewSettings();
                    groupSetting.setPriority(1000);
                    groupSetting.setType(HttpSetting.TYPE_JSON);
                    HttpGroup httpGroup = HttpGroup.getHttpGroup(groupSetting);
                    HttpSetting httpSetting = new HttpSetting();
                    httpSetting.setFunctionId("networkLog");
                    httpSetting.setHost(Configuration.getNgwHost());
                    httpSetting.setJsonParams(logJson);
                    // Deleting the file is left to LogUploadListener.onEnd, so it is not removed
                    // here.
                    httpSetting.setListener(new LogUploadListener(this));
                    httpGroup.add(httpSetting);
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
