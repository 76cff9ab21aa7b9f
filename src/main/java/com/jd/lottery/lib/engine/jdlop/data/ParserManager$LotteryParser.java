/*
 * Parses a response into a ParserManager$Response holding a JSONObject, either through
 * EncryptEntity.parseModel or by unwrapping with ResultModel.parseResult; failures rethrow the
 * original exception.
 */
package com.jd.lottery.lib.engine.jdlop.data;

import com.jd.lottery.lib.engine.jdlop.model.EncryptEntity;
import com.jd.lottery.lib.engine.jdlop.model.ResultModel;
import com.jd.lottery.lib.engine.jdlop.model.ResultParser;

import org.json.JSONObject;

class ParserManager$LotteryParser implements ResultParser {

    @Override
    public ParserManager$Response parse(String response) {
        String data = response;
        JSONObject result = null;
        try {
            JSONObject root = new JSONObject(response);
            // This is a plain substring test on the raw text, so "digest" appearing anywhere, even
            // inside a value, selects this branch, and data then stays the raw response.
            if (response.contains("digest")) {
                result = EncryptEntity.parseModel(root);
            } else {
                data = ResultModel.parseResult(root);
                result = new JSONObject(data);
                // A nested "results" field is unwrapped once more, so the Response carries the
                // inner object and its string.
                if (result.has("results")) {
                    data = result.getString("results");
                    if (data == null) {
                        return null;
                    }
                    result = new JSONObject(data);
                }
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        return new ParserManager$Response(result, data);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
