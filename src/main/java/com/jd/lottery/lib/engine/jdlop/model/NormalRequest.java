/*
 * Base for gateway requests: the shared result parser reads the response text, and the serializer
 * that each subclass supplies through getSelrializer turns the parsed payload into the model.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.model.Model;
import com.jd.lottery.lib.engine.jdlop.Request;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NormalRequest extends Request {
	private static final long serialVersionUID = 1L;

	public NormalRequest() {
		// With no argument the request uses service id 0.
		this(0);
	}

	public NormalRequest(int serviceId) {
		super(serviceId);
	}

	protected String getBaseUrl() {
		return "https://gateway.example/clientRequest";
	}

	public Model parseModel(final String responseText) throws ErrorCodeException, JSONException {
		final ResultParser parser=getParser();
		// The parser's result object is cast to JSONObject, so a payload that is not a JSON object
		// fails here with ClassCastException.
		return getSelrializer().deserialize((JSONObject) parser.parse(responseText).getObject());
	}
	
	public ResultParser getParser() {
		return ParserManager.getParser();
	}

}
