/*
 * Turns the otherUrl/jdUrl map of ping lists into one report entity with mode "1" and submits it
 * through submitLogs. It also prepares a message with what 3, whose arg1 is 1 on success and 0 on
 * cancellation or a null map, and whose arg2 comes from access$6500.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
 * 等待PING检测数据收集完成（包括Other和JD域名），并进行上报操作
 */
final class PingReportTask implements a.c_2
{
    final NetDiagnosis diagnosis;

    PingReportTask(NetDiagnosis diagnosis)
    {
        this.diagnosis = diagnosis;
    }

    @Override
    public final Object then(a.d task)
            throws Exception
    {
        return report(task);
    }

    private JSONObject report(a.d<Map<String, List<PingResultEntity>>> task)
            throws Exception
    {
        if (Log.D)
        {
            Log.d("net-re", "task 4 " + this.diagnosis.connected + " " + this.diagnosis.cancellationToken.isCancelled());
        }
        this.diagnosis.message = this.diagnosis.handler.obtainMessage();
        this.diagnosis.message.what = 3;
        if ((!this.diagnosis.cancellationToken.isCancelled()) && (task.getResult() != null))
        {
            this.diagnosis.message.arg1 = 1;
            ReportNetLogEntity entity = new ReportNetLogEntity();
            entity.mode = "1";
            List jdList = task.getResult().get("jdUrl");
            List<PingResultEntity> otherList = task.getResult().get("otherUrl");
            // The otherUrl entries are appended to the jdUrl list in place, so the submitted ping
            // list and the first list passed to access$6500 both hold the combined entries.
            jdList.addAll(otherList);
            entity.ping = jdList;
            List<ReportNetLogEntity> entities = new ArrayList<>();
            entities.add(entity);
            this.diagnosis.submitLogs(entities);
            this.diagnosis.message.arg2 = NetDiagnosis.access$6500(this.diagnosis, jdList, otherList);
        }
        else
        {
            this.diagnosis.message.arg1 = 0;
        }
        // The message is sent only when connected is false; ConnectionCheckTask sends its own what
        // 3 message for the connected case.
        if (!this.diagnosis.connected)
            this.diagnosis.handler.sendMessage(this.diagnosis.message);
        return null;
    }
}
