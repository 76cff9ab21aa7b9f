/*
 * Reads the code and storyCode status strings from a response. Success needs both values to be
 * "0". The not-logged-in case is code "0" with storyCode "3".
 */
package com.jd.lib.story.entity;

import com.jd.lib.story.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class ResultEntity {
	public static final String RESULT_CODE_SUCCESS = "0";
	public static final String RESULT_CODE_PARAM_ERROR = "1";
	public static final String RESULT_CODE_NO_LOGIN = "3";

	public String code;
	public String storyCode;
	public ArrayList data;

	public ResultEntity(JSONObject object) {
		code = JsonParser.getString(object, "code");
		storyCode = JsonParser.getString(object, "storyCode");
	}

	public boolean isSuccess() {
		if (code.equals(RESULT_CODE_SUCCESS)
				&& storyCode.equals(RESULT_CODE_SUCCESS)) {
			return true;
		}

		return false;
	}

	/**
	 * For example, code "0" with storyCode "3" gives true here and false from isSuccess.
	 */
	public boolean isNoLogin() {
		if (code.equals(RESULT_CODE_SUCCESS)
				&& storyCode.equals(RESULT_CODE_NO_LOGIN)) {
			return true;
		}

		return false;
	}
}
