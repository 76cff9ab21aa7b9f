/*
 * Holds identifying data for one session and converts it to and from JSON with short keys.
 * fromJson and toJson use the same keys, but type is not serialized, so a round trip leaves type
 * at its default of 0. compareTo treats sessions with the same machine id as equal and otherwise
 * orders them by version, then timestamp.
 */
package com.tencent.stat;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.stat.common.StatLogger;
import com.tencent.stat.common.StatUtil;

public final class SessionInfo {
    SessionInfo() {
    }

    SessionInfo(String userId, String moduleCode, int type) {
        this.userId = userId;
        this.moduleCode = moduleCode;
        this.type = type;
    }

    private static StatLogger logger = StatUtil.getLogger();
    private String userId = null;
    private String moduleCode = null;
    private String appId = null;
    /**
     * fromJson keeps this default when the "mid" key is absent or null.
     */
    private String machineId = "0";
    private int version = 0;
    private long timestamp = 0L;
    private int type;

    static SessionInfo fromJson(String jsonString) {
        SessionInfo sessionInfo = new SessionInfo();
        try {
            JSONObject json = new JSONObject(jsonString);
            // Each key that is absent or JSON null leaves that field at its default, so a partial
            // object still parses.
            if (!json.isNull("ui")) {
                sessionInfo.userId = json.getString("ui");
            }
            if (!json.isNull("mc")) {
                sessionInfo.moduleCode = json.getString("mc");
            }
            if (!json.isNull("mid")) {
                sessionInfo.machineId = json.getString("mid");
            }
            if (!json.isNull("aid")) {
                sessionInfo.appId = json.getString("aid");
            }
            if (!json.isNull("ts")) {
                sessionInfo.timestamp = json.getLong("ts");
            }
            if (!json.isNull("ver")) {
                sessionInfo.version = json.getInt("ver");
            }
        } catch (JSONException e) {
            // On malformed input the error is logged and the object is returned anyway, holding
            // the defaults plus any fields read before the failure; the result is never null.
            logger.e(e);
        }
        return sessionInfo;
    }

    /**
     * Returns 0 when both machine ids are non-null and equal; otherwise it compares version, then
     * timestamp, returning -1, 0 or 1. A null other yields 1. Example: versions 3 and 3 with
     * timestamps 100 and 200 give -1; versions 4 and 3 give 1 whatever the timestamps.
     */
    final int compareTo(SessionInfo other) {
        int ret = 1;
        if (other != null) {
            String thisId = this.machineId;
            String anId = other.machineId;
            if (thisId != null && anId != null && thisId.equals(anId)) {
                ret = 0;
            } else {
                int thisVersion = this.version;
                int anVer1 = other.version;
                if (thisVersion <= anVer1) {
                    if (thisVersion == anVer1) {
                        long thisTs = this.timestamp;
                        long anTs1 = other.timestamp;
                        if (thisTs <= anTs1) {
                            if (thisTs == anTs1)
                                ret = 0;
                            else {
                                ret = -1;
                            }
                        }
                    } else {
                        ret = -1;
                    }
                }
            }
        }
        return ret;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getMachineId() {
        return this.machineId;
    }

    public final String getModuleCode() {
        return this.moduleCode;
    }

    /**
     * ts and ver are always written. Type is not written, so fromJson cannot restore it.
     */
    final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            StatUtil.putJson(json, "ui", this.userId);
            StatUtil.putJson(json, "mc", this.moduleCode);
            StatUtil.putJson(json, "mid", this.machineId);
            StatUtil.putJson(json, "aid", this.appId);
            json.put("ts", this.timestamp);
            json.put("ver", this.version);
        } catch (JSONException e) {
            logger.e(e);
        }
        return json;
    }

    public final int getType() {
        return this.type;
    }

    final int getVersion() {
        return this.version;
    }

    final void setVersion(int version) {
        this.version = version;
    }

    final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    final void setType(int type) {
        this.type = type;
    }

    final void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    final void setUserId(String userId) {
        this.userId = userId;
    }

    final void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public final String toString() {
        return toJson().toString();
    }
}
