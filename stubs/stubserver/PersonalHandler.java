/*
 * Part of the stand-in server (see MallServer): the personal centre's about page (its copyright line), the
 * account info's changes (nickname, sex, birthday of the data set's user) and the
 * user's gift cards (the list by page, its rule, the bind page's settings and help, a card's balance by its key,
 * binding a card by its key), from the data set's aboutInfo, giftCards, giftCardRule and giftCardBind; the
 * feedback page's pictures (imgUpload: kept in feedbackImages, answered with the picture's address) and its
 * feedback (feedBack: a problem type, the name of one of the page's feedbackTitle items, the text, the contact and the addresses
 * of uploaded pictures, kept in feedbacks); an order's tracking (newOrderMessage, from its state) and whether its map
 * shows (showGis: a shipped order on its way) with its points (getOrders: warehouse, station, address from the data
 * set's logistics; getVehicleLocation, getCourierLocation: halfway on the way); the signed-in link of an M page (genToken: the link that body "action"
 * names, else under "to"); the info cards' records (manageChildRecord, manageCarRecord, manageSizeRecord over
 * babyCard, carCard, sizeCard: body "manageType" query, update of a record's field or of a car's model, delete,
 * setDefault, and the car pickers' carInfo from carCard's catalog).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class PersonalHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("about", PersonalHandler::about);
        handlers.put("updateUserInfo", PersonalHandler::updateUser);
        handlers.put("myGiftCardList", PersonalHandler::giftCards);
        handlers.put("giftCardRule", call -> {
            JSONObject o = MallServer.ok();
            o.put("description", call.data.root.getJSONObject("giftCardRule").getString("description"));
            return o;
        });
        handlers.put("bindJDCard", PersonalHandler::bindCard);
        handlers.put("getSwitchValueByKey", PersonalHandler::bindSetting);
        handlers.put("getTextValueByKey", PersonalHandler::bindSetting);
        handlers.put("bindNewGiftCard", call -> {
            JSONObject o = MallServer.ok();
            o.putAll(call.data.root.getJSONObject("giftCardBind").getJSONObject("help"));
            return o;
        });
        handlers.put("getByKey", PersonalHandler::balance);
        handlers.put("manageChildRecord", call -> cardRecords(call, "babyCard"));
        handlers.put("manageCarRecord", call -> cardRecords(call, "carCard"));
        handlers.put("manageSizeRecord", call -> cardRecords(call, "sizeCard"));
        handlers.put("imgUpload", PersonalHandler::uploadImage);
        handlers.put("feedBack", PersonalHandler::feedback);
        handlers.put("newOrderMessage", PersonalHandler::orderMessage);
        handlers.put("showGis", call -> {
            JSONObject order = call.data.order(call.str("orderId", null));
            JSONObject o = MallServer.ok();
            o.put("showGis", order != null && order.getIntValue("orderStatusId") == 2 && !Boolean.FALSE.equals(order.getBoolean("shipped")));
            return o;
        });
        handlers.put("getOrders", PersonalHandler::orderPoints);
        handlers.put("getVehicleLocation", call -> onTheWay(call, "orderId", "vehicleLocation", "warehouse"));
        handlers.put("getCourierLocation", call -> onTheWay(call, "id", "result", "customer"));
        handlers.put("genToken", call -> {
            String link = call.str(call.str("action", "to"), call.str("to", ""));
            if (link.isEmpty()) {
                return MallServer.error("1", "no link for action " + call.str("action", "to"));
            }
            JSONObject o = MallServer.ok();
            o.put("url", link);
            return o;
        });
    }

    /**
     * The tracking of order body "orderId": orderMessageList, the steps that its state has reached, newest first
     * [{crateTime, message}], and orderInfo [{carrier (the courier of a shipped order), paymentType, ukey}]; code "1"
     * for an unknown order.
     */
    static JSONObject orderMessage(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        if (order == null) {
            return MallServer.error("1", "订单不存在");
        }
        int state = order.getIntValue("orderStatusId");
        boolean shipped = state == 3 || state == 2 && !Boolean.FALSE.equals(order.getBoolean("shipped"));
        String submitted = order.getString("dataSubmit");
        String carrier = "";
        if (shipped) {
            JSONArray couriers = call.data.root.getJSONArray("couriers");
            carrier = couriers.getJSONObject((int) (order.getLongValue("orderId") % couriers.size())).getString("staffName");
        }
        JSONArray steps = new JSONArray();
        if (state == 0) {
            steps.add(traceStep(order.getString(order.containsKey("cancelTime") ? "cancelTime" : "dataSubmit"), "订单已取消"));
        }
        if (state == 3) {
            steps.add(traceStep(submitted, "您的订单已签收，感谢您在商城购物"));
        }
        if (shipped) {
            steps.add(traceStep(submitted, "您的订单已出库，配送员 " + carrier));
        }
        if (state >= 2) {
            steps.add(traceStep(submitted, "您的订单已付款，等待出库"));
        }
        steps.add(traceStep(submitted, "您提交了订单，请等待系统确认"));
        JSONObject info = new JSONObject(true);
        info.put("carrier", carrier);
        info.put("paymentType", order.getString("paymentType"));
        info.put("ukey", order.getString("orderId"));
        JSONArray infos = new JSONArray();
        infos.add(info);
        JSONObject o = MallServer.ok();
        o.put("orderMessageList", steps);
        o.put("orderInfo", infos);
        return o;
    }

    /** The courier of a shipped order (body key) and where its parcel goes, or null for an order not on its way. */
    static JSONObject[] route(MallServer.Call call, String key) {
        JSONObject order = call.data.order(call.str(key, null));
        if (order == null || order.getIntValue("orderStatusId") != 2 || Boolean.FALSE.equals(order.getBoolean("shipped"))) {
            return null;
        }
        JSONArray couriers = call.data.root.getJSONArray("couriers");
        JSONObject courier = couriers.getJSONObject((int) (order.getLongValue("orderId") % couriers.size()));
        JSONObject points = call.data.root.getJSONObject("logistics");
        return new JSONObject[] {courier, points.getJSONObject("warehouse"),
                points.getJSONObject("stations").getJSONObject(courier.getString("staffNo")),
                points.getJSONObject("addresses").getJSONObject(order.getString("addressId"))};
    }

    /**
     * The map of shipped order body "orderId" (getOrders): its warehouse (cangku), its courier's station (zhandian), the
     * address it goes to (customer), the courier (psy) and its state (orderstatetime: 22 with the courier, track 5 from
     * the station to the customer); code "1" for an order not on its way.
     */
    static JSONObject orderPoints(MallServer.Call call) {
        JSONObject[] route = route(call, "orderId");
        if (route == null) {
            return MallServer.error("1", "订单不在配送中");
        }
        JSONObject map = new JSONObject(true);
        map.put("cangku", route[1]);
        map.put("zhandian", route[2]);
        map.put("customer", route[3]);
        JSONObject courier = new JSONObject(true);
        courier.put("id", route[0].getString("staffNo"));
        courier.put("imgUrl", "");
        map.put("psy", courier);
        JSONObject state = new JSONObject(true);
        state.put("state", 22);
        state.put("trackState", 5);
        state.put("isLargeOrder", "0");
        state.put("ishomeRoute", "0");
        map.put("orderstatetime", state);
        JSONObject o = MallServer.ok();
        o.put("getOrders", map);
        return o;
    }

    /** Under name, the point halfway from the courier's station to the order's warehouse or customer. */
    static JSONObject onTheWay(MallServer.Call call, String key, String name, String to) {
        JSONObject[] route = route(call, key);
        if (route == null) {
            return MallServer.error("1", "订单不在配送中");
        }
        JSONObject end = "warehouse".equals(to) ? route[1] : route[3];
        JSONObject point = new JSONObject(true);
        point.put("laty", (route[2].getDoubleValue("laty") + end.getDoubleValue("laty")) / 2);
        point.put("lngx", (route[2].getDoubleValue("lngx") + end.getDoubleValue("lngx")) / 2);
        JSONObject o = MallServer.ok();
        o.put(name, point);
        return o;
    }

    static JSONObject traceStep(String time, String message) {
        JSONObject step = new JSONObject(true);
        step.put("crateTime", time);
        step.put("message", message);
        return step;
    }

    /** A picture of body imgData (base64): kept by number, answered with its address (url). */
    static JSONObject uploadImage(MallServer.Call call) {
        String data = call.str("imgData", "");
        if (data.isEmpty()) {
            return MallServer.error("1", "no picture");
        }
        byte[] bytes = java.util.Base64.getMimeDecoder().decode(data);
        JSONObject image = new JSONObject(true);
        image.put("id", call.data.nextId("feedbackImage"));
        image.put("size", bytes.length);
        image.put("url", "http://" + System.getProperty("jd.host") + "/feedback/" + image.getLongValue("id") + ".jpg");
        call.data.root.getJSONArray("feedbackImages").add(image);
        JSONObject o = MallServer.ok();
        o.put("url", image.getString("url"));
        return o;
    }

    /**
     * Body type (a problem type that the page's feedbackTitle lists), content, contact and images (addresses that
     * imgUpload gave): kept in feedbacks; an unknown type, empty content or an address that no upload gave is refused.
     */
    static JSONObject feedback(MallServer.Call call) {
        String type = call.str("type", "");
        String content = call.str("content", "").trim();
        JSONArray images = call.body.getJSONArray("images");
        if (!feedbackTypes(call.data.root.getJSONArray("jdHomeMore")).contains(type) || content.isEmpty()) {
            return MallServer.error("1", "请选择问题类型并填写内容");
        }
        for (Object url : images == null ? new JSONArray() : images) {
            if (MallData.find(call.data.root.getJSONArray("feedbackImages"), "url", (String) url) == null) {
                return MallServer.error("2", "图片未上传");
            }
        }
        JSONObject feedback = new JSONObject(true);
        feedback.put("id", call.data.nextId("feedback"));
        feedback.put("type", type);
        feedback.put("content", content);
        feedback.put("contact", call.str("contact", ""));
        feedback.put("images", images == null ? new JSONArray() : images);
        call.data.root.getJSONArray("feedbacks").add(feedback);
        JSONObject o = MallServer.ok();
        o.put("message", "感谢您的反馈");
        return o;
    }

    /** The names (lableName, which the page sends) of the feedbackTitle entry's items, wherever it stands in the more page's entries. */
    static java.util.Set<String> feedbackTypes(JSONArray entries) {
        java.util.Set<String> types = new java.util.HashSet<String>();
        for (int i = 0; entries != null && i < entries.size(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if ("feedbackTitle".equals(entry.getString("functionId"))) {
                for (Object item : entry.getJSONArray("showItem")) {
                    types.add(((JSONObject) item).getString("lableName"));
                }
            }
            types.addAll(feedbackTypes(entry.getJSONArray("showItem")));
            types.addAll(feedbackTypes(entry.getJSONArray("chindItem")));
        }
        return types;
    }

    /** The about page's copyright line: iphoneVersion. */
    static JSONObject about(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("iphoneVersion", call.data.root.getJSONObject("aboutInfo").getString("iphoneVersion"));
        return o;
    }

    /** Sets the user's body "nickname" (petName), "usex" (sex) and "birthday", those given: result "0", message. */
    static JSONObject updateUser(MallServer.Call call) {
        String[][] fields = {{"nickname", "petName"}, {"usex", "sex"}, {"birthday", "birthday"}};
        for (String[] field : fields) {
            String value = call.str(field[0], "");
            if (!value.isEmpty()) {
                call.data.user().put(field[1], value);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("result", "0");
        o.put("message", "修改成功");
        return o;
    }

    /** The bound gift cards, paged by body "page" (from 1) and "pageSize" (default 10): myGiftCardList. */
    static JSONObject giftCards(MallServer.Call call) {
        JSONArray bound = new JSONArray();
        JSONArray all = call.data.root.getJSONArray("giftCards");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getBooleanValue("bound")) {
                bound.add(card(all.getJSONObject(i)));
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray pageList = new JSONArray();
        for (int i = (page - 1) * size; i < bound.size() && i < page * size; i++) {
            pageList.add(bound.get(i));
        }
        JSONObject o = MallServer.ok();
        o.put("myGiftCardList", pageList);
        return o;
    }

    /** A card as the list shows it: its fields without the key that binds it. */
    static JSONObject card(JSONObject card) {
        JSONObject c = new JSONObject(true);
        c.putAll(card);
        c.remove("key");
        c.remove("bound");
        return c;
    }

    /** Binds the unbound card whose key is body "key": bindJDCardInfo {flag, message}. */
    static JSONObject bindCard(MallServer.Call call) {
        String key = call.str("key", "").replaceAll("[^0-9A-Za-z]", "").toUpperCase();
        JSONObject card = MallData.find(call.data.root.getJSONArray("giftCards"), "key", key);
        JSONObject info = new JSONObject(true);
        if (card == null) {
            info.put("flag", false);
            info.put("message", "卡密错误，请核对后重新输入");
        } else if (card.getBooleanValue("bound")) {
            info.put("flag", false);
            info.put("message", "该卡已被绑定");
        } else {
            card.put("bound", true);
            info.put("flag", true);
            info.put("message", "绑定成功，面值" + card.getString("faceValue") + "元");
        }
        JSONObject o = MallServer.ok();
        o.put("bindJDCardInfo", info);
        return o;
    }

    /** A setting of the bind page named by body "key" (the scan entry's switch, the input's hint): value. */
    static JSONObject bindSetting(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("value", call.data.root.getJSONObject("giftCardBind").get(call.str("key", "")));
        return o;
    }

    /** The balance of the card whose key is body "key": balance (empty for an unknown key). */
    static JSONObject balance(MallServer.Call call) {
        JSONObject card = MallData.find(call.data.root.getJSONArray("giftCards"), "key",
                call.str("key", "").replaceAll("[^0-9A-Za-z]", "").toUpperCase());
        JSONObject o = MallServer.ok();
        o.put("balance", card == null ? "" : card.getString("balance"));
        return o;
    }

    /**
     * A card's records by body "manageType": query answers the card (its options and contentList); update sets
     * field body "functionId" of record body "recordId" to body "content" (URL-encoded; an option's labelId is
     * shown as its labelValue; a body "modelId" sets a car's brand, series, year and model from the catalog);
     * delete drops the record; setDefault marks it the only default (and its defaultCar field "true").
     */
    /**
     * The car pickers' choices of one step (brandName, seriesName, seriesYear, modelName): the catalog's items of
     * that step under the item "seriesId" chosen before (any brand for brandName), in carInfo sections by their
     * section title.
     */
    static JSONObject carInfo(JSONArray catalog, String step, String parent) {
        JSONArray sections = new JSONArray();
        for (int i = 0; i < catalog.size(); i++) {
            JSONObject item = catalog.getJSONObject(i);
            if (!step.equals(item.getString("step")) || !"brandName".equals(step) && !parent.equals(item.getString("parent"))) {
                continue;
            }
            String title = item.getString("section");
            JSONObject section = MallData.find(sections, "title", title);
            if (section == null) {
                section = new JSONObject();
                section.put("title", title);
                section.put("childItem", new JSONArray());
                sections.add(section);
            }
            JSONObject row = new JSONObject();
            row.put("itemId", item.getString("itemId"));
            row.put("title", item.getString("title"));
            section.getJSONArray("childItem").add(row);
        }
        JSONObject o = MallServer.ok();
        o.put("carInfo", sections);
        return o;
    }

    static JSONObject cardRecords(MallServer.Call call, String key) {
        JSONObject card = call.data.root.getJSONObject(key);
        JSONArray records = card.getJSONArray("contentList");
        String type = call.str("manageType", "query");
        if ("query".equals(type)) {
            JSONObject o = MallServer.ok();
            o.putAll(card);
            return o;
        }
        if ("carInfo".equals(type)) {
            return carInfo(card.getJSONArray("catalog"), call.str("functionId", ""), call.str("seriesId", ""));
        }
        JSONObject record = MallData.find(records, "functionId", call.str("recordId", ""));
        if (record == null) {
            return MallServer.error("1", "no record " + call.str("recordId", ""));
        }
        if ("delete".equals(type)) {
            records.remove(record);
        } else if ("setDefault".equals(type)) {
            for (int i = 0; i < records.size(); i++) {
                JSONObject each = records.getJSONObject(i);
                each.put("defaultRecord", each == record);
                for (Object group : each.getJSONArray("childItem")) {
                    JSONObject flag = MallData.find(((JSONObject) group).getJSONArray("showItem"), "functionId", "defaultCar");
                    if (flag != null) {
                        flag.put("content", String.valueOf(each == record));
                    }
                }
            }
        } else if (call.str("modelId", null) != null) {
            JSONArray catalog = card.getJSONArray("catalog");
            JSONObject step = MallData.find(catalog, "itemId", call.str("modelId", ""));
            if (step == null) {
                return MallServer.error("1", "no model " + call.str("modelId", ""));
            }
            for (; step != null; step = MallData.find(catalog, "itemId", step.getString("parent"))) {
                for (Object group : record.getJSONArray("childItem")) {
                    JSONObject item = MallData.find(((JSONObject) group).getJSONArray("showItem"), "functionId", step.getString("step"));
                    if (item != null) {
                        item.put("content", step.getString("title"));
                        item.put("itemId", step.getString("itemId"));
                    }
                }
            }
        } else {
            String field = call.str("functionId", "");
            String content = java.net.URLDecoder.decode(call.str("content", ""), java.nio.charset.StandardCharsets.UTF_8);
            JSONObject option = MallData.find(card.getJSONArray("baseResourceList"), "functionId", field);
            JSONObject label = option == null ? null : MallData.find(option.getJSONArray("showItem"), "labelId", content);
            for (Object group : record.getJSONArray("childItem")) {
                JSONObject item = MallData.find(((JSONObject) group).getJSONArray("showItem"), "functionId", field);
                if (item != null) {
                    item.put("contentCode", content);
                    item.put("content", label == null ? content : label.getString("labelValue"));
                    return MallServer.ok();
                }
            }
            return MallServer.error("1", "no field " + field);
        }
        return MallServer.ok();
    }
}
