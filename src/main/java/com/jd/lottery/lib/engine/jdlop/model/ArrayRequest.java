/*
 * Base for requests whose response payload is a JSON array. parseModel runs the subclass's parser
 * and then the subclass's serializer over that array to produce a List. Subclasses may override
 * the default base URL.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.Request;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager.Response;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ArrayRequest extends Request {
    private static final long serialVersionUID = 1L;

    public ArrayRequest(int functionId) {
        super(functionId);
    }

    public ArrayRequest() {
    }

    @Override
    protected String getBaseUrl() {
        return "http://lotterygw.example/clientRequest";
    }

    @Override
    public List parseModel(String jsonString) throws ErrorCodeException, JSONException {
        ResultParser parser = getParser();
        Response response = parser.parse(jsonString);
        JSONSerializer2 serializer = getSelrializer();
        return serializer.deserialize((JSONArray) response.getObject());
    }
}
