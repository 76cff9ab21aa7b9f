/*
 * Pulls the "results" array out of the payload that ResultModel.parseResult returns and wraps it,
 * together with that payload string, in a ParserManager$Response.
 */
package com.jd.lottery.lib.engine.jdlop.data;

import com.jd.lottery.lib.engine.jdlop.model.ResultModel;
import com.jd.lottery.lib.engine.jdlop.model.ResultParser;

import org.json.JSONArray;
import org.json.JSONObject;

class ParserManager$PopArrayParser implements ResultParser {

    @Override
    public ParserManager$Response parse(String response) {
        JSONArray array;
        try {
            String data = ResultModel.parseResult(new JSONObject(response));
            JSONObject object = new JSONObject(data);
            // getJSONArray throws a JSONException when "results" is absent or not an array, and
            // that exception leaves through sneakyThrow unchanged.
            array = object.getJSONArray("results");
            return new ParserManager$Response(array, data);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
