/*
 * Contract for turning a raw reply string into a ParserManager.Response; an implementation may
 * reject the string with ErrorCodeException or JSONException.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;

public interface ResultParser {
	public ParserManager.Response parse(String json) throws ErrorCodeException, JSONException;
}
