/*
 * Holds HTTP DNS records in a concurrent map keyed by host, so a later record for a host replaces
 * the earlier one. getIfFresh applies the freshness rule, getRecord returns whatever is stored,
 * and toJson writes every record into a JSON array.
 */
package com.jd.framework.httpdns;

import android.text.TextUtils;

import com.android.volley.VolleyLog;
import com.android.volley.util.DateTimeUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public final class DnsCache {
    /**
     * Share of the TTL after which a record counts as stale.
     */
    private final float loadFactor = 0.75f;
    private ConcurrentHashMap<String, DnsRecord> records = new ConcurrentHashMap<>();

    // Returns the cached record unless more than three quarters of its TTL have passed since it was fetched.
    public final DnsRecord getIfFresh(String domain) {
        DnsRecord record = records.get(domain);
        if (record != null) {
            long age = DateTimeUtil.secondsBetween(record.getTimestamp(), DateTimeUtil.currentTimestamp());
            boolean expired;
            // Example: ttl "60" gives a limit of 60 × 0.75 = 45, so an age of 46 is rejected; a
            // negative age or an empty ttl keeps the record, and a non-numeric ttl throws
            // NumberFormatException.
            if (age >= 0L && !TextUtils.isEmpty(record.getTtl()) && age > Integer.parseInt(record.getTtl()) * loadFactor) {
                if (VolleyLog.DEBUG)
                    (new StringBuilder("cache is expire:")).append(record.getHost()).append(":").append(record.getIp());
                expired = true;
            } else {
                expired = false;
            }
            if (!expired) {
                return record;
            }
        }
        return null;
    }

    public final DnsRecord getRecord(String domain) {
        return records.get(domain);
    }

    public final void putRecords(List<DnsRecord> list) {
        for (int i = 0; i < list.size(); i++) {
            // Keyed by the record's host, so when the list holds one host twice the last entry
            // wins.
            records.put(list.get(i).getHost(), list.get(i));
            if (VolleyLog.DEBUG)
                (new StringBuilder("update cache:")).append(list.get(i).getHost()).append(":").append(list.get(i).getIp());
        }

    }

    public final String toJson() {
        JSONArray jsonarray = new JSONArray();
        // Array order follows the map's iteration order, not the order in which records were
        // stored.
        for (Map.Entry<String, DnsRecord> entry : records.entrySet()) {
            jsonarray.put(entry.getValue().toJsonObject());
        }
        return jsonarray.toString();
    }
}
