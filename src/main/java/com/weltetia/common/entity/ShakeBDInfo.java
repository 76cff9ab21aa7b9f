/*
 * Holds the code, type and nested data returned by a shake request. The parsing constructor fills
 * these fields only when resultType is SHAKE_SING; any other type yields an empty object. The
 * getters return empty strings when code or type is null or empty.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * 摇一摇返回的结果bean
 */
public class ShakeBDInfo implements Serializable {

	private static final long serialVersionUID = -431460315706245504L;
	/**
	 * 注册
	 */
	public final static int SHAKE_SING = 1;
	
	private static final String TAG = ShakeBDInfo.class.getSimpleName();
	
	private String code;
	private String type;
	private ShakeData data;
	
	public ShakeData getData() {
		return data;
	}

	public void setData(ShakeData data) {
		this.data = data;
	}

	public String getCode() {
		return TextUtils.isEmpty(code) ? "" : code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public String getType() {
		return TextUtils.isEmpty(type) ? "" : type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public ShakeBDInfo() {
		
	}
	
	/**
	 * For SHAKE_SING the JSON object must be non-null, because it is dereferenced immediately.
	 */
	public ShakeBDInfo(JSONObjectProxy jo, int resultType) {
		switch (resultType) {
		case SHAKE_SING:
			setCode(jo.getStringOrNull("code"));
			setType(jo.getStringOrNull("type"));
			JSONObjectProxy dataJo = jo.getJSONObjectOrNull("data");
			// Without a data object, data stays null and getData returns null.
			if( dataJo != null ){
				setData(new ShakeData(dataJo, 10));
			}
			break;
		default:
			break;
		}
	}

}
