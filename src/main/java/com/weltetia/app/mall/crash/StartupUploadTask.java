/*
 * Background job that turns the collected method records into a startup report. It sorts them by
 * start time, builds a StartupTimeInfo and saves both files through StartupTimer. It then clears
 * the records, marks the upload done and commits that later startups are not the first.
 */
package com.weltetia.app.mall.crash;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StartupUploadTask implements Callable<Object> {

    @Override
    public Object call() throws Exception {
        try {
            //按开始时间排列
            ArrayList<MethodTimeRecord> methodArray = new ArrayList<>();
            for (Map.Entry<String, MethodTimeRecord> methodTimeRecordEntry : StartupTimer.methodRecords.entrySet()) {
                methodArray.add(methodTimeRecordEntry.getValue());
            }
            Collections.sort(methodArray, new StartupMethodComparator(this));

            StartupTimeInfo timeInfo = new StartupTimeInfo();

            //写入文件的JSON对象
            JSONObject uploadJson = new JSONObject();
            uploadJson.put("timeInfo", timeInfo.toUploadJsonObject());
            // methodArray is stored as a JSON text string inside the object, not as a nested
            // array.
            uploadJson.put("methodArray", JDJSON.toJSONString(methodArray));

            StartupTimer.saveStartupReport(timeInfo, methodArray, uploadJson);
            StartupTimer.methodRecords.clear();
            StartupTimer.uploaded = true;
            CommonUtil.getJdSharedPreferences().edit().putBoolean("shared_first_startup", false).commit();
        } catch (Exception e) {
            // On any exception, uploaded stays false, so a later scheduleUpload can try again.
            e.printStackTrace();
        }
        return null;
    }
}
