/*
 * Receives the outcome of a log upload for a fixed list of report entities. On error, each entity
 * is serialized to a JSON string and appended through appendLog. Start and end are only logged
 * when Log.D is set, and progress is ignored.
 */
package com.weltetia.lib.netdiagnosis;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;
import java.util.List;

/*
 * 日志上传完成处理
 */
final class ReportSendListener implements HttpGroup.OnAllListener
{
    final NetDiagnosis diagnosis;
    final List entities;

    ReportSendListener(NetDiagnosis diagnosis, List entities)
    {
        this.diagnosis = diagnosis;
        this.entities = entities;
    }

    @Override
    public final void onError(HttpGroup.HttpError error)
    {
        if (Log.D)
            Log.d("NetDiagnosis", "error-->" + error.toString());
        // 上传失败，日志写回本地
        Iterator iterator = this.entities.iterator();
        // The loop ends by returning once the iterator is exhausted, so an empty entity list
        // appends nothing.
        while (true)
        {
            if (!iterator.hasNext())
                return;
            ReportNetLogEntity entity = (ReportNetLogEntity)iterator.next();
            this.diagnosis.appendLog(JDJSON.toJSONString(entity));
        }
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response)
    {
        if (Log.D)
            Log.d("NetDiagnosis", "end" + response.getString());
    }

    @Override
    public final void onProgress(int i, int j)
    {
    }

    @Override
    public final void onStart()
    {
        if (Log.D)
            Log.d("NetDiagnosis", "start");
    }
}
