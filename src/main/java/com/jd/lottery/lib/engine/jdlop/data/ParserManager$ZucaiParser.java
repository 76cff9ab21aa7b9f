/*
 * Parses the raw response directly as a JSONObject, with no unwrapping, and pairs it with the
 * untouched text.
 */
package com.jd.lottery.lib.engine.jdlop.data;

import com.jd.lottery.lib.engine.jdlop.model.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class ParserManager$ZucaiParser implements ResultParser {

    @Override
    public ParserManager$Response parse(String response) {
        JSONObject result;
        try {
            result = new JSONObject(response);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        return new ParserManager$Response(result, response);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the exception is rethrown as it is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
