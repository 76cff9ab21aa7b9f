/*
 * Third step of the diagnosis chain. It takes the otherUrls ping list from the previous task,
 * pings jdUrls itself, and passes both lists on as one map under the keys "otherUrl" and "jdUrl".
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.corelib.utils.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bolts.Continuation;
import bolts.Task;

class CollectResultsContinuation implements Continuation {
    final NetDiagnosisController controller;

    CollectResultsContinuation(NetDiagnosisController netDiagnosisController) {
        this.controller = netDiagnosisController;
    }

    @Override
    public Object then(Task task) throws Exception {
        return collectResults(task);
    }

    public Map<String, List<PingResultEntity>> collectResults(Task<List<PingResultEntity>> task) throws Exception {
        if (Log.D) {
            Log.d("net-re", "task 3");
        }
        Map results;
        // A cancelled main task yields null instead of a map, and the second ping batch is
        // skipped.
        if (this.controller.mainTask.isCancelled()) {
            results = null;
        } else {
            results = new HashMap();
            results.put("otherUrl", task.getResult());
            // This batch runs on the continuation's own thread before the map is returned. It gets
            // mainTask and handler, just as OtherUrlsContinuation passes them for the first batch.
            results.put("jdUrl", this.controller.connectList(this.controller.jdUrls, 4, this.controller.mainTask, this.controller.handler));
        }
        return results;
    }
}
