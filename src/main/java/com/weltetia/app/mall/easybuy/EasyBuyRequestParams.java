/*
 * Mutable holder for an action, a JSON body and an extra string; its getters return empty strings
 * or an empty JSONObject in place of unset values.
 */
package com.weltetia.app.mall.easybuy;

import android.text.TextUtils;

import org.json.JSONObject;

public final class EasyBuyRequestParams
{
	private String action;
	private JSONObject jsonObject;
	private String extra;

	public void setAction(final String action)
	{
		this.action = action;
	}

	public String getAction()
	{
		return TextUtils.isEmpty(action) ? "" : action;
	}

	public void setJsonObject(final JSONObject json)
	{
		this.jsonObject = json;
	}

	public JSONObject getJsonObject()
	{
		// The fallback object is not stored, so edits made to it are lost unless it is passed back
		// through setJsonObject.
		return jsonObject == null ? new JSONObject() : jsonObject;
	}

	public void setExtra(final String extra)
	{
		this.extra = extra;
	}

	public String getExtra()
	{
		return TextUtils.isEmpty(extra) ? "" : extra;
	}
}
