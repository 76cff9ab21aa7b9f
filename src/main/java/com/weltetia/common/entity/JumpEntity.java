/*
 * Carries a jump target whose params are kept as JSON text. getParamValue and addParam both go
 * through paramsJson, which parses params again on every call, and addParam writes the whole
 * object back as a string, so params is the only stored state. onClick hands the entity to
 * JumpUtil.execJump, and toJsonString serialises the fields through JDJSON.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 跳转协议：des 为跳转目标，params 为目标参数（JSON 字符串），srv 为埋点来源。
 */
public class JumpEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String des;
	public String params;
	public String srv;
	public String eventId;
	public ShareEntity shareInfo;

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getSrv() {
		return srv;
	}

	public void setSrv(String srv) {
		this.srv = srv;
	}

	public ShareEntity getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(ShareEntity shareInfo) {
		this.shareInfo = shareInfo;
	}

	/**
	 * 点击时执行这个跳转
	 */
	public void onClick(android.content.Context context) {
		com.weltetia.common.jump.JumpUtil.execJump(context, this, "");
	}

	/**
	 * params 中 key 对应的值；params 为空、不是 JSON 或没有该 key 时返回 null。
	 */
	public Object getParamValue(String key) {
		JSONObject json = paramsJson();
		return json == null ? null : json.opt(key);
	}

	/**
	 * 把 key/value 写入 params，params 为空或不是 JSON 时从空对象开始。
	 */
	public void addParam(String key, Object value) {
		JSONObject json = paramsJson();
		if (json == null) {
			json = new JSONObject();
		}
		try {
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Written back even when put failed, so params that do not parse are replaced: params
		// "abc" followed by addParam("a", 1) leaves {"a":1}.
		params = json.toString();
	}

	private JSONObject paramsJson() {
		if (params == null || params.length() == 0) {
			return null;
		}
		try {
			return new JSONObject(params);
		} catch (JSONException e) {
			return null;
		}
	}

	public String toJsonString() {
		return JDJSON.toJSONString(this);
	}
}
