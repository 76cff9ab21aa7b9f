/*
 * Base for requests sent to the token gateway URL, with a function id string appended as a query
 * parameter. The URL, the parser and parseModel are final, so subclasses only supply a function id
 * and a serializer. Responses go through the default parser, which does no envelope unwrapping,
 * and the whole object is deserialized.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.model.Model;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.engine.jdlop.Request;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager.Response;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

abstract class JDMallRequest extends Request {
    private static final long serialVersionUID = 1L;

    private final String functionId;

    public JDMallRequest(String functionId) {
        this.functionId = functionId;
    }

    @Override
    protected final String getBaseUrl() {
        // For example, functionId "commonFocus" yields REQUEST_URL_GET_TOKEN followed by
        // "?functionId=commonFocus".
        return Constants.REQUEST_URL_GET_TOKEN + "?functionId=" + functionId;
    }

    @Override
    public final ResultParser getParser() {
        return ParserManager.getDefaultParser();
    }

    @Override
    public final Model parseModel(String jsonString) throws ErrorCodeException, JSONException {
        ResultParser parser = getParser();
        Response response = parser.parse(jsonString);
        JSONSerializer2 serializer = getSelrializer();
        // The cast holds because the default parser always wraps a JSONObject.
        return serializer.deserialize((JSONObject) response.getObject());
    }
}
