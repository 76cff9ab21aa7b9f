/*
 * Collects ping results unless the device is on Wi-Fi and access$7800 returns true, in which case
 * it returns null. Otherwise it records startTime and returns one list of otherUrls results
 * followed by jdUrls results, both run with no cancellation token or handler.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/*
 * 收集PING数据
 */
final class PingCollectCallable implements Callable
{
    final NetDiagnosis diagnosis;

    PingCollectCallable(NetDiagnosis diagnosis)
    {
        this.diagnosis = diagnosis;
    }

    @Override
    public final Object call()
            throws Exception
    {
        ArrayList list = null;
        if ((!NetUtils.isWifi()) || (!NetDiagnosis.access$7800(this.diagnosis)))
        {
            this.diagnosis.startTime = System.currentTimeMillis();
            list = new ArrayList();
            list.addAll(NetDiagnosis.access$6700(this.diagnosis, NetDiagnosis.otherUrls, 4, null, null));
            list.addAll(NetDiagnosis.access$6700(this.diagnosis, this.diagnosis.jdUrls, 4, null, null));
        }
        return list;
    }
}
