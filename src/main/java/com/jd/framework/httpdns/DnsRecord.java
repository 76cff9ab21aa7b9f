/*
 * One resolved host entry: host, IP, TTL and port as strings, plus the time it was fetched, which
 * the cache uses for expiry. The record can serialise itself to JSON and tell whether HTTPS may be
 * used for it.
 */
package com.jd.framework.httpdns;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyLog;
import com.jd.framework.network.NetworkHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsRecord {

	public static final String TAG = DnsRecord.class.getSimpleName();

	private  String host;
	private String ip;
	/**
	 * Records made with the no-arg constructor have a TTL of "0".
	 */
	private  String ttl = "0";
	private  String port;
	private  String timestamp;

	public DnsRecord() {
	}


	public DnsRecord(String host, String ip, String ttl, String port, String timestamp) {
		this.host = host;
		this.ip = ip;
		this.ttl = ttl;
		this.port = port;
		this.timestamp = timestamp;
	}

	/**
	 * @return true if ssl enabled
	 */
	public boolean canUseHttps(){
		if (VolleyLog.DEBUG) {
			Log.d(TAG, "port : " + port + "OS:" + Build.VERSION.SDK_INT);
		}
		// True only when a network provider is registered, the port is exactly "443" and the
		// device runs Lollipop or later; for example, port "80" gives false.
		return !(NetworkHolder.getProvider() == null || !TextUtils.equals(port , "443") ) &&
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

	}

	public String getHost() {
		return this.host;
	}

	public String getIp() {
		return this.ip;
	}

	public String getTtl() {
		return this.ttl;
	}

	public String getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(String systemTime){
		this.timestamp = systemTime;
	}

	public JSONObject toJsonObject() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("host", host);
			jo.put("ip", ip);
			jo.put("ttl", ttl);
			// The timestamp is not written to the JSON.
			jo.put("port", port);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
}
