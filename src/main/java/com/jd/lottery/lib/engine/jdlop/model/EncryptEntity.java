package com.jd.lottery.lib.engine.jdlop.model;

import android.util.Base64;

import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The wrapped form of the requests and replies that carry personal details: {"data": the JSON in
 * Base64, "digest": the MD5 of that JSON in hex}. A reply whose digest does not match is refused.
 */
public class EncryptEntity {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private EncryptEntity() {
	}

	public static String getEncryptBody(com.jd.droidlib.model.Model request) {
		try {
			return wrap(new JSONSerializer(null).serialize(request).toString()).toString();
		} catch (JSONException e) {
			return null;
		}
	}

	static JSONObject wrap(String json) throws JSONException {
		JSONObject object = new JSONObject();
		object.put("data", Base64.encodeToString(json.getBytes(UTF8), Base64.NO_WRAP));
		object.put("digest", md5(json));
		return object;
	}

	/** The reply's results, unwrapped and checked like a plain reply (ResultModel). */
	public static JSONObject parseModel(JSONObject root) throws ErrorCodeException, JSONException {
		String json = new String(Base64.decode(root.getString("data"), Base64.NO_WRAP), UTF8);
		if (!md5(json).equalsIgnoreCase(root.getString("digest"))) {
			throw new ErrorCodeException(Constants.API_ERROR.UNDEFINED);
		}
		return ResultModel.parseModel(new JSONObject(json));
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
