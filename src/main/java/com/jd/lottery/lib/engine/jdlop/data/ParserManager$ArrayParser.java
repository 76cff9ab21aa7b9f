/*
 * Turns a JSON response string into a ParserManager$Response holding a JSONArray. It takes the
 * payload string from ResultModel.parseResult and parses that as an array, and any failure
 * propagates as the original exception.
 */
package com.jd.lottery.lib.engine.jdlop.data;

import com.jd.lottery.lib.engine.jdlop.model.ResultModel;
import com.jd.lottery.lib.engine.jdlop.model.ResultParser;

import org.json.JSONArray;
import org.json.JSONObject;

class ParserManager$ArrayParser implements ResultParser {

    @Override
    public ParserManager$Response parse(String response) {
        ParserManager$Response result = null;
        JSONArray array = null;
        try {
            String data = ResultModel.parseResult(new JSONObject(response));
            // When the payload is null no parsing happens, so the caller gets null rather than a
            // Response.
            if (data != null) {
                array = new JSONArray(data);
                result = new ParserManager$Response(array, data);
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
