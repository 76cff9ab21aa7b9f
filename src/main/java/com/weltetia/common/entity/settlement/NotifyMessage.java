/*
 * Holds notification fields shared by settlement responses and fills them from JSON. The org.json
 * overload converts its input to a string and passes it to the JDJSONObject overload. That
 * overload reads each field and parses notifyInfos into a NotifyInfos object.
 */
package com.weltetia.common.entity.settlement;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

public class NotifyMessage implements Serializable {
	
    public int supportType;

    public String NotifyMessage;
    public int clickNotifyType;
    public String clickNotifyUrl;
    public String clickNotifyMsg;
    /** 模块顶部的消息通知 */
    public NotifyInfos notifyInfos;

    /** 接口返回的 JSONObject 形式，按同样的字段读取；为空时不改动。 */
    public void parseJsonData(org.json.JSONObject json) {
        if (json != null) {
            parseJsonData(JDJSONObject.parseObject(json.toString()));
        }
    }

    /**
     * 读取通知相关字段；子类覆盖以读取各自的数据。
     */
    public void parseJsonData(JDJSONObject jsonObject) {
        supportType = jsonObject.optInt("supportType");
        NotifyMessage = jsonObject.optString("NotifyMessage");
        clickNotifyType = jsonObject.optInt("clickNotifyType");
        clickNotifyUrl = jsonObject.optString("clickNotifyUrl");
        clickNotifyMsg = jsonObject.optString("clickNotifyMsg");
        JDJSONObject notify = jsonObject.optJSONObject("notifyInfos");
        // When notifyInfos is absent, the earlier value is kept, while the other fields are
        // reassigned on every call.
        if (notify != null) {
            notifyInfos = JDJSON.parseObject(notify.toString(), NotifyInfos.class);
        }
    }
}
