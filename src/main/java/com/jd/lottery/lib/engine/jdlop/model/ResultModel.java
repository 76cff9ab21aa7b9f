/*
 * Unwraps the common reply envelope, which has a required resultCode, an optional result string
 * and an optional server time. parseResult deserializes the envelope, may advance the shared
 * clock, throws on a nonzero code and returns the result string. parseModel and parseArray both go
 * through parseResult and then read that string as a JSON object or a JSON array.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import android.os.Build;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.TimeManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultModel extends Model {
	private static final long serialVersionUID = 1L;

	@Key
	public int resultCode;
	
	@Key(optional=true)
	public String result;
	@Key(optional=true)
	public long currentTime;
	
	
	public static JSONObject parseModel(JSONObject object) throws ErrorCodeException, JSONException {
		String encryptedResult = parseResult(object);
		JSONObject json = new JSONObject(encryptedResult);
		// Only the "results" member is returned; if that member is missing, getJSONObject throws
		// JSONException.
		JSONObject result = json.getJSONObject("results");
		return result;
	}
	
	public static String parseResult(JSONObject object) throws ErrorCodeException, JSONException {
		ResultModel model = (ResultModel) new JSONSerializer(null).deserialize(object, ResultModel.class);
		// The clock only moves forward: the server time must exceed both the build time and the
		// current managed time. An absent currentTime stays 0 and changes nothing.
		if (model.currentTime > Build.TIME 
				&& model.currentTime> TimeManager.getInstace().getTime())
			TimeManager.getInstace().setTime(model.currentTime);
		// The time update runs before this check, so even an error reply can advance the clock.
		if (model.resultCode != 0) {
			throw new ErrorCodeException(Constants.API_ERROR.valueOf(model.resultCode));
		}
		return model.result;
	}
	
	public static JSONArray parseArray(JSONObject object) throws ErrorCodeException, JSONException {
		String encryptedResult = parseResult(object);	
		JSONArray jsonArray = new JSONArray(encryptedResult);
		return jsonArray;
	}

}
