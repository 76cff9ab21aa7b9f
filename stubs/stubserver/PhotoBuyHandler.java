/*
 * Part of the stand-in server (see MallServer): the photo search's categories and its correction
 * form. photoBuyWareTypes lists the data set's photoBuyWareTypes; photoBuyCorrection keeps a
 * correction (a listed category's type and a description) in photoBuyCorrections.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class PhotoBuyHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("photoBuyWareTypes", PhotoBuyHandler::wareTypes);
        handlers.put("photoBuyCorrection", PhotoBuyHandler::correction);
    }

    static JSONObject wareTypes(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("wareTypes", call.data.root.getJSONArray("photoBuyWareTypes"));
        return o;
    }

    static JSONObject correction(MallServer.Call call) {
        String type = call.str("type", "");
        boolean listed = false;
        for (Object wareType : call.data.root.getJSONArray("photoBuyWareTypes")) {
            listed |= type.equals(((JSONObject) wareType).getString("type"));
        }
        if (!listed || call.str("content", "").trim().isEmpty()) {
            return MallServer.error("1", "a listed category and a description are needed");
        }
        JSONObject correction = new JSONObject(true);
        correction.putAll(call.body);
        correction.put("id", call.data.nextId("photoBuyCorrection"));
        JSONArray corrections = call.data.root.getJSONArray("photoBuyCorrections");
        corrections.add(correction);
        return MallServer.ok();
    }
}
