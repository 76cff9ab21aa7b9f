/*
 * Holds the latest DnsRecord per host in a ConcurrentHashMap. getValidRecord drops records past
 * three quarters of their TTL and records whose IP is neither IPv4 nor IPv6 text, while getRecord
 * returns whatever is stored. New records replace older ones for the same host.
 */
package com.jd.framework.httpdns;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyLog;
import com.android.volley.util.DateTimeUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;

/**
 * HttpDns Cache 类
 */
public class HttpDnsCache {

	private ConcurrentHashMap<String, DnsRecord> records = new ConcurrentHashMap<String, DnsRecord>();
	private final float expireFactor;

	public HttpDnsCache() {
		this.expireFactor = 0.75F;
	}

	/**
	 * 获取有效的缓存 Record
	 * @param host
	 * @return 如果无缓存/过期/无效IP 将返回 null
	 */
	public DnsRecord getValidRecord(String host) {
		DnsRecord record = records.get(host);
		if (record != null && !isExpired(record)) {
			if (!InetAddressUtils.isIPv4Address(record.getIp())
					&& !InetAddressUtils.isIPv6Address(record.getIp())) {
				// 无效IP
				record = null;
			}
		} else {
			record = null;
		}
		return record;
	}

	public DnsRecord getRecord(String host) {
		return records.get(host);
	}

	private boolean isExpired(DnsRecord record) {
		boolean expired = false;

		long age = DateTimeUtil.secondsBetween(record.getTimestamp(), DateTimeUtil.currentTimestamp());
		// Age in seconds is compared with the TTL times 0.75; a TTL of "600" expires after 450
		// seconds. A negative age or an empty TTL never expires, and a non-numeric TTL makes
		// parseInt throw.
		if (age >= 0 && !TextUtils.isEmpty(record.getTtl()) && age > Integer.parseInt(record.getTtl()) * expireFactor) {
			if (VolleyLog.DEBUG) {
				Log.d("httpdns", "cache is expire:" + record.getHost() + ":" + record.getIp());
			}
			expired = true;
		}

		return expired;
	}

	public void updateRecords(List<DnsRecord> list) {
		for (int i = 0; i < list.size(); i++) {
			// When the list holds several entries for one host, the later entry overwrites the
			// earlier one.
			records.put(list.get(i).getHost(), list.get(i));
			if (VolleyLog.DEBUG) {
				Log.d("httpdns", "update cache:" + list.get(i).getHost() + ":"
						+ list.get(i).getIp());
			}
		}
	}

	public String toJsonString() {
		JSONArray arr = new JSONArray();
		for (Map.Entry<String, DnsRecord> o : records.entrySet()) {
			arr.put(o.getValue().toJsonObject());
		}
		return arr.toString();
	}
}
