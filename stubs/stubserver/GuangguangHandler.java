/*
 * Part of the stand-in server (see MallServer): the guangguang (stroll) service, appGuangguang/index.php,
 * whose body's act names the operation. getSimilar: the data set's products of the same third-level
 * category (cid) as body "sku" (or of body "c3" when it is not 0), the sku itself left out, as data
 * [{t, type, id, sku, c3, img, jdjp, scjp, index}] with the request's monitorHead.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class GuangguangHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("appGuangguang/index.php", GuangguangHandler::index);
    }

    static JSONObject index(MallServer.Call call) {
        String act = call.str("act", "");
        if ("getSimilar".equals(act)) {
            return similar(call);
        }
        return MallServer.error("1", "unknown act " + act);
    }

    static JSONObject similar(MallServer.Call call) {
        String sku = call.str("sku", "");
        String c3 = String.valueOf(call.num("c3", 0));
        JSONArray products = call.data.products();
        if ("0".equals(c3)) {
            c3 = null;
            for (int i = 0; i < products.size(); i++) {
                if (sku.equals(products.getJSONObject(i).getString("wareId"))) {
                    c3 = products.getJSONObject(i).getString("cid");
                }
            }
        }
        JSONArray data = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (p.getString("cid").equals(c3) && !sku.equals(p.getString("wareId"))) {
                JSONObject row = new JSONObject(true);
                row.put("t", p.getString("wname"));
                row.put("type", 1);
                row.put("id", p.getString("wareId"));
                row.put("sku", p.getString("wareId"));
                row.put("c3", Integer.parseInt(p.getString("cid")));
                row.put("img", p.getString("imageurl"));
                row.put("jdjp", p.getString("jdPrice"));
                row.put("scjp", p.getString("martPrice"));
                row.put("index", data.size());
                data.add(row);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("monitorHead", call.str("biz", "") + "_" + call.str("mod", "") + "_" + call.str("act", ""));
        o.put("data", data);
        return o;
    }
}
