/*
 * Queries the HTTP DNS server for one domain and turns its JSON array reply into DnsRecord objects
 * stamped with the fetch time. The request goes to DnsConfig.baseUrl with a dn query parameter and
 * fixed headers, including hdns. Parse errors are swallowed, and an empty result list is reported
 * as an exception.
 */
package com.jd.framework.httpdns;

import android.text.TextUtils;

import com.android.volley.VolleyLog;
import com.android.volley.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DnsFetcher
{

    public static List<DnsRecord> fetch(String domain, String hdns)
        throws Exception
    {
        List<DnsRecord> arraylist = new ArrayList<>();
        new ResponseFetcher();
        HashMap hashmap = new HashMap<>();
        hashmap.put("Host", "httpdns.m.store.example");
        hashmap.put("hdns", hdns);
        hashmap.put("Connection", "close");
        hashmap.put("Charset", "UTF-8");
        // The domain is appended as is, without URL encoding, so it must already be valid in a
        // query string.
        String result = ResponseFetcher.get((new StringBuilder()).append(DnsConfig.baseUrl).append("?dn=").append(domain).toString(), hashmap);
        if(VolleyLog.DEBUG)
        {
            (new StringBuilder("result:")).append(result);
        }
        if(!TextUtils.isEmpty(result))
            try
            {
            JSONArray jsonarray = new JSONArray(result);
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                if(jsonobject != null)
                {
                    // host, ip and ttl are required: a missing key throws JSONException, which
                    // skips the remaining elements but keeps records already parsed; port is
                    // optional and becomes an empty string.
                    String host = jsonobject.getString("host").trim();
                    String ip = jsonobject.getString("ip").trim();
                    String ttl = jsonobject.getString("ttl").trim();
                    String fetchTime = DateTimeUtil.currentTimestamp();
                    DnsRecord dnsrecord = new DnsRecord(host, ip, ttl, jsonobject.optString("port"), fetchTime);
                    arraylist.add(dnsrecord);
                }
            }

        }
        catch (JSONException jsonexception)
        {
        if(VolleyLog.DEBUG)
        {
            jsonexception.printStackTrace();
        }
        }
        if(arraylist.size() == 0)
            throw new Exception((new StringBuilder("response size is 0:result:")).append(result.length() <= 600 ? result : result.substring(0, 600)).toString());
        return arraylist;
    }
}
