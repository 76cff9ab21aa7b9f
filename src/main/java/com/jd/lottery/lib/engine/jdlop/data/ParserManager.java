/*
 * Holds one shared instance of each of four ResultParser implementations, and each turns a raw
 * response string into a Response that pairs a parsed JSON value with a string. Request classes
 * pick a parser through the static getters, call parse, then cast Response.getObject() to the JSON
 * type that parser produces, either a JSONObject or a JSONArray. LotteryParser, PopArrayParser and
 * ArrayParser first unwrap the envelope with ResultModel.parseResult, while ZucaiParser only
 * parses the string as given. The parser classes have no fields, so the same static instances
 * serve every caller.
 */
package com.jd.lottery.lib.engine.jdlop.data;

import com.jd.lottery.lib.engine.jdlop.model.EncryptEntity;
import com.jd.lottery.lib.engine.jdlop.model.ResultModel;
import com.jd.lottery.lib.engine.jdlop.model.ResultParser;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserManager {
	/**
	 * Private so the class is used only through its static members.
	 */
	private ParserManager() {
	}

	private static final ResultParser mZucaiParser = new ZucaiParser();
	private static final ResultParser mJsonObjectParser = new LotteryParser();
	private static final ResultParser mJsonArrayPopParser = new PopArrayParser();
	private static final ResultParser mJsonArrayParser = new ArrayParser();

	/**
	 * Returns the ZucaiParser instance, which does no envelope unwrapping; JDMallRequest relies on
	 * this.
	 */
	public static ResultParser getDefaultParser() {
		return mZucaiParser;
	}

	/**
	 * Returns the LotteryParser instance, the same object getParser returns.
	 */
	public static ResultParser getZucaiParser() {
		return mJsonObjectParser;
	}

	public static ResultParser getParser() {
		return mJsonObjectParser;
	}

	public static ResultParser getArrayParser() {
		return mJsonArrayParser;
	}

	public static ResultParser getPopArrayParser() {
		return mJsonArrayPopParser;
	}

	/**
	 * The object is a JSONObject or a JSONArray depending on which parser built it, so callers
	 * must cast to match the parser they chose.
	 */
	public static class Response {
		private Object mObject;
		private String mJsonString;

		/**
		 * Package-private, so only the parsers in this package create responses.
		 */
		Response(Object jsonObject, String jsonString) {
			mObject = jsonObject;
			mJsonString = jsonString;
		}

		public String getJsonString() {
			return mJsonString;
		}

		public Object getObject() {
			return mObject;
		}
	}

	/**
	 * Parses object-shaped responses, with a separate path for bodies carrying a digest.
	 */
	static class LotteryParser implements ResultParser {

		@Override
		public Response parse(String str) throws ErrorCodeException,
				JSONException {
			JSONObject resultJsonObject = new JSONObject(str);
			JSONObject jsonObject = null;
			// This is a plain substring test on the raw text, so the key or any value containing
			// "digest" selects the EncryptEntity path. On that path the returned string stays the
			// original raw text.
			if (str.contains("digest")) {
				jsonObject = EncryptEntity.parseModel(resultJsonObject);
			} else {
				String jsonString = ResultModel.parseResult(resultJsonObject);
				jsonObject = new JSONObject(jsonString);
				// When the unwrapped object has a results field, that value is read as a string
				// and parsed again, and the inner object replaces the outer one.
				if (jsonObject.has("results")) {
					jsonString = jsonObject.getString("results");
					if (jsonString == null) {
						return null;
					}
					jsonObject = new JSONObject(jsonString);
				}
				// Keeps the Response string matched to the innermost JSON text that was parsed
				// into the object.
				str = jsonString;
			}

			return new Response(jsonObject, str);
		}
	}

	/**
	 * The returned array comes from the results key, but the Response string is the whole
	 * unwrapped text. getJSONArray throws JSONException if results is missing or is not an array.
	 */
	static class PopArrayParser implements ResultParser {

		@Override
		public Response parse(String str) throws ErrorCodeException,
				JSONException {
			JSONObject resultJsonObject = new JSONObject(str);
			String jsonString = ResultModel.parseResult(resultJsonObject);
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONArray jsonArray = jsonObject.getJSONArray("results");
			return new Response(jsonArray, jsonString);
		}

	}

	/**
	 * The unwrapped payload itself must be JSON array text. The method returns a null Response
	 * when parseResult yields null.
	 */
	static class ArrayParser implements ResultParser {

		@Override
		public Response parse(String str) throws ErrorCodeException,
				JSONException {
			JSONObject resultJsonObject = new JSONObject(str);
			Response response = null;
			String jsonString = ResultModel.parseResult(resultJsonObject);
			if (jsonString != null) {
				JSONArray jsonArray = new JSONArray(jsonString);
				response = new Response(jsonArray, jsonString);
			}
			return response;
		}

	}

	/**
	 * Parses the raw text as an object with no unwrapping. No error code is checked here, which is
	 * why ErrorCodeException is absent from its throws clause.
	 */
	static class ZucaiParser implements ResultParser {

		@Override
		public Response parse(String str) throws JSONException {
			JSONObject resultJsonObject = new JSONObject(str);
			return new Response(resultJsonObject, str);
		}

	}

}
