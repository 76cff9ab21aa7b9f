/*
 * Runs one HTTP DNS fetch on its own thread. On success it resets the shared failure count, stores
 * the records and posts a success event; on failure HttpDns reports it. In both cases it then
 * clears the updating flag.
 */
package com.jd.framework.httpdns;

import de.greenrobot.event.EventBus;

import java.util.List;

final class DnsUpdateTask
    implements Runnable
{

    final String domain;
    final String hdns;

    DnsUpdateTask(String domain, String hdns)
    {
        this.domain = domain;
        this.hdns = hdns;
    }

    @Override
    public final void run()
    {
        try
        {
            List<DnsRecord> records = DnsFetcher.fetch(domain, hdns);
            HttpDns.failureCount.set(0);
            HttpDns.cache.putRecords(records);
            EventBus.getDefault().post(new DnsEvent(true));
        }
        catch (Exception ex)
        {
            HttpDns.reportFailure(domain, ex);
        }
        HttpDns.updating.set(false);
    }

}
