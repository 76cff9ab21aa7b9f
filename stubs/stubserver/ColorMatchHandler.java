/*
 * Part of the stand-in server (see MallServer): the colour match of the colour-shopping camera
 * (color.CameraActivity). colorMatchWareInfo gets the viewfinder's colour groups with their weights
 * (body "colors", URL-encoded "group weight ..." pairs, groups numbered from 1 as
 * color.ColorQuantizer counts them) and the categories chosen on color.CategoriesSelectionActivity
 * ("categories", comma separated "level:cid" keys; empty or holding "0:0", the "all" entry, for
 * all). It answers the products of a chosen category or its sub-category whose name holds the
 * colour word of a group with weight, heaviest group first, in matchWareInfoList (wareId,
 * imageUrl, cateId).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ColorMatchHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("colorMatchWareInfo", ColorMatchHandler::match);
    }

    /** The colour word of a ColorQuantizer group (0-9 hues, 10-59 the hues again in paler bands, 60 black, 61-63 grays, 64 white). */
    static String colorWord(int group) {
        if (group == 60) {
            return "黑";
        }
        if (group >= 61 && group <= 63) {
            return "灰";
        }
        if (group == 64) {
            return "白";
        }
        String[] hues = {"红", "橙", "黄", "绿", "绿", "青", "蓝", "蓝", "紫", "红"};
        return group >= 0 && group < 60 ? hues[group % 10] : null;
    }

    static JSONObject match(MallServer.Call call) {
        String[] parts = URLDecoder.decode(call.str("colors", ""), StandardCharsets.UTF_8).trim().split(" +");
        List<String> chosen = new ArrayList<>();
        for (String key : call.str("categories", "").split(",")) {
            chosen.add(key.substring(key.indexOf(':') + 1));
        }
        boolean all = chosen.contains("") || chosen.contains("0");
        List<Object[]> groups = new ArrayList<>();
        for (int i = 0; i + 1 < parts.length; i += 2) {
            groups.add(new Object[] {Integer.parseInt(parts[i]) - 1, Float.parseFloat(parts[i + 1])});
        }
        groups.sort((a, b) -> Float.compare((Float) b[1], (Float) a[1]));
        JSONArray matches = new JSONArray();
        for (Object[] group : groups) {
            String word = colorWord((Integer) group[0]);
            if ((Float) group[1] <= 0 || word == null) {
                continue;
            }
            for (Object o : call.data.products()) {
                JSONObject product = (JSONObject) o;
                JSONObject sub = MallData.find(call.data.categories(), "cid", product.getString("cid"));
                boolean inCategory = all || chosen.contains(product.getString("cid")) || (sub != null && chosen.contains(sub.getString("parent")));
                if (inCategory && product.getString("wname").contains(word) && MallData.find(matches, "wareId", product.getString("wareId")) == null) {
                    JSONObject ware = new JSONObject(true);
                    ware.put("wareId", product.getString("wareId"));
                    ware.put("imageUrl", product.getString("imageurl"));
                    ware.put("cateId", product.getString("cid"));
                    matches.add(ware);
                }
            }
        }
        JSONObject o = MallServer.ok();
        o.put("matchWareInfoList", matches);
        return o;
    }
}
