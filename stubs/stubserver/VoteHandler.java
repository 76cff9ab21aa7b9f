/*
 * Part of the stand-in server (see MallServer): the activity page's vote floor (template "vote" in mall-data.json's
 * activityAdFloors: its config names voteId and encodeVoteKey, its voteActivity the options). A vote (babelVote: voteId,
 * encodeVoteKey, voteItemId) counts once an option for the signed-in user (kept in voteRecords) and takes one of the
 * votes left (voteActivity's chanceNum, which the floor shows): the option's voteCount and its flexibleData's count label
 * go up, its voteStatus becomes "1"; refused with errorCode 1 (no such vote or option), 2 (voted for it already), 3 (the
 * vote is not open, activityStatus not "0") or 4 (no vote left).
 * The prize record (babelVotePrizeRecord) lists the winnerList's awards of the user's pin, or says none was won.
 * The free-style product floor (template "custom_product_flexible" in activityAdFloors, its "elements") gets the
 * activity's products (freelyWares), each with the flexibleData that its elements read: name, pic, price (mPrice,
 * cPrice) and the button's text.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class VoteHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("babelVote", VoteHandler::vote);
        handlers.put("babelVotePrizeRecord", VoteHandler::prizeRecord);
    }

    static JSONObject voteFloor(MallServer.Call call) {
        JSONObject pages = call.data.root.getJSONObject("activityAdFloors");
        for (String activityId : pages.keySet()) {
            for (Object floor : pages.getJSONArray(activityId)) {
                JSONObject config = ((JSONObject) floor).getJSONObject("config");
                if ("vote".equals(((JSONObject) floor).getString("template")) && config != null
                        && config.getString("voteId").equals(call.str("voteId", null))
                        && config.getString("encodeVoteKey").equals(call.str("encodeVoteKey", null))) {
                    return (JSONObject) floor;
                }
            }
        }
        return null;
    }

    static JSONObject vote(MallServer.Call call) {
        JSONObject floor = voteFloor(call);
        JSONObject option = null;
        JSONObject activity = floor == null ? null : floor.getJSONObject("voteActivity");
        for (int i = 0; activity != null && i < activity.getJSONArray("voteItemList").size(); i++) {
            JSONObject item = activity.getJSONArray("voteItemList").getJSONObject(i);
            if (item.getString("voteItemId").equals(call.str("voteItemId", null))) {
                option = item;
            }
        }
        JSONObject o = MallServer.ok();
        JSONArray records = MovieHandler.list(call.data, "voteRecords");
        String record = call.str("voteId", "") + ":" + call.str("voteItemId", "");
        if (option == null) {
            o.put("errorCode", "1");
            o.put("errorMessage", "投票选项不存在");
        } else if (records.contains(record)) {
            o.put("errorCode", "2");
            o.put("errorMessage", "您已为该选项投过票");
        } else if (!"0".equals(activity.getString("activityStatus"))) {
            o.put("errorCode", "3");
            o.put("errorMessage", "投票已结束");
        } else if (activity.getIntValue("chanceNum") <= 0) {
            o.put("errorCode", "4");
            o.put("errorMessage", "投票次数已用完");
        } else {
            records.add(record);
            activity.put("chanceNum", String.valueOf(activity.getIntValue("chanceNum") - 1));
            int count = option.getIntValue("voteCount") + 1;
            option.put("voteCount", String.valueOf(count));
            JSONObject flexible = JSON.parseObject(option.getString("flexibleData"));
            flexible.put("itemVoteCount", "当前票数：" + count);
            flexible.put("voteStatus", "1");
            option.put("flexibleData", flexible.toJSONString());
            o.put("errorCode", "0");
            o.put("errorMessage", "投票成功");
            o.put("voteStatus", "1");
            o.put("chanceNum", activity.getString("chanceNum"));
        }
        return o;
    }

    static JSONObject prizeRecord(MallServer.Call call) {
        JSONObject floor = voteFloor(call);
        JSONArray lotteries = new JSONArray();
        JSONArray winners = floor == null ? null : floor.getJSONObject("voteActivity").getJSONArray("winnerList");
        String pin = call.data.root.getJSONObject("user").getString("pin");
        for (int i = 0; winners != null && i < winners.size(); i++) {
            if (pin.equals(winners.getJSONObject(i).getString("pin"))) {
                JSONObject lottery = new JSONObject(true);
                lottery.put("awardName", winners.getJSONObject(i).getString("awardName"));
                lotteries.add(lottery);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("voteLotterys", lotteries);
        if (lotteries.isEmpty()) {
            o.put("errorMessage", "很遗憾，您未中奖");
        }
        return o;
    }

    static JSONArray freelyWares(JSONArray products, String groupId) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject product = (JSONObject) products.getJSONObject(i).clone();
            JSONObject price = new JSONObject(true);
            price.put("mPrice", product.getString("pPrice"));
            price.put("cPrice", product.getString("pcpPrice"));
            JSONObject button = new JSONObject(true);
            button.put("txt", "加购");
            JSONObject flexible = new JSONObject(true);
            flexible.put("name", product.getString("name"));
            flexible.put("pic", product.getString("pictureUrl"));
            flexible.put("price", price.toJSONString());
            flexible.put("btn", button.toJSONString());
            product.put("flexibleData", flexible);
            list.add(product);
        }
        JSONObject group = new JSONObject(true);
        group.put("groupId", groupId);
        group.put("groupInfoList", list);
        JSONArray wares = new JSONArray();
        wares.add(group);
        return wares;
    }
}
