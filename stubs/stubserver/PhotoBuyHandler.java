/*
 * Part of the stand-in server (see MallServer): the photo search's categories and its correction
 * form. photoBuyWareTypes lists the data set's photoBuyWareTypes; photoBuyCorrection keeps a
 * correction (a listed category's type and a description) in photoBuyCorrections.
 * photoBuySearch stands in for the picture search, which no served package can do: it answers with
 * the products of the catalogue category named like the chosen photo category (its picture, body
 * "image", is only checked to be there), the picture's stored path and the matched ware ids.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class PhotoBuyHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("photoBuyWareTypes", PhotoBuyHandler::wareTypes);
        handlers.put("photoBuyCorrection", PhotoBuyHandler::correction);
        handlers.put("photoBuySearch", PhotoBuyHandler::search);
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

    static JSONObject search(MallServer.Call call) {
        if (call.str("image", "").isEmpty()) {
            return MallServer.error("1", "no picture");
        }
        String name = null;
        for (Object wareType : call.data.root.getJSONArray("photoBuyWareTypes")) {
            if (call.str("type", "").equals(((JSONObject) wareType).getString("type"))) {
                name = ((JSONObject) wareType).getString("name");
            }
        }
        JSONArray matches = new JSONArray();
        StringBuilder ids = new StringBuilder();
        for (Object category : call.data.categories()) {
            if (((JSONObject) category).getString("name").equals(name)) {
                String cid = ((JSONObject) category).getString("cid");
                for (Object product : call.data.products()) {
                    JSONObject sub = MallData.find(call.data.categories(), "cid", ((JSONObject) product).getString("cid"));
                    if (sub != null && cid.equals(sub.getString("parent"))) {
                        matches.add(product);
                        ids.append(ids.length() == 0 ? "" : ",").append(((JSONObject) product).getString("wareId"));
                    }
                }
            }
        }
        JSONObject o = MallServer.ok();
        o.put("imgPath", "photoBuy/" + call.data.nextId("photoBuyImage") + ".jpg");
        o.put("resultList", ids.toString());
        o.put("matchWareInfoList", matches);
        return o;
    }
}
