/*
 * Part of the stand-in server (see MallServer): the user (personal centre, its counts and account
 * states, its more page and other entries, browse history, message boxes, invite code) and the
 * user's addresses (list, add, edit, delete, also as the easy-buy pages read them, region lists)
 * and the message centre (boxes, a box's messages, the subscription tab, red dot, settings)
 * and favourites, the user's coupons (lists, counts, delete, exchange, coupons of activities
 * waiting to be fetched and fetching one with a captcha), help items, the often browsed channels
 * and the shops' messages, from the data set's user, addresses, regions, orders, favorites,
 * followedShops, coupons, couponFetches, couponRule, personalConfig, jdHomeMore, showItems,
 * helpItems, channels, history, messages, venderMessages, shops and promotion.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class UserHandler {

    /** The address fields a request may set (the map screen sends the point too: Longitude, Latitude, CoordType). */
    static final String[] ADDRESS_FIELDS = {"Name", "Mobile", "IdProvince", "IdCity", "IdArea", "IdTown", "Where", "addressDetail", "TypeId", "identityCard",
            "Longitude", "Latitude", "CoordType"};

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("newUserInfo", UserHandler::userInfo);
        handlers.put("myJdHome", UserHandler::personalConfig);
        handlers.put("userUnfinishedOrderList", UserHandler::unfinishedOrders);
        handlers.put("recommend", ProductHandler::recommend);
        handlers.put("getAddressByPin", UserHandler::addresses);
        handlers.put("addAddress", UserHandler::addAddress);
        handlers.put("updateAddress", UserHandler::updateAddress);
        handlers.put("deleteAddress", UserHandler::deleteAddress);
        handlers.put("orderAddress", UserHandler::regions);
        handlers.put("addressSearch", UserHandler::searchAddresses);
        handlers.put("addFavorite", UserHandler::addFavorite);
        handlers.put("batchFavorite", UserHandler::batchFavorite);
        handlers.put("favoriteList", UserHandler::favoriteList);
        handlers.put("cancelFavorite", UserHandler::cancelFavorite);
        handlers.put("notifyConfig", UserHandler::notifyConfig);
        handlers.put("extUserInfo", UserHandler::extUserInfo);
        handlers.put("userAccountInfo", UserHandler::userAccountInfo);
        handlers.put("switchConfig", UserHandler::switchConfig);
        handlers.put("balanceBeans", UserHandler::balanceBeans);
        handlers.put("easyBuyGetAddress", UserHandler::easyBuyAddresses);
        handlers.put("easyBuyInsertAddress", call -> easyBuySave(call, true));
        handlers.put("easyBuyUpdateAddress", call -> easyBuySave(call, false));
        handlers.put("easyBuyDeleteAddress", UserHandler::easyBuyDelete);
        handlers.put("browseHistory", UserHandler::browseHistory);
        handlers.put("couponList", call -> coupons(call, "couponList", null));
        handlers.put("usedCouponList", call -> coupons(call, "usedCouponList", "used"));
        handlers.put("expiredCouponList", call -> coupons(call, "expiredCouponList", "expired"));
        handlers.put("couponCount", UserHandler::couponCount);
        handlers.put("productCouponList", call -> coupons(call, "productCouponList", null));
        handlers.put("productCouponCount", UserHandler::productCouponCount);
        handlers.put("couponExchangeCount", UserHandler::exchangeCount);
        handlers.put("deleteCoupon", UserHandler::deleteCoupons);
        handlers.put("exchangeCoupon", UserHandler::exchangeCoupons);
        handlers.put("couponFetchList", UserHandler::fetchList);
        handlers.put("secCaptchaCode", UserHandler::fetchCaptcha);
        handlers.put("bindCoupon", UserHandler::bindCoupon);
        handlers.put("newFeedBack", UserHandler::helpItems);
        handlers.put("oftenBrowseChannel", UserHandler::channels);
        handlers.put("channelEliminateRedDot", UserHandler::channelVisited);
        handlers.put("msgReadTime", UserHandler::messagesRead);
        handlers.put("venderMsgList", UserHandler::venderMessages);
        handlers.put("deleteVenderMsg", UserHandler::deleteVenderMessages);
        handlers.put("msgBoxList", UserHandler::messageBoxes);
        handlers.put("deleteMsgBox", UserHandler::deleteMessageBox);
        handlers.put("deleteMessage", UserHandler::deleteMessages);
        handlers.put("redDot", UserHandler::redDot);
        handlers.put("subMsgList", UserHandler::subMessages);
        handlers.put("subMsgTab", UserHandler::subMessageTab);
        handlers.put("msgCenterSetting", UserHandler::messageSetting);
        handlers.put("modifyUserSub", UserHandler::modifySubscription);
        handlers.put("jdHomeShowItem", UserHandler::showItems);
        handlers.put("popularizeInvite", UserHandler::promotion);
        handlers.put(PROMOTION_SUBMIT, UserHandler::promotionSubmit);
    }

    /** The user's fields (pin, petName, imgUrl, userLevel, uclass, balance, jingBean, couponNum...) and orderCount. */
    /** The older personal tab's unfinished orders (waiting for payment or for receipt): status, their wares'
     *  pictures, and the confirm-receipt button on those waiting for receipt (what "confirm" accepts). */
    static JSONObject unfinishedOrders(MallServer.Call call) {
        JSONArray list = new JSONArray();
        JSONArray orders = call.data.orders();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            int status = order.getIntValue("orderStatusId");
            if (status == 1 || status == 2) {
                JSONObject o = new JSONObject(true);
                o.put("orderId", order.getString("orderId"));
                o.put("orderStatus", order.getString("orderStatus"));
                o.put("buttonHidden", String.valueOf(status != 2));
                o.put("orderStatusName", status == 2 ? "确认收货" : "");
                JSONArray images = new JSONArray();
                JSONArray wares = order.getJSONObject("orderMsg").getJSONArray("wareInfoList");
                for (int j = 0; j < wares.size(); j++) {
                    images.add(wares.getJSONObject(j).getString("imageurl"));
                }
                o.put("imageurl", images);
                list.add(o);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("orderList", list);
        return o;
    }

    static JSONObject userInfo(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.putAll(call.data.user());
        o.put("uclass", call.data.user().getString("levelName"));
        int unpaid = 0;
        JSONArray orders = call.data.orders();
        for (int i = 0; i < orders.size(); i++) {
            if (orders.getJSONObject(i).getIntValue("orderStatusId") == 1) {
                unpaid++;
            }
        }
        o.put("orderCount", orders.size());
        o.put("waitPayCount", unpaid);
        return o;
    }

    /**
     * The personal centre's entries (HomeConfigResponse: jdHomeConfig, navigation) from the data
     * set; with body "flag" "more" or "feedback" the more page's (HomeMoreResponse: jdHomeMore) instead;
     * clientQueryTime now.
     */
    static JSONObject personalConfig(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        String flag = call.str("flag", "home");
        if ("more".equals(flag) || "feedback".equals(flag)) {
            o.put("jdHomeMore", call.data.root.getJSONArray("jdHomeMore"));
        } else {
            o.putAll(call.data.root.getJSONObject("personalConfig"));
        }
        o.put("clientQueryTime", System.currentTimeMillis());
        return o;
    }

    /**
     * An address as common.entity.UserAddress reads it: the stored fields (Id, Name, Mobile, Where,
     * IdProvince..., addressDefault) plus isDefaultAddr and the region names ProvinceName, CityName,
     * CountryName, TownName.
     */
    static JSONObject addressOut(MallData data, JSONObject a) {
        if (a == null) {
            return null;
        }
        JSONObject out = (JSONObject) a.clone();
        out.put("isDefaultAddr", a.getBooleanValue("addressDefault"));
        out.put("ProvinceName", regionName(data, a.getIntValue("IdProvince")));
        out.put("CityName", regionName(data, a.getIntValue("IdCity")));
        out.put("CountryName", regionName(data, a.getIntValue("IdArea")));
        out.put("TownName", regionName(data, a.getIntValue("IdTown")));
        return out;
    }

    static String regionName(MallData data, int id) {
        JSONObject r = MallData.find(data.root.getJSONArray("regions"), "Id", String.valueOf(id));
        return r == null ? "" : r.getString("Name");
    }

    /** AllAddressByPin: addressList (see addressOut), isOpenLocate, addressLimit. */
    static JSONObject addresses(MallServer.Call call) {
        JSONArray list = new JSONArray();
        JSONArray all = call.data.addresses();
        for (int i = 0; i < all.size(); i++) {
            list.add(addressOut(call.data, all.getJSONObject(i)));
        }
        JSONObject o = MallServer.ok();
        o.put("addressList", list);
        o.put("isOpenLocate", false);
        o.put("addressLimit", 20);
        return o;
    }

    static String check(MallServer.Call call) {
        if (call.str("Name", "").trim().isEmpty()) {
            return "请填写收货人姓名";
        }
        if (call.str("Mobile", "").trim().isEmpty()) {
            return "请填写手机号码";
        }
        if (call.num("IdProvince", 0) <= 0 || call.num("IdCity", 0) <= 0) {
            return "请选择所在地区";
        }
        return null;
    }

    static void copyFields(MallServer.Call call, JSONObject address) {
        for (String key : ADDRESS_FIELDS) {
            if (call.body.containsKey(key)) {
                address.put(key, call.body.get(key));
            }
        }
        if (call.body.getBooleanValue("addressDefault")) {
            JSONArray all = call.data.addresses();
            for (int i = 0; i < all.size(); i++) {
                all.getJSONObject(i).put("addressDefault", false);
            }
            address.put("addressDefault", true);
        }
    }

    private static JSONObject result(boolean flag, String message) {
        JSONObject r = new JSONObject(true);
        r.put("Flag", flag);
        r.put("Message", message);
        return r;
    }

    /** New address from the body fields; addAddress: {AddressId, Flag, Message}. */
    static JSONObject addAddress(MallServer.Call call) {
        String problem = check(call);
        JSONObject r = result(problem == null, problem == null ? "" : problem);
        if (problem == null) {
            JSONObject address = new JSONObject(true);
            address.put("Id", (int) call.data.nextId("address"));
            address.put("IdTown", 0);
            address.put("TypeId", 0);
            address.put("addressDefault", call.data.addresses().isEmpty());
            copyFields(call, address);
            call.data.addresses().add(address);
            r.put("AddressId", address.getIntValue("Id"));
        }
        JSONObject o = MallServer.ok();
        o.put("addAddress", r);
        return o;
    }

    /** Changes the address of body "Id"; updateAddress: {Flag, Message}. */
    static JSONObject updateAddress(MallServer.Call call) {
        JSONObject address = call.data.address(call.num("Id", -1));
        String problem = address == null ? "地址不存在" : check(call);
        if (problem == null) {
            copyFields(call, address);
        }
        JSONObject o = MallServer.ok();
        o.put("updateAddress", result(problem == null, problem == null ? "" : problem));
        return o;
    }

    /** Deletes the address of body "Id" (a default address passes the default to the first left); answered as updateAddress: {Flag, Message}. */
    static JSONObject deleteAddress(MallServer.Call call) {
        JSONObject address = call.data.address(call.num("Id", call.num("id", -1)));
        if (address != null) {
            call.data.addresses().remove(address);
            if (address.getBooleanValue("addressDefault") && !call.data.addresses().isEmpty()) {
                call.data.addresses().getJSONObject(0).put("addressDefault", true);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("updateAddress", result(address != null, address != null ? "" : "地址不存在"));
        return o;
    }

    /**
     * Region lists by body "action": GetProvinces, GetCitys (IdProvince), GetAreas (IdCity),
     * GetTowns (IdArea); provinceInfo {Areas: [{Id, Name, IsSupCOD}], Flag true}; code "1" for another action.
     */
    static JSONObject regions(MallServer.Call call) {
        String action = call.str("action", "");
        int parent;
        if ("GetProvinces".equals(action)) {
            parent = 0;
        } else if ("GetCitys".equals(action)) {
            parent = call.num("IdProvince", -1);
        } else if ("GetAreas".equals(action)) {
            parent = call.num("IdCity", -1);
        } else if ("GetTowns".equals(action)) {
            parent = call.num("IdArea", -1);
        } else {
            return MallServer.error("1", "unknown action");
        }
        JSONArray areas = new JSONArray();
        JSONArray all = call.data.root.getJSONArray("regions");
        for (int i = 0; i < all.size(); i++) {
            JSONObject r = all.getJSONObject(i);
            if (r.getIntValue("parent") == parent) {
                JSONObject a = new JSONObject(true);
                a.put("Id", r.getIntValue("Id"));
                a.put("Name", r.getString("Name"));
                a.put("IsSupCOD", r.getBooleanValue("IsSupCOD"));
                areas.add(a);
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("Areas", areas);
        info.put("Flag", true);
        JSONObject o = MallServer.ok();
        o.put("provinceInfo", info);
        return o;
    }

    /**
     * Address lines that the new-address form suggests: the signed-in user's address lines
     * (addressDetail) in the region of body "provinceId" / "cityId" / "areaId" (each when given) that
     * hold body "key": addressSearchList {request_id, data [{id, title}]}; none signed out.
     */
    static JSONObject searchAddresses(MallServer.Call call) {
        String key = call.str("key", "");
        JSONArray found = new JSONArray();
        JSONArray all = call.user() == null ? new JSONArray() : call.data.addresses();
        for (int i = 0; i < all.size(); i++) {
            JSONObject a = all.getJSONObject(i);
            String line = a.getString("addressDetail");
            if (!key.isEmpty() && line != null && line.contains(key)
                    && inRegion(call, a, "provinceId", "IdProvince") && inRegion(call, a, "cityId", "IdCity") && inRegion(call, a, "areaId", "IdArea")) {
                JSONObject hit = new JSONObject(true);
                hit.put("id", a.getString("Id"));
                hit.put("title", line);
                found.add(hit);
            }
        }
        JSONObject list = new JSONObject(true);
        list.put("request_id", String.valueOf(call.data.nextId("addressSearch")));
        list.put("data", found);
        JSONObject o = MallServer.ok();
        o.put("addressSearchList", list);
        return o;
    }

    /** Whether address a lies in the region id of body field (no such field, or 0: any). */
    static boolean inRegion(MallServer.Call call, JSONObject a, String field, String addressField) {
        int id = call.num(field, 0);
        return id <= 0 || a.getIntValue(addressField) == id;
    }

    /** Follows the product skuId; false when it is unknown. An already followed product stays as it is. */
    static boolean follow(MallData data, String skuId) {
        if (data.product(skuId) == null) {
            return false;
        }
        if (MallData.find(data.root.getJSONArray("favorites"), "wareId", skuId) == null) {
            JSONObject f = new JSONObject(true);
            f.put("fid", String.valueOf(data.nextId("favorite")));
            f.put("wareId", skuId);
            data.root.getJSONArray("favorites").add(0, f);
        }
        return true;
    }

    /** Follows body "wareId"; addFavorite: the message to show. */
    static JSONObject addFavorite(MallServer.Call call) {
        boolean known = follow(call.data, call.str("wareId", null));
        JSONObject o = MallServer.ok();
        o.put("addFavorite", known ? "关注成功" : "商品不存在");
        return o;
    }

    /** Follows each id of body "productIdSet"; followlist: [{productId, state, favoriteCode}] (favoriteCode 1 done, 4 failed: unknown product). */
    static JSONObject batchFavorite(MallServer.Call call) {
        JSONArray ids = call.body.getJSONArray("productIdSet");
        JSONArray out = new JSONArray();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            boolean known = follow(call.data, ids.getString(i));
            JSONObject r = new JSONObject(true);
            r.put("productId", ids.getString(i));
            r.put("state", known);
            r.put("favoriteCode", known ? 1 : 4);
            out.add(r);
        }
        JSONObject o = MallServer.ok();
        o.put("followlist", out);
        return o;
    }

    /**
     * Followed products, newest first, of body "categoryId" (a product's cid), with "keyWord" in their name and, with
     * "isStock" true, in stock, when given, paged by "page" (from 1) and "pagesize" (default 10): favoriteList [Product fields + fid], totalCount.
     */
    static JSONObject favoriteList(MallServer.Call call) {
        String categoryId = call.str("categoryId", null);
        String keyWord = call.str("keyWord", null);
        boolean inStock = call.body.getBooleanValue("isStock");
        JSONArray all = new JSONArray();
        for (Object o : call.data.root.getJSONArray("favorites")) {
            JSONObject product = call.data.product(((JSONObject) o).getString("wareId"));
            if (product != null && (categoryId == null || categoryId.equals(product.getString("cid")))
                    && (keyWord == null || product.getString("wname").contains(keyWord))
                    && (!inStock || product.getIntValue("stock") > 0)) {
                all.add(o);
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            JSONObject f = all.getJSONObject(i);
            JSONObject w = ProductHandler.wareSummary(call.data.product(f.getString("wareId")));
            w.put("fid", f.getString("fid"));
            list.add(w);
        }
        JSONObject o = MallServer.ok();
        o.put("favoriteList", list);
        o.put("totalCount", all.size());
        return o;
    }

    /** The favourites' notices and recommendations that are on: the data set's favoriteConfig. */
    static JSONObject notifyConfig(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.putAll(call.data.root.getJSONObject("favoriteConfig"));
        return o;
    }

    /** Stops following the favourite of body "fid" (or the product of body "wareId"); result true/false. */
    static JSONObject cancelFavorite(MallServer.Call call) {
        JSONArray all = call.data.root.getJSONArray("favorites");
        JSONObject f = MallData.find(all, "fid", call.str("fid", null));
        if (f == null) {
            f = MallData.find(all, "wareId", call.str("wareId", null));
        }
        if (f != null) {
            all.remove(f);
        }
        JSONObject o = MallServer.ok();
        o.put("result", f != null);
        return o;
    }

    /** The number a personal-centre entry (by its functionId) shows, or null for an entry that shows none. */
    static Integer entryCount(MallData data, String functionId) {
        switch (functionId) {
            case "dingdanchaxun":
                return data.orders().size();
            case "daifukuan":
                return ordersIn(data, 1);
            case "daishouhuo":
                return ordersIn(data, 2);
            case "daipingjia":
                return ordersIn(data, 3);
            case "youhuiquan":
                return data.root.getJSONArray("coupons").size();
            case "jingdongka":
                int cards = 0;
                for (int i = 0; i < data.root.getJSONArray("giftCards").size(); i++) {
                    cards += data.root.getJSONArray("giftCards").getJSONObject(i).getBooleanValue("bound") ? 1 : 0;
                }
                return cards;
            case "shangpinguanzhu":
            case "followWareCount":
                return data.root.getJSONArray("favorites").size();
            case "dianpuguanzhu":
            case "followVendorCount":
                return data.root.getJSONArray("followedShops").size();
            default:
                return null;
        }
    }

    static int ordersIn(MallData data, int statusId) {
        int n = 0;
        for (int i = 0; i < data.orders().size(); i++) {
            if (data.orders().getJSONObject(i).getIntValue("orderStatusId") == statusId) {
                n++;
            }
        }
        return n;
    }

    /**
     * The counts of the personal-centre entries of body "functionIds" (ExtUserInfoResponse):
     * extUserInfoList [{functionId, value, message, isOpen}] for the entries that show one (see
     * entryCount); the others are left out.
     */
    static JSONObject extUserInfo(MallServer.Call call) {
        JSONArray ids = call.body.getJSONArray("functionIds");
        JSONArray list = new JSONArray();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            Integer count = entryCount(call.data, ids.getString(i));
            if (count != null) {
                JSONObject info = new JSONObject(true);
                info.put("functionId", ids.getString(i));
                info.put("value", count);
                info.put("message", String.valueOf(count));
                info.put("isOpen", true);
                list.add(info);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("code", 0);
        o.put("extUserInfoList", list);
        return o;
    }

    /**
     * The account states of body "functionIds" (UserAccountInfoResponse): userAccountInfoList
     * [{functionId, isHavePermission, message}] for shimingrenzheng (the user's realName),
     * zengshuizizhi (vatQualified) and xiaobaixinyong (the creditScore as message); others are left out.
     */
    static JSONObject userAccountInfo(MallServer.Call call) {
        JSONArray ids = call.body.getJSONArray("functionIds");
        JSONObject user = call.data.user();
        JSONArray list = new JSONArray();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            String id = ids.getString(i);
            JSONObject info = new JSONObject(true);
            info.put("functionId", id);
            if ("shimingrenzheng".equals(id)) {
                info.put("isHavePermission", user.getBooleanValue("realName"));
                info.put("message", user.getBooleanValue("realName") ? "已实名" : "未实名");
            } else if ("zengshuizizhi".equals(id)) {
                info.put("isHavePermission", user.getBooleanValue("vatQualified"));
                info.put("message", user.getBooleanValue("vatQualified") ? "已审核" : "未提交");
            } else if ("xiaobaixinyong".equals(id)) {
                info.put("isHavePermission", true);
                info.put("message", user.getString("creditScore"));
            } else {
                continue;
            }
            list.add(info);
        }
        JSONObject o = MallServer.ok();
        o.put("userAccountInfoList", list);
        return o;
    }

    /** The browse-history page's switches (BrowseHistorySwitches) from the data set. */
    static JSONObject switchConfig(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("switches", call.data.root.getJSONObject("switches"));
        return o;
    }

    /** The user's beans left (remainNum), for the cart's bean offers. */
    static JSONObject balanceBeans(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("remainNum", call.data.user().getIntValue("jingBean"));
        return o;
    }

    /**
     * A stored address as NewEasyBuyAddress reads it: id, name, mobile, phone, the region ids and
     * names (county = IdArea), addressDetail, fullAddress (Where), isDefaultAddr, paymentId, pickId,
     * and isDefaultFirst (an easy-buy address: one saved with a payment).
     */
    static JSONObject easyBuyOut(MallData data, JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.getLongValue("Id"));
        o.put("name", a.getString("Name"));
        o.put("mobile", a.getString("Mobile"));
        o.put("phone", a.getString("Phone"));
        o.put("provinceId", a.getIntValue("IdProvince"));
        o.put("provinceName", regionName(data, a.getIntValue("IdProvince")));
        o.put("cityId", a.getIntValue("IdCity"));
        o.put("cityName", regionName(data, a.getIntValue("IdCity")));
        o.put("countyId", a.getIntValue("IdArea"));
        o.put("countyName", regionName(data, a.getIntValue("IdArea")));
        o.put("townId", a.getIntValue("IdTown"));
        o.put("townName", regionName(data, a.getIntValue("IdTown")));
        o.put("addressDetail", a.getString("addressDetail"));
        o.put("fullAddress", a.getString("Where"));
        o.put("isDefaultAddr", a.getBooleanValue("addressDefault"));
        o.put("paymentId", a.getIntValue("paymentId"));
        o.put("pickId", a.containsKey("pickId") ? a.getIntValue("pickId") : -1);
        o.put("isDefaultFirst", a.getIntValue("paymentId") > 0);
        return o;
    }

    /** The easy-buy address list: addressList (see easyBuyOut), default address first, addressLimit, isOpenLocate, Flag true. */
    static JSONObject easyBuyAddresses(MallServer.Call call) {
        JSONArray list = new JSONArray();
        JSONArray all = call.data.addresses();
        for (int i = 0; i < all.size(); i++) {
            JSONObject a = easyBuyOut(call.data, all.getJSONObject(i));
            list.add(a.getBooleanValue("isDefaultAddr") ? 0 : list.size(), a);
        }
        JSONObject o = MallServer.ok();
        o.put("addressList", list);
        o.put("addressLimit", ADDRESS_LIMIT);
        o.put("isOpenLocate", false);
        o.put("Flag", true);
        return o;
    }

    static final int ADDRESS_LIMIT = 20;

    /**
     * Adds (insert) or changes (the stored address of its id) body "address" {id, name, mobile,
     * provinceId, cityId, countyId, townId, addressDetail, paymentId, pickId, isDefaultAddr};
     * Where is built from the region names and the detail, as the editor builds fullAddress;
     * isDefaultAddr true makes it the default. Reply: the
     * list (see easyBuyAddresses) with Flag, addAddress {Flag, Message, AddressId} and, on
     * failure, message.
     */
    static JSONObject easyBuySave(MallServer.Call call, boolean insert) {
        JSONObject in = call.body.getJSONObject("address");
        JSONObject address = insert || in == null ? null : call.data.address(in.getIntValue("id"));
        String problem = in == null ? "地址不存在"
                : !insert && address == null ? "地址不存在"
                : insert && call.data.addresses().size() >= ADDRESS_LIMIT ? "地址数量已达上限"
                : isBlank(in.getString("name")) ? "请填写收货人姓名"
                : isBlank(in.getString("mobile")) ? "请填写手机号码"
                : in.getIntValue("provinceId") <= 0 || in.getIntValue("cityId") <= 0 ? "请选择所在地区"
                : isBlank(in.getString("addressDetail")) ? "请填写详细地址" : null;
        JSONObject result = new JSONObject(true);
        if (problem == null) {
            if (insert) {
                address = new JSONObject(true);
                address.put("Id", (int) call.data.nextId("address"));
                address.put("TypeId", 0);
                address.put("addressDefault", call.data.addresses().isEmpty());
                call.data.addresses().add(address);
            }
            address.put("Name", in.getString("name"));
            address.put("Mobile", in.getString("mobile"));
            address.put("IdProvince", in.getIntValue("provinceId"));
            address.put("IdCity", in.getIntValue("cityId"));
            address.put("IdArea", in.getIntValue("countyId"));
            address.put("IdTown", in.getIntValue("townId"));
            address.put("addressDetail", in.getString("addressDetail"));
            address.put("Where", regionName(call.data, in.getIntValue("provinceId")) + regionName(call.data, in.getIntValue("cityId"))
                    + regionName(call.data, in.getIntValue("countyId")) + regionName(call.data, in.getIntValue("townId")) + in.getString("addressDetail"));
            address.put("paymentId", in.getIntValue("paymentId"));
            address.put("pickId", in.containsKey("pickId") ? in.getIntValue("pickId") : -1);
            JSONArray all = call.data.addresses();
            for (int i = 0; i < all.size(); i++) {
                JSONObject a = all.getJSONObject(i);
                if (in.getBooleanValue("isDefaultAddr")) {
                    a.put("addressDefault", a == address);
                }
            }
            result.put("AddressId", address.getIntValue("Id"));
        }
        result.put("Flag", problem == null);
        result.put("Message", problem == null ? (insert ? "新建地址成功" : "修改地址成功") : problem);
        JSONObject o = easyBuyAddresses(call);
        o.put("Flag", problem == null);
        o.put("addAddress", result);
        if (problem != null) {
            o.put("message", problem);
        }
        return o;
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Deletes the address of body "address".id (a default address passes the default to the first left): result true/false. */
    static JSONObject easyBuyDelete(MallServer.Call call) {
        JSONObject in = call.body.getJSONObject("address");
        JSONObject address = in == null ? null : call.data.address(in.getIntValue("id"));
        if (address != null) {
            call.data.addresses().remove(address);
            if (address.getBooleanValue("addressDefault") && !call.data.addresses().isEmpty()) {
                call.data.addresses().getJSONObject(0).put("addressDefault", true);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("result", address != null);
        return o;
    }

    /** Puts the product skuId first in the browse history (kept to 50). */
    static void browsed(MallData data, String skuId) {
        JSONArray history = data.root.getJSONArray("history");
        history.remove(skuId);
        history.add(0, skuId);
        while (history.size() > 50) {
            history.remove(history.size() - 1);
        }
    }

    /**
     * The browse history by body "operation": 3 the products from index "from" (0) on, up to
     * "count" (10), newest first: historyList [ware summary], hasNext; 2 forgets the products of
     * the comma-separated "skus"; 1 forgets all; both then answer success true.
     */
    static JSONObject browseHistory(MallServer.Call call) {
        JSONArray history = call.data.root.getJSONArray("history");
        int operation = call.num("operation", 3);
        JSONObject o = MallServer.ok();
        if (operation == 1) {
            history.clear();
            o.put("success", true);
        } else if (operation == 2) {
            for (String sku : call.str("skus", "").split(",")) {
                history.remove(sku.trim());
            }
            o.put("success", true);
        } else {
            int from = Math.max(0, call.num("from", 0));
            int count = Math.max(1, call.num("count", 10));
            JSONArray list = new JSONArray();
            for (int i = from; i < history.size() && i < from + count; i++) {
                JSONObject p = call.data.product(history.getString(i));
                if (p != null) {
                    list.add(ProductHandler.wareSummary(p));
                }
            }
            o.put("historyList", list);
            o.put("hasNext", from + count < history.size());
        }
        return o;
    }

    /**
     * The message centre's boxes (MessageBoxItem): one box (boxType 101, category its containerId,
     * subCategory its messages' subCategory) per containerId of the data set's messages, titled
     * by the container, with the newest message's content and time, count / redPoint its unread
     * messages; boxList, logined 1 (the data set's user), viewStyle, pattern and numPattern 1
     * (badges with numbers up to one digit), messageMode 1.
     */
    static JSONObject messageBoxes(MallServer.Call call) {
        JSONArray boxes = new JSONArray();
        JSONArray messages = call.data.root.getJSONArray("messages");
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            JSONObject box = MallData.find(boxes, "category", m.getString("containerId"));
            if (box == null) {
                box = new JSONObject(true);
                box.put("boxType", 101);
                box.put("category", m.getString("containerId"));
                box.put("subCategory", m.getString("subCategory"));
                box.put("title", m.getString("containerName"));
                box.put("time", "");
                box.put("count", 0);
                box.put("closeable", 1);
                box.put("showCount", 1);
                box.put("countStyle", 1);
                boxes.add(box);
            }
            if (box.getString("time").compareTo(m.getString("newMsgDate")) < 0) {
                box.put("content", m.getString("content"));
                box.put("time", m.getString("newMsgDate"));
            }
            if (!m.getBooleanValue("read")) {
                box.put("count", box.getIntValue("count") + 1);
            }
            box.put("redPoint", box.getIntValue("count") > 0);
        }
        JSONObject o = MallServer.ok();
        o.put("boxList", boxes);
        o.put("logined", 1);
        o.put("viewStyle", 1);
        o.put("pattern", 1);
        o.put("numPattern", 1);
        o.put("messageMode", 1);
        return o;
    }

    /**
     * Deletes a box of msgBoxList: the messages of body "category" (a containerId) and, when given,
     * "subCategory"; or, by "boxType" alone, those of every box of that type (all are 101 here).
     * result "1" when any went.
     */
    static JSONObject deleteMessageBox(MallServer.Call call) {
        String category = call.str("category", null);
        String subCategory = call.str("subCategory", "");
        boolean byType = category == null && "101".equals(call.str("boxType", ""));
        JSONArray messages = call.data.root.getJSONArray("messages");
        boolean removed = messages.removeIf(m -> byType || ((JSONObject) m).getString("containerId").equals(category)
                && (subCategory.isEmpty() || subCategory.equals(((JSONObject) m).getString("subCategory"))));
        JSONObject o = MallServer.ok();
        o.put("result", removed ? "1" : "0");
        return o;
    }

    /** The older settings page's clean: body "type" "0" deletes all the messages; code "1" for another type. */
    static JSONObject deleteMessages(MallServer.Call call) {
        if (!"0".equals(call.str("type", ""))) {
            return MallServer.error("1", "unknown type");
        }
        call.data.root.getJSONArray("messages").clear();
        return MallServer.ok();
    }

    /** Messages a page of subMsgList / subMsgTab holds (the pages ask for more when a page is full). */
    static final int MESSAGE_PAGE = 15;

    /**
     * Whether the user has unread messages sent after body "timeStamp" (ms; "0": any): value, a
     * JSON string {"isShow": 1|0}.
     */
    static JSONObject redDot(MallServer.Call call) {
        String since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(call.str("timeStamp", "0"))));
        JSONArray messages = call.data.root.getJSONArray("messages");
        int show = 0;
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if (!m.getBooleanValue("read") && m.getString("newMsgDate").compareTo(since) > 0) {
                show = 1;
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("isShow", show);
        JSONObject o = MallServer.ok();
        o.put("value", value.toJSONString());
        return o;
    }

    /** A message of the data set as the message lists read it (MessageEntry), dates as yyyy-MM-dd HH:mm:ss. */
    static JSONObject messageEntry(JSONObject m, String now) {
        JSONObject e = new JSONObject(true);
        e.put("msg_id", m.getString("msgId"));
        e.put("title", m.getString("title"));
        e.put("content", m.getString("content"));
        e.put("create_date", m.getString("newMsgDate"));
        e.put("current", now);
        e.put("format", "yyyy-MM-dd HH:mm:ss");
        e.put("containerType", m.getString("containerId"));
        e.put("expired", false);
        e.put("hasExpiredEffect", false);
        e.put("land_page_id", 0);
        e.put("business_category_id", 0);
        e.put("template_id", 1);
        e.put("taskid", "");
        e.put("subName", m.getString("containerName"));
        e.put("squareIconUrl", "");
        e.put("rectangleIconUrl", "");
        e.put("subTypeId", m.getIntValue("containerId"));
        e.put("shopType", "");
        e.put("sub_id", m.getString("subCategory"));
        e.put("extra_attribute", "{}");
        return e;
    }

    /**
     * One page of the data set's messages that match (all for a null matcher), newest first: after
     * the message of body "lastMsgId" when given, else page body "page" (from 1); the messages
     * handed out are read.
     */
    static JSONArray messagePage(MallServer.Call call, java.util.function.Predicate<JSONObject> matcher) {
        JSONArray all = call.data.root.getJSONArray("messages");
        java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>();
        for (int i = 0; i < all.size(); i++) {
            if (matcher == null || matcher.test(all.getJSONObject(i))) {
                list.add(all.getJSONObject(i));
            }
        }
        list.sort((a, b) -> b.getString("newMsgDate").compareTo(a.getString("newMsgDate")));
        String last = call.str("lastMsgId", "");
        int from = (Math.max(call.num("page", 1), 1) - 1) * MESSAGE_PAGE;
        if (!last.isEmpty()) {
            from = 0;
            for (int i = 0; i < list.size(); i++) {
                if (last.equals(list.get(i).getString("msgId"))) {
                    from = i + 1;
                }
            }
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JSONArray out = new JSONArray();
        for (int i = from; i < list.size() && i < from + MESSAGE_PAGE; i++) {
            list.get(i).put("read", true);
            out.add(messageEntry(list.get(i), now));
        }
        return out;
    }

    /**
     * A box's messages: the data set's messages of containerId body "subTypeId" (the box's
     * category) and subCategory body "subId" (any when empty), a page as messagePage:
     * subscriptionMsgs [MessageEntry], logined 1.
     */
    static JSONObject subMessages(MallServer.Call call) {
        String category = call.str("subTypeId", "");
        String sub = call.str("subId", "");
        JSONObject o = MallServer.ok();
        o.put("subscriptionMsgs", messagePage(call, m -> category.equals(m.getString("containerId"))
                && (sub.isEmpty() || sub.equals(m.getString("subCategory")))));
        o.put("logined", 1);
        return o;
    }

    /** The subscription tab: the messages of every box, a page as messagePage: subMsgs [MessageEntry]. */
    static JSONObject subMessageTab(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("subMsgs", messagePage(call, null));
        return o;
    }

    /**
     * The user's message settings, kept on the data set's user (made on first use): userSubList,
     * one channel {type (containerId), name, isSubcribe 1} per container of the messages, and
     * the quiet hours startTime / endTime (0 / 0: none).
     */
    static JSONObject messageSettings(MallData data) {
        JSONObject settings = data.user().getJSONObject("messageSettings");
        if (settings == null) {
            JSONArray channels = new JSONArray();
            JSONArray messages = data.root.getJSONArray("messages");
            for (int i = 0; i < messages.size(); i++) {
                JSONObject m = messages.getJSONObject(i);
                if (MallData.find(channels, "type", m.getString("containerId")) == null) {
                    JSONObject channel = new JSONObject(true);
                    channel.put("type", m.getString("containerId"));
                    channel.put("name", m.getString("containerName"));
                    channel.put("isSubcribe", 1);
                    channels.add(channel);
                }
            }
            settings = new JSONObject(true);
            settings.put("userSubList", channels);
            settings.put("startTime", 0);
            settings.put("endTime", 0);
            data.user().put("messageSettings", settings);
        }
        return settings;
    }

    /** The settings page (body "devicetoken" is not needed): userSubList, startTime, endTime as messageSettings keeps them. */
    static JSONObject messageSetting(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.putAll(messageSettings(call.data));
        return o;
    }

    /** The settings page's switch: channel body "containerType" gets isSubcribe body "isSub" (1 / 0); code "1" for an unknown channel. */
    static JSONObject modifySubscription(MallServer.Call call) {
        JSONObject channel = MallData.find(messageSettings(call.data).getJSONArray("userSubList"), "type", call.str("containerType", ""));
        if (channel == null) {
            return MallServer.error("1", "unknown channel");
        }
        channel.put("isSubcribe", call.num("isSub", 0) == 1 ? 1 : 0);
        return MallServer.ok();
    }

    /**
     * The personal pages' entries (the data set's showItems) of body "type" (all without one):
     * subItemList [{name, description, icon, url, functionId, group}], in the data set's order.
     */
    static JSONObject showItems(MallServer.Call call) {
        String type = call.str("type", null);
        JSONArray list = new JSONArray();
        JSONArray all = call.data.root.getJSONArray("showItems");
        for (int i = 0; i < all.size(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (type == null || type.equals(item.getString("type"))) {
                JSONObject out = (JSONObject) item.clone();
                out.remove("type");
                list.add(out);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("subItemList", list);
        return o;
    }

    /** The function id popularizeInvite hands the page for its submit. */
    static final String PROMOTION_SUBMIT = "popularizeSubmit";

    /**
     * The promotion (invite code) page from the data set's promotion: result {title, des {imgUrl,
     * words [{word, adword}]}, extraText (the inviter bound, if any), submitFunctionId}; no
     * sec_comp (no verify image).
     */
    static JSONObject promotion(MallServer.Call call) {
        JSONObject promotion = call.data.root.getJSONObject("promotion");
        JSONObject des = new JSONObject(true);
        des.put("imgUrl", promotion.getString("imgUrl"));
        des.put("words", promotion.getJSONArray("words"));
        JSONObject result = new JSONObject(true);
        result.put("title", promotion.getString("title"));
        result.put("des", des);
        String bound = promotion.getString("boundCode");
        result.put("extraText", bound == null ? "" : "已绑定邀请码 " + bound);
        result.put("submitFunctionId", PROMOTION_SUBMIT);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * Binds the user to the invite code of body "popularizeId" (one of the promotion's codes):
     * subcode "0" with popuTips {tip1 (the code), tip2}; "1" with tip when a code is already bound
     * (the page reloads); "4" with tip for an empty or unknown code (shown as a toast).
     */
    static JSONObject promotionSubmit(MallServer.Call call) {
        JSONObject promotion = call.data.root.getJSONObject("promotion");
        String code = call.str("popularizeId", "").trim();
        JSONObject o = MallServer.ok();
        if (promotion.getString("boundCode") != null) {
            o.put("subcode", "1");
            o.put("tip", "您已绑定过邀请码");
        } else if (code.isEmpty() || !promotion.getJSONArray("codes").contains(code)) {
            o.put("subcode", "4");
            o.put("tip", code.isEmpty() ? "请输入邀请码" : "邀请码不存在");
        } else {
            promotion.put("boundCode", code);
            JSONObject tips = new JSONObject(true);
            tips.put("tip1", code);
            tips.put("tip2", "绑定成功");
            o.put("subcode", "0");
            o.put("popuTips", tips);
        }
        return o;
    }

    /**
     * A page of the user's coupons in the state asked for (the data set's "coupons"; "state" used or
     * expired, none for the usable ones; productCouponList: the usable product coupons, those
     * with a wareId, which couponList leaves out), body page (from 1) and pageSize (10):
     * FUNCTIONID [{id, faceValue, amountMoney, typeDescription, fromTime, endTime, scope, batchId,
     * isNew (taken and not listed yet), willExpire and deadLineDay (ends within DEADLINE_DAYS)}];
     * a page shorter than pageSize is the last one. With body couponType "N" (new) or "D" (ending
     * soon), position: the place of the first such coupon in the list (-1: none).
     */
    static JSONObject coupons(MallServer.Call call, String functionId, String state) {
        int pageSize = Math.max(1, call.num("pageSize", 10));
        int from = (Math.max(1, call.num("page", 1)) - 1) * pageSize;
        JSONArray all = call.data.root.getJSONArray("coupons");
        JSONArray page = new JSONArray();
        int seen = 0;
        boolean products = "productCouponList".equals(functionId);
        String filter = call.str("couponType", null);
        int position = -1;
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (!java.util.Objects.equals(state, c.getString("state")) || state == null && products != c.containsKey("wareId")) {
                continue;
            }
            long days = daysLeft(c.getString("endTime"));
            boolean willExpire = state == null && days >= 0 && days <= DEADLINE_DAYS;
            if (position < 0 && ("N".equals(filter) && c.getBooleanValue("isNew") || "D".equals(filter) && willExpire)) {
                position = seen;
            }
            if (seen++ < from || page.size() >= pageSize) {
                continue;
            }
            JSONObject out = new JSONObject(true);
            out.put("id", c.getString("couponId"));
            out.put("faceValue", c.getString("discount"));
            out.put("amountMoney", c.getString("quota"));
            out.put("typeDescription", c.getString("name"));
            out.put("fromTime", c.getString("fromTime"));
            out.put("endTime", c.getString("endTime"));
            out.put("scope", c.getString("name"));
            out.put("batchId", c.getString("batchId"));
            out.put("isNew", c.getBooleanValue("isNew"));
            out.put("willExpire", willExpire);
            out.put("deadLineDay", willExpire ? (days == 0 ? "今天到期" : days + "天后到期") : "");
            // listed once: no longer new
            c.remove("isNew");
            page.add(out);
        }
        JSONObject o = MallServer.ok();
        o.put(functionId, page);
        if (filter != null) {
            o.put("position", position);
        }
        return o;
    }

    static final int DEADLINE_DAYS = 3;

    /** Whole days from today to the day endTime ("yyyy.MM.dd"), negative once past; -1 when unreadable. */
    static long daysLeft(String endTime) {
        try {
            return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                    java.time.LocalDate.parse(endTime, java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd")));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** How many of the user's coupons are usable, used and expired: {unusedCount, usedCount, expiredCount}. */
    static JSONObject couponCount(MallServer.Call call) {
        int unused = 0, used = 0, expired = 0;
        JSONArray all = call.data.root.getJSONArray("coupons");
        for (int i = 0; all != null && i < all.size(); i++) {
            String state = all.getJSONObject(i).getString("state");
            if ("used".equals(state)) {
                used++;
            } else if ("expired".equals(state)) {
                expired++;
            } else {
                unused++;
            }
        }
        JSONObject o = MallServer.ok();
        o.put("unusedCount", unused);
        o.put("usedCount", used);
        o.put("expiredCount", expired);
        return o;
    }

    /** How many usable product coupons the user holds (see coupons): count. */
    static JSONObject productCouponCount(MallServer.Call call) {
        int count = 0;
        JSONArray all = call.data.root.getJSONArray("coupons");
        for (int i = 0; i < all.size(); i++) {
            count += all.getJSONObject(i).getString("state") == null && all.getJSONObject(i).containsKey("wareId") ? 1 : 0;
        }
        JSONObject o = MallServer.ok();
        o.put("count", count);
        return o;
    }

    /** fetchNum (the coupons of activities waiting to be fetched, the data set's couponFetches) and couponRule (the data set's: batchDelete, description, myWhiteCoupon, code). */
    static JSONObject exchangeCount(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("fetchNum", call.data.root.getJSONArray("couponFetches").size());
        o.put("couponRule", call.data.root.getJSONObject("couponRule"));
        return o;
    }

    /** The user's coupons whose ids (couponId) are in body "couponIds"; null when one is unknown or the list is empty. */
    static JSONArray chosenCoupons(MallServer.Call call) {
        JSONArray ids = call.body.getJSONArray("couponIds");
        JSONArray chosen = new JSONArray();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject c = MallData.find(call.data.root.getJSONArray("coupons"), "couponId", ids.getString(i));
            if (c == null) {
                return null;
            }
            chosen.add(c);
        }
        return chosen.isEmpty() ? null : chosen;
    }

    /** Deletes the user's coupons of body "couponIds": code "0" with message; code "1" when one is unknown. */
    static JSONObject deleteCoupons(MallServer.Call call) {
        JSONArray chosen = chosenCoupons(call);
        if (chosen == null) {
            return MallServer.error("1", "优惠券不存在");
        }
        call.data.root.getJSONArray("coupons").removeAll(chosen);
        JSONObject user = call.data.user();
        for (int i = 0; i < chosen.size(); i++) {
            if (chosen.getJSONObject(i).getString("state") == null) {
                user.put("couponNum", Math.max(0, user.getIntValue("couponNum") - 1));
            }
        }
        JSONObject o = MallServer.ok();
        o.put("message", "已删除" + chosen.size() + "张优惠券");
        return o;
    }

    /**
     * Trades two or more usable coupons of body "couponIds" for one: a new coupon worth their
     * discounts together, with their quotas together as its quota, ending with the one that
     * ends first; they leave the user's coupons and it joins them. convertibleCoupon {batchId,
     * amountMoney, faceValue, typeDescription, fromTime, endTime, category, limit, key, roleId,
     * receiveUrl}; code "1" with message (and no convertibleCoupon) otherwise.
     */
    static JSONObject exchangeCoupons(MallServer.Call call) {
        JSONArray chosen = chosenCoupons(call);
        boolean usable = chosen != null && chosen.size() >= 2;
        for (int i = 0; usable && i < chosen.size(); i++) {
            usable = chosen.getJSONObject(i).getString("state") == null;
        }
        if (!usable) {
            return MallServer.error("1", "请选择两张以上可用的优惠券");
        }
        java.math.BigDecimal discount = java.math.BigDecimal.ZERO;
        java.math.BigDecimal quota = java.math.BigDecimal.ZERO;
        String end = null;
        for (int i = 0; i < chosen.size(); i++) {
            JSONObject c = chosen.getJSONObject(i);
            discount = discount.add(new java.math.BigDecimal(c.getString("discount")));
            quota = quota.add(new java.math.BigDecimal(c.getString("quota")));
            end = end == null || c.getString("endTime").compareTo(end) < 0 ? c.getString("endTime") : end;
        }
        JSONArray coupons = call.data.root.getJSONArray("coupons");
        coupons.removeAll(chosen);
        JSONObject c = new JSONObject(true);
        c.put("couponId", call.data.nextId("coupon"));
        c.put("name", "满" + quota.toPlainString() + "减" + discount.toPlainString());
        c.put("quota", quota.toPlainString());
        c.put("discount", discount.toPlainString());
        c.put("fromTime", new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date()));
        c.put("endTime", end);
        c.put("isNew", true);
        coupons.add(c);
        JSONObject user = call.data.user();
        user.put("couponNum", user.getIntValue("couponNum") - chosen.size() + 1);
        JSONObject out = new JSONObject(true);
        out.put("batchId", c.getString("couponId"));
        out.put("amountMoney", c.getString("quota"));
        out.put("faceValue", c.getString("discount"));
        out.put("typeDescription", "东券");
        out.put("fromTime", c.getString("fromTime"));
        out.put("endTime", end);
        out.put("category", "全品类");
        out.put("limit", c.getString("name"));
        out.put("key", "");
        out.put("roleId", "");
        out.put("receiveUrl", "");
        JSONObject o = MallServer.ok();
        o.put("convertibleCoupon", out);
        return o;
    }

    /** The coupons of activities waiting to be fetched (the data set's couponFetches), paged by page (from 1) and pageSize (10): couponFetchList [{actId, actName, couponId, beginTime, endTime}]. */
    static JSONObject fetchList(MallServer.Call call) {
        int size = Math.max(1, call.num("pageSize", 10));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        JSONArray all = call.data.root.getJSONArray("couponFetches");
        JSONArray page = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            JSONObject f = all.getJSONObject(i);
            JSONObject out = new JSONObject(true);
            for (String key : new String[] {"actId", "actName", "couponId", "beginTime", "endTime"}) {
                out.put(key, f.getString(key));
            }
            page.add(out);
        }
        JSONObject o = MallServer.ok();
        o.put("couponFetchList", page);
        return o;
    }

    /** A captcha (see CouponHandler.captcha) for fetching a coupon, kept for body "bsid": captcha. */
    static JSONObject fetchCaptcha(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("captcha", CouponHandler.captcha(call.data, "bsid:" + call.str("bsid", "")));
        return o;
    }

    /**
     * Fetches the coupon of an activity (the couponFetches entry whose couponId is body "couponId",
     * else whose actId is body "outerId") with body "code", the captcha made for body "bsid":
     * it leaves couponFetches and joins the user's coupons. code "0" with message; "1" for a
     * wrong captcha, "2" for an unknown activity coupon, each with message.
     */
    static JSONObject bindCoupon(MallServer.Call call) {
        JSONArray fetches = call.data.root.getJSONArray("couponFetches");
        JSONObject f = MallData.find(fetches, "couponId", call.str("couponId", null));
        f = f != null ? f : MallData.find(fetches, "actId", call.str("outerId", null));
        if (!CouponHandler.checkCaptcha(call.data, "bsid:" + call.str("bsid", ""), call.str("code", null))) {
            return MallServer.error("1", "验证码错误");
        }
        if (f == null) {
            return MallServer.error("2", "该活动的优惠券不存在或已领取");
        }
        fetches.remove(f);
        JSONObject c = new JSONObject(true);
        c.put("couponId", call.data.nextId("coupon"));
        c.put("name", f.getString("name"));
        c.put("quota", f.getString("quota"));
        c.put("discount", f.getString("discount"));
        c.put("fromTime", f.getString("beginTime"));
        c.put("endTime", f.getString("endTime"));
        c.put("isNew", true);
        call.data.root.getJSONArray("coupons").add(c);
        call.data.user().put("couponNum", call.data.user().getIntValue("couponNum") + 1);
        JSONObject o = MallServer.ok();
        o.put("message", "领取成功");
        return o;
    }

    /** The help page's items (HelpItem, the data set's helpItems, for this client: client containing "android", enabled): feedBackList [[items]]. */
    static JSONObject helpItems(MallServer.Call call) {
        JSONArray items = new JSONArray();
        JSONArray all = call.data.root.getJSONArray("helpItems");
        for (int i = 0; i < all.size(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.getIntValue("enable") == 1 && item.getString("client").contains("android")) {
                items.add(item);
            }
        }
        JSONArray list = new JSONArray();
        list.add(items);
        JSONObject o = MallServer.ok();
        o.put("feedBackList", list);
        return o;
    }

    /**
     * The channels the user browses often (ChannelResponse): channelList [{labelImage, labelName,
     * channelNumber, isHasRedDot, protocol {des, params}}] of the data set's channels, the most
     * visited first (see channelVisited); code 0, testId.
     */
    static JSONObject channels(MallServer.Call call) {
        java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>();
        JSONArray all = call.data.root.getJSONArray("channels");
        for (int i = 0; i < all.size(); i++) {
            list.add(all.getJSONObject(i));
        }
        list.sort((a, b) -> b.getIntValue("visits") - a.getIntValue("visits"));
        JSONArray out = new JSONArray();
        for (JSONObject c : list) {
            JSONObject e = (JSONObject) c.clone();
            e.remove("visits");
            out.add(e);
        }
        JSONObject o = MallServer.ok();
        o.put("channelList", out);
        o.put("testId", "");
        return o;
    }

    /**
     * The channel of body "channelNumber" was opened (body "operate" 1): one visit more and its red
     * dot off. EliminateRedDot: isSuccess, code "0" / "1" (unknown channel), message.
     */
    static JSONObject channelVisited(MallServer.Call call) {
        JSONObject c = MallData.find(call.data.root.getJSONArray("channels"), "channelNumber", call.str("channelNumber", null));
        if (c == null) {
            JSONObject o = MallServer.error("1", "频道不存在");
            o.put("isSuccess", false);
            return o;
        }
        if (call.num("operate", 1) == 1) {
            c.put("visits", c.getIntValue("visits") + 1);
        }
        c.put("isHasRedDot", false);
        JSONObject o = MallServer.ok();
        o.put("isSuccess", true);
        o.put("message", "");
        return o;
    }

    /**
     * The user read the channel of body "channel" ("message": the data set's messages) up to body
     * "timeStamp" (ms): the messages sent until then are read. timeStamp (the one recorded); code
     * "1" for another channel.
     */
    static JSONObject messagesRead(MallServer.Call call) {
        if (!"message".equals(call.str("channel", null))) {
            return MallServer.error("1", "unknown channel");
        }
        long time = Long.parseLong(call.str("timeStamp", "0"));
        String until = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(time));
        JSONArray messages = call.data.root.getJSONArray("messages");
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if (m.getString("newMsgDate").compareTo(until) <= 0) {
                m.put("read", true);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("timeStamp", time);
        return o;
    }

    /**
     * The user's conversations with shops (VenderMessage), one a vendor of the data set's
     * venderMessages, newest first: venderList [{venderId, venderName (the shop's), venderType
     * "1", content and time (the newest message's), iconUrl (the shop's logo), count (unread)}].
     */
    static JSONObject venderMessages(MallServer.Call call) {
        JSONArray all = call.data.root.getJSONArray("venderMessages");
        java.util.Map<String, JSONObject> byVender = new java.util.LinkedHashMap<String, JSONObject>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject m = all.getJSONObject(i);
            JSONObject v = byVender.get(m.getString("venderId"));
            if (v == null) {
                JSONObject shop = MallData.find(call.data.root.getJSONArray("shops"), "venderId", m.getString("venderId"));
                v = new JSONObject(true);
                v.put("venderId", m.getString("venderId"));
                v.put("venderName", shop == null ? "" : shop.getString("shopName"));
                v.put("venderType", "1");
                v.put("content", "");
                v.put("time", "");
                v.put("iconUrl", shop == null ? "" : shop.getString("logo"));
                v.put("count", 0);
                byVender.put(m.getString("venderId"), v);
            }
            if (m.getString("time").compareTo(v.getString("time")) > 0) {
                v.put("content", m.getString("content"));
                v.put("time", m.getString("time"));
            }
            v.put("count", v.getIntValue("count") + (m.getBooleanValue("read") ? 0 : 1));
        }
        java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>(byVender.values());
        list.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        JSONObject o = MallServer.ok();
        o.put("venderList", new JSONArray(new java.util.ArrayList<Object>(list)));
        return o;
    }

    /** Deletes the conversation with the vendor of body "venderId" (its venderMessages): result "1", "0" when there was none. */
    static JSONObject deleteVenderMessages(MallServer.Call call) {
        String vender = call.str("venderId", null);
        JSONArray all = call.data.root.getJSONArray("venderMessages");
        boolean removed = all.removeIf(m -> ((JSONObject) m).getString("venderId").equals(vender));
        JSONObject o = MallServer.ok();
        o.put("result", removed ? "1" : "0");
        return o;
    }
}
