/*
 * Holds one network request's timing, target and status, set through setters, and serializes them
 * into a JSON object with short keys.
 */
package com.tencent.stat;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkRecord {
    private long time = 0L;
    private String domain = "";
    private String remoteIp = "";
    private int statusCode = 0;
    private int port = 0;

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("tm", this.time);
            json.put("st", this.statusCode);
            // A null domain or remote IP is left out rather than written; the defaults set on the
            // fields are still written.
            if (this.domain != null)
                json.put("dm", this.domain);
            json.put("pt", this.port);
            if (this.remoteIp != null)
                json.put("rip", this.remoteIp);
            // "ts" is the serialization time in whole seconds, independent of the time field.
            json.put("ts", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
        }
        // A JSONException is swallowed, so the returned object may lack the keys after the one
        // that failed.
        return json;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public final void setDomain(String domain) {
        this.domain = domain;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
