/*
 * Part of the stand-in server (see MallServer): JD NOW's device-binding service (com.jd.lib.now, the paths under
 * /api/). A device itself is not rebuilt: the server keeps only the binding records (nowBindings {sn, pin, accessKey,
 * time}) of the data set's devices (nowDevices {sn, wareId: the product it orders, orders {id, num, time}}).
 * /api/dev/accessKey.json: binds the device sn to the signed-in user and answers a new accessKey (code 0); a device
 * bound to another user answers code 1, an unknown device or a signed-out call code 2.
 * /api/dev/list.json: the signed-in user's bound devices, /api/orders/list.json their orders, as list {id, sn, pname,
 * pimg, price, num, time} with the product of the device.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

final class NowHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("/api/dev/accessKey.json", NowHandler::bind);
        handlers.put("/api/dev/list.json", call -> list(call, false));
        handlers.put("/api/orders/list.json", call -> list(call, true));
    }

    static JSONArray bindings(MallData data) {
        if (data.root.getJSONArray("nowBindings") == null) {
            data.root.put("nowBindings", new JSONArray());
        }
        return data.root.getJSONArray("nowBindings");
    }

    static JSONObject bind(MallServer.Call call) {
        String sn = call.params.get("sn");
        JSONObject device = MallData.find(call.data.root.getJSONArray("nowDevices"), "sn", sn);
        if (call.pin == null || device == null) {
            return MallServer.error("2", "no such device");
        }
        JSONObject binding = MallData.find(bindings(call.data), "sn", sn);
        if (binding != null && !call.pin.equals(binding.getString("pin"))) {
            return MallServer.error("1", "bound to another account");
        }
        if (binding == null) {
            binding = new JSONObject().fluentPut("sn", sn).fluentPut("pin", call.pin)
                    .fluentPut("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            bindings(call.data).add(binding);
        }
        binding.put("accessKey", UUID.randomUUID().toString());
        return new JSONObject().fluentPut("code", "0")
                .fluentPut("data", new JSONObject().fluentPut("accessKey", binding.getString("accessKey")));
    }

    static JSONObject list(MallServer.Call call, boolean orders) {
        JSONArray list = new JSONArray();
        for (Object o : bindings(call.data)) {
            JSONObject binding = (JSONObject) o;
            if (!binding.getString("pin").equals(call.pin)) {
                continue;
            }
            JSONObject device = MallData.find(call.data.root.getJSONArray("nowDevices"), "sn", binding.getString("sn"));
            JSONObject product = call.data.product(device.getString("wareId"));
            for (Object entry : orders ? device.getJSONArray("orders") : new JSONArray().fluentAdd(binding)) {
                JSONObject row = (JSONObject) entry;
                list.add(new JSONObject().fluentPut("id", orders ? row.getIntValue("id") : list.size() + 1)
                        .fluentPut("sn", binding.getString("sn")).fluentPut("pname", product.getString("wname"))
                        .fluentPut("pimg", product.getString("imageurl")).fluentPut("price", product.getString("jdPrice"))
                        .fluentPut("num", row.getIntValue("num")).fluentPut("time", row.getString("time")));
            }
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("list", list);
    }
}
