/*
 * Wraps a non-null ping result list from the previous task in a single report entity with mode "0"
 * and submits it through submitLogs. A null result submits nothing, and the method always returns
 * null.
 */
package com.weltetia.lib.netdiagnosis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * PING检测结果生成和上报
 */
final class PingResultTask implements a.c_2
{
    final NetDiagnosis diagnosis;

    PingResultTask(NetDiagnosis diagnosis)
    {
        this.diagnosis = diagnosis;
    }

    @Override
    public final Object then(a.d task)
            throws Exception
    {
        return report(task);
    }

    private JSONObject report(a.d<List<PingResultEntity>> task)
            throws Exception
    {
        if (task.getResult() != null)
        {
            ReportNetLogEntity entity = new ReportNetLogEntity();
            entity.mode = "0";
            // The result list is assigned directly, not copied.
            entity.ping = task.getResult();
            List<ReportNetLogEntity> entities = new ArrayList<>();
            entities.add(entity);
            this.diagnosis.submitLogs(entities);
        }
        return null;
    }
}
