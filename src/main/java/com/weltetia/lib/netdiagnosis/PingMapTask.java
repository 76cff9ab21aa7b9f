/*
 * Puts the previous step's ping list under otherUrl and a fresh access$6700 run over jdUrls under
 * jdUrl, then returns that map. If the cancellation token is already cancelled, it returns null
 * and skips the second run.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.corelib.utils.Log;

import java.util.HashMap;

/*
 * 存放Ping检测数据
 */
final class PingMapTask implements a.c_2 {
    final NetDiagnosis diagnosis;

    PingMapTask(NetDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public final Object then(a.d task)
            throws Exception {
        if (Log.D)
            Log.d("net-re", "task 3");
        Object result;
        if (this.diagnosis.cancellationToken.isCancelled()) {
            result = null;
        } else {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("otherUrl", task.getResult());
            result = map;
            map.put("jdUrl", NetDiagnosis.access$6700(this.diagnosis, this.diagnosis.jdUrls, 4, this.diagnosis.cancellationToken, this.diagnosis.handler));
        }
        return result;
    }
}
