/*
 * Holder for an HTTP result (status code, raw body bytes and headers) with helpers that decode the
 * body as text and parse it as a JSON object or array. The text uses the charset from the
 * Content-Type header, defaulting to UTF-8.
 */
package com.jd.verify.net;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Response {

	private int responseCode;// 响应码
	private byte[] entity;//响应主体内容  
	private Map<String, String> headerFields;	//头域列表

	public Response()
	{
		
	}

	/**
	 * @return The body as a byte[].
	 */
	public byte[] getEntity() {
		return entity;
	}
	
	public void setEntity(byte[] data) {
		this.entity = data;
	}

	public Map<String, String> getHeaderFields() {
		return headerFields;
	}

	/***
	 * 返回响应码
     */
	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setHeaderFields(Map<String, String> headerFields) {
		this.headerFields = headerFields;
	}
	
	public String entityToString(){
		try {
			// A null body gives an empty string. An unsupported charset name falls through to the
			// catch below, which decodes with the platform default charset.
			return entity==null?"":new String(entity, parseCharset(headerFields));
		} catch (UnsupportedEncodingException e) {
			return new String(entity);
		}
	}

	public JSONObject entityToJsonObj(){
		JSONObject jsonObject = null;
		// Returns null when the body is null or fails to parse; a JSONException is also printed to
		// stderr.
		if (null != entity) {
			String result = this.entityToString();
			try {
				jsonObject = new JSONObject(result);
			} catch (JSONException jsone) {
				jsone.printStackTrace();
			}catch (Exception e){
				jsonObject = null;
			}
		}
		return jsonObject;
	}

	public JSONArray entityToJsonArray(){
		JSONArray jsonArray = null;
		if (null != entity) {
			String result = this.entityToString();
			try {
				// Same as the object case: null on a null body or a parse failure.
				jsonArray = new JSONArray(result);
			} catch (JSONException jsone) {
				jsone.printStackTrace();
			}catch (Exception e){
				jsonArray = null;
			}
		}
		return jsonArray;
	}

	/**
	 * Returns the charset specified in the response headers of the given
	 * response or the default "UTF-8" if none could be found.
	 */
	private String parseCharset(Map<String, String> headers, String defaultCharset) {

		if (headers != null && !headers.isEmpty()) {
			// The lookup uses the exact key "Content-Type", so a map storing it with other
			// capitalization yields the default.
			String contentType = headers.get("Content-Type"); // HTTP.CONTENT_TYPE
			if (contentType != null) {
				String[] params = contentType.split(";");
				// Starts at 1 to skip the media type. For "text/html; charset=GBK", the piece "
				// charset=GBK" trims and splits into ["charset","GBK"], so "GBK" is returned.
				for (int i = 1; i < params.length; i++) {
					String[] pair = params[i].trim().split("=");
					if (pair.length == 2) {
						// The name match is case-sensitive, and the value is returned as-is,
						// quotes included.
						if (pair[0].equals("charset")) {
							return pair[1];
						}
					}
				}
			}
		}

		return defaultCharset;
	}

	private String parseCharset(Map<String, String> headers) {
		return parseCharset(headers, "UTF-8");
	}

	/**
	 * Returns true if the response code is between OK (HTTP 200) and MULT_CHOICE (HTTP 300),
	 * or false otherwise.
	 */
	public boolean isSuccessful() {
		// For example, 204 gives true and 304 gives false.
		return responseCode >= 200 && responseCode < 300;
	}

}
