/*
 * Fetches the raw HTTP DNS response for an account and parses it as a JSON array of objects
 * holding host, ip, ttl and port strings. Each element becomes a trimmed DnsRecord stamped with
 * the current time. The method throws when no record could be parsed.
 */
package com.jd.framework.httpdns;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyLog;
import com.android.volley.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostResolver {

    public List<DnsRecord> fetchRecords(final String accountId, final String accountKey) throws Exception {
        List<DnsRecord> resList = new ArrayList<DnsRecord>();
        String result = new ResponseFetcher().fetch(accountId, accountKey);

        if (VolleyLog.DEBUG) {
            Log.d("httpDns", "result:" + result);
        }
        // An empty result skips parsing and falls through to the zero-size exception.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONArray jLsr = new JSONArray(result);
                if (jLsr != null) {
                    for (int i = 0; i < jLsr.length(); i++) {
                        // A non-object element, or a missing key in getString, throws a
                        // JSONException. That exception ends the loop, but records added before it
                        // are kept and returned.
                        JSONObject jsIp = jLsr.getJSONObject(i);
                        if (jsIp != null) {
                            String remoteHost = jsIp.getString("host");
                            if (!TextUtils.isEmpty(remoteHost))
                                remoteHost = remoteHost.trim();

                            String ip = jsIp.getString("ip");
                            if (!TextUtils.isEmpty(ip))
                                ip = ip.trim();

                            String ttl = jsIp.getString("ttl");
                            if (!TextUtils.isEmpty(ttl))
                                ttl = ttl.trim();

                            String port = jsIp.getString("port");
                            if (!TextUtils.isEmpty(port))
                                port = port.trim();

                            resList.add(new DnsRecord(remoteHost, ip, ttl, port,
                                    DateTimeUtil.currentTimestamp()));
                        }
                    }
                }

            } catch (JSONException e) {
                if (VolleyLog.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        if (resList.size() == 0) {
            // The message quotes at most 600 characters of the response; a 2000-character body,
            // for example, is cut to its first 600.
            throw new Exception("response size is 0:result:" + (result.length()>600?result.substring(0,600):result));
        }

        return resList;
    }
}
