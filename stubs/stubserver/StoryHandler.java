/*
 * Part of the stand-in server (see MallServer): the story library (com.jd.lib.story) pages.
 * The data set's stories ({storyId, body, pubUserId, pubUserName, pubDate (millis), praiseCnt, commentCnt, isTop,
 * topicId, wareIds, images: the story's picture of each product}) with their products drawn from the data set's
 * products, and its storyTopics.
 * getStoryList: the first load ("firstload") gives the pinned stories as topStoryList and the newest others as
 * storyInfoList; later pages the stories published before refStoryPubDate. getTopicList: the topics as themeList.
 * getTopicStoryList: a topic's stories, newest first, before offSet (a pubDate; "1" is the first page).
 * masterWareList: the shelf, one row per product of each story, newest first, after offSet ("dataScore:wareId").
 * doMasterWareAction: opType "P" praises a shelf row, "UP" withdraws it; answers the row's praiseCnt.
 * doStoryAction: opType "P" likes a story for the signed-in user (kept in the story's praisers {userId, nickName,
 * imgURL, userPraiseDate}, praiseCnt counts them in), "UP" withdraws the like, "D" deletes the user's own story;
 * signed out it answers storyCode "3", so the app asks for a sign-in. getStoryActionCount: the story's praiseCnt as
 * cnt and its newest userNum praisers as userInfoList. A story shows isPraise "1" to a user who likes it.
 * commentList: a story's comments (storyComments {storyId, commentIndex, nickName, body, pubDate, pubUserId}) before
 * refCommentId, oldest first, the last num of them, with the story's commentCnt; pubComment adds the signed-in user's
 * comment (deletable by them; signed out it is refused, as the page asks for a sign-in) and deleteComment removes one, both answering the new commentCnt.
 * userInfo: the signed-in user's story account ({userId: the user's pin, userType and noteInfo of storyUser}).
 * pubStory: adds the body and the chosen products (wareListInfo of {wareId, imgURL}; the user's own photos, wareId "",
 * are not kept) as the user's newest story.
 * getWareList: the user's products for the story editor's product picker from the sources asked (comma-separated
 * letters: A favorites, H the browsed wareIds that the app sends, C the cart, O the orders), each product once, as
 * wareInfoList {wareId, imgURL (the product's imageurl, else "ware/<wareId>.jpg" like the stories' images),
 * dateScore (its place in the list), source}, num of them after the place offSet.
 * userHomePage: a user's home (UC: the story's pubUserId; empty is the signed-in user) as userInfo {userId, nickName,
 * isSelfPage, pubCnt, praisedCnt: the sum of the stories' praiseCnt} and, for storyType "userfirstload" and
 * "userpub", the user's stories as storyInfoList, newest first, num of them before refStoryPubDate; the praised
 * stories' first load ("userpraisefirstload") the stories that the user likes (doStoryAction), newest first.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StoryHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("getStoryList", StoryHandler::storyList);
        handlers.put("getTopicList", StoryHandler::topicList);
        handlers.put("getTopicStoryList", StoryHandler::topicStoryList);
        handlers.put("masterWareList", StoryHandler::masterWareList);
        handlers.put("doMasterWareAction", StoryHandler::praiseWare);
        handlers.put("doStoryAction", StoryHandler::storyAction);
        handlers.put("getStoryActionCount", StoryHandler::actionCount);
        handlers.put("pubStory", StoryHandler::publish);
        handlers.put("userInfo", StoryHandler::userInfo);
        handlers.put("commentList", StoryHandler::commentList);
        shared(handlers, "pubComment", StoryHandler::pubComment);
        shared(handlers, "deleteComment", StoryHandler::deleteComment);
        handlers.put("getWareList", StoryHandler::wareList);
        handlers.put("userHomePage", StoryHandler::userHomePage);
    }

    static JSONObject ok() {
        JSONObject o = MallServer.ok();
        o.put("storyCode", "0");
        return o;
    }

    /** The stories, newest first. */
    static List<JSONObject> stories(MallServer.Call call) {
        JSONArray all = call.data.root.getJSONArray("stories");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < all.size(); i++) {
            list.add(all.getJSONObject(i));
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("pubDate"), a.getLongValue("pubDate")));
        return list;
    }

    /** A story as the app reads it, with its products as wareInfoList. */
    static JSONObject story(MallServer.Call call, JSONObject s) {
        JSONObject o = new JSONObject(true);
        for (String key : new String[] {"storyId", "body", "pubUserId", "pubUserName", "pubDate", "praiseCnt", "commentCnt", "isTop"}) {
            o.put(key, s.getString(key));
        }
        o.put("isPraise", call.pin != null && praiser(s, call.pin) != null ? "1" : "0");
        JSONArray wares = new JSONArray();
        JSONArray ids = s.getJSONArray("wareIds");
        JSONArray images = s.getJSONArray("images");
        for (int i = 0; i < ids.size(); i++) {
            JSONObject p = call.data.product(ids.getString(i));
            if (p != null) {
                JSONObject w = new JSONObject(true);
                w.put("wareId", p.getString("wareId"));
                w.put("imgUrl", images != null && i < images.size() ? images.getString(i) : p.getString("imageurl"));
                w.put("name", p.getString("wname"));
                w.put("price", p.getString("jdPrice"));
                wares.add(w);
            }
        }
        o.put("wareInfoList", wares);
        return o;
    }

    static JSONObject storyList(MallServer.Call call) {
        int num = call.num("num", 10);
        boolean first = "firstload".equals(call.str("storyType", ""));
        long before = first ? Long.MAX_VALUE : Long.parseLong(call.str("refStoryPubDate", "0"));
        JSONArray top = new JSONArray();
        JSONArray list = new JSONArray();
        for (JSONObject s : stories(call)) {
            if ("1".equals(s.getString("isTop"))) {
                if (first) {
                    top.add(story(call, s));
                }
            } else if (s.getLongValue("pubDate") < before && list.size() < num) {
                list.add(story(call, s));
            }
        }
        JSONObject o = ok();
        o.put("topStoryList", top);
        o.put("storyInfoList", list);
        return o;
    }

    static JSONObject topicList(MallServer.Call call) {
        JSONObject o = ok();
        o.put("themeList", call.data.root.getJSONArray("storyTopics"));
        return o;
    }

    static JSONObject topicStoryList(MallServer.Call call) {
        String topicId = call.str("topicId", "");
        String offSet = call.str("offSet", "1");
        long before = "1".equals(offSet) ? Long.MAX_VALUE : Long.parseLong(offSet);
        int num = call.num("num", 10);
        JSONArray list = new JSONArray();
        for (JSONObject s : stories(call)) {
            if (topicId.equals(s.getString("topicId")) && s.getLongValue("pubDate") < before && list.size() < num) {
                list.add(story(call, s));
            }
        }
        JSONObject o = ok();
        o.put("storyInfoList", list);
        return o;
    }

    /** The praise count of a shelf row, kept in the data set's storyWarePraises ("storyId:wareId" -> count). */
    static JSONObject praises(MallServer.Call call) {
        JSONObject praises = call.data.root.getJSONObject("storyWarePraises");
        if (praises == null) {
            praises = new JSONObject();
            call.data.root.put("storyWarePraises", praises);
        }
        return praises;
    }

    static JSONObject masterWareList(MallServer.Call call) {
        int num = call.num("num", 20);
        String offSet = call.str("offSet", "");
        boolean started = offSet.isEmpty();
        JSONObject praises = praises(call);
        JSONArray list = new JSONArray();
        for (JSONObject s : stories(call)) {
            JSONArray wares = story(call, s).getJSONArray("wareInfoList");
            for (int i = 0; i < wares.size() && list.size() < num; i++) {
                JSONObject w = wares.getJSONObject(i);
                String score = s.getString("pubDate") + ":" + w.getString("wareId");
                if (!started) {
                    started = score.equals(offSet);
                    continue;
                }
                String key = s.getString("storyId") + ":" + w.getString("wareId");
                JSONObject row = new JSONObject(true);
                row.put("wareId", w.getString("wareId"));
                row.put("storyId", s.getString("storyId"));
                row.put("wareName", w.getString("name"));
                row.put("imgURL", w.getString("imgUrl"));
                row.put("price", w.getString("price"));
                row.put("pubUserId", s.getString("pubUserId"));
                row.put("nickName", s.getString("pubUserName"));
                row.put("praiseCnt", String.valueOf(praises.getIntValue(key)));
                row.put("praiseable", praises.containsKey(key + ":me") ? "0" : "1");
                row.put("dataScore", s.getString("pubDate"));
                list.add(row);
            }
        }
        JSONObject o = ok();
        o.put("wareInfoList", list);
        return o;
    }

    static JSONObject praiseWare(MallServer.Call call) {
        String key = call.str("storyId", "") + ":" + call.str("wareId", "");
        JSONObject praises = praises(call);
        boolean praise = "P".equals(call.str("opType", ""));
        if (praise != praises.containsKey(key + ":me")) {
            praises.put(key, praises.getIntValue(key) + (praise ? 1 : -1));
            if (praise) {
                praises.put(key + ":me", true);
            } else {
                praises.remove(key + ":me");
            }
        }
        JSONObject o = ok();
        o.put("praiseCnt", String.valueOf(praises.getIntValue(key)));
        return o;
    }

    /** The story's praisers, newest last (made at the first use). */
    static JSONArray praisers(JSONObject story) {
        JSONArray praisers = story.getJSONArray("praisers");
        if (praisers == null) {
            praisers = new JSONArray();
            story.put("praisers", praisers);
        }
        return praisers;
    }

    static JSONObject praiser(JSONObject story, String pin) {
        for (Object p : praisers(story)) {
            if (pin.equals(((JSONObject) p).getString("userId"))) {
                return (JSONObject) p;
            }
        }
        return null;
    }

    static JSONObject storyAction(MallServer.Call call) {
        JSONObject story = storyOf(call);
        JSONObject user = call.user();
        if (story == null) {
            return withCount(null);
        }
        if (user == null) {
            JSONObject o = MallServer.ok();
            o.put("storyCode", "3");
            return o;
        }
        String op = call.str("opType", "");
        JSONObject mine = praiser(story, call.pin);
        if ("P".equals(op) && mine == null) {
            JSONObject p = new JSONObject(true);
            p.put("userId", call.pin);
            p.put("nickName", user.getString("petName"));
            p.put("imgURL", "");
            p.put("userPraiseDate", String.valueOf(System.currentTimeMillis()));
            praisers(story).add(p);
            story.put("praiseCnt", String.valueOf(story.getIntValue("praiseCnt") + 1));
        } else if ("UP".equals(op) && mine != null) {
            praisers(story).remove(mine);
            story.put("praiseCnt", String.valueOf(story.getIntValue("praiseCnt") - 1));
        } else if ("D".equals(op)) {
            if (!call.pin.equals(story.getString("pubUserId"))) {
                JSONObject o = MallServer.ok();
                o.put("storyCode", "1");
                o.put("errInfo", "只能删除自己的故事");
                return o;
            }
            call.data.root.getJSONArray("stories").remove(story);
        }
        JSONObject o = ok();
        o.put("result", "0");
        return o;
    }

    static JSONObject actionCount(MallServer.Call call) {
        JSONObject story = storyOf(call);
        if (story == null) {
            return withCount(null);
        }
        JSONArray praisers = praisers(story);
        int num = call.num("userNum", 10);
        JSONArray users = new JSONArray();
        for (int i = praisers.size() - 1; i >= 0 && users.size() < num; i--) {
            users.add(praisers.get(i));
        }
        JSONObject o = ok();
        o.put("cnt", story.getIntValue("praiseCnt"));
        o.put("userInfoList", users);
        return o;
    }

    static JSONObject publish(MallServer.Call call) {
        String body = call.str("body", "").trim();
        JSONArray wares = call.body.getJSONArray("wareListInfo");
        if (body.isEmpty() || wares == null || wares.isEmpty()) {
            JSONObject o = MallServer.ok();
            o.put("storyCode", "1");
            o.put("errInfo", "请写下故事并选择商品");
            return o;
        }
        JSONArray ids = new JSONArray();
        JSONArray images = new JSONArray();
        for (int i = 0; i < wares.size(); i++) {
            JSONObject w = wares.getJSONObject(i);
            if (!w.getString("wareId").isEmpty()) {
                ids.add(w.getString("wareId"));
                images.add(w.getString("imgURL"));
            }
        }
        JSONObject user = call.data.root.getJSONObject("user");
        JSONArray all = call.data.root.getJSONArray("stories");
        JSONObject s = new JSONObject(true);
        s.put("storyId", "s" + (all.size() + 1));
        s.put("body", body);
        s.put("pubUserId", user.getString("pin"));
        s.put("pubUserName", user.getString("petName"));
        s.put("pubDate", String.valueOf(System.currentTimeMillis()));
        s.put("praiseCnt", "0");
        s.put("commentCnt", "0");
        s.put("isTop", "0");
        s.put("wareIds", ids);
        s.put("images", images);
        all.add(s);
        JSONObject o = ok();
        o.put("storyId", s.getString("storyId"));
        return o;
    }

    static JSONObject storyOf(MallServer.Call call) {
        JSONArray all = call.data.root.getJSONArray("stories");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("storyId").equals(call.str("storyId", ""))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** Answers the story's comment count (or an error when there is no such story). */
    static JSONObject withCount(JSONObject story) {
        if (story == null) {
            JSONObject o = MallServer.ok();
            o.put("storyCode", "1");
            o.put("errInfo", "故事不存在");
            return o;
        }
        JSONObject o = ok();
        o.put("commentCnt", story.getString("commentCnt"));
        return o;
    }

    static JSONObject commentList(MallServer.Call call) {
        JSONObject story = storyOf(call);
        JSONObject o = withCount(story);
        long before = Long.parseLong(call.str("refCommentId", String.valueOf(Long.MAX_VALUE)));
        String pin = call.user() == null ? null : call.user().getString("pin");
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray all = call.data.root.getJSONArray("storyComments");
        for (int i = 0; story != null && i < all.size(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("storyId").equals(story.getString("storyId")) && c.getLongValue("commentIndex") < before) {
                JSONObject item = (JSONObject) c.clone();
                item.put("canDel", c.getString("pubUserId").equals(pin) ? "1" : "0");
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare(a.getLongValue("commentIndex"), b.getLongValue("commentIndex")));
        int num = call.num("num", 30);
        o.put("commentList", new JSONArray(new ArrayList<Object>(list.subList(Math.max(0, list.size() - num), list.size()))));
        o.put("canPub", true);
        return o;
    }

    static JSONObject pubComment(MallServer.Call call) {
        JSONObject story = storyOf(call);
        String body = call.str("commentBody", "").trim();
        if (story == null || body.isEmpty()) {
            return withCount(null);
        }
        JSONObject user = call.user();
        if (user == null) {
            JSONObject o = MallServer.ok();
            o.put("storyCode", "1");
            o.put("errInfo", "请先登录");
            return o;
        }
        JSONArray all = call.data.root.getJSONArray("storyComments");
        long index = 1;
        for (int i = 0; i < all.size(); i++) {
            index = Math.max(index, all.getJSONObject(i).getLongValue("commentIndex") + 1);
        }
        JSONObject c = new JSONObject(true);
        c.put("storyId", story.getString("storyId"));
        c.put("commentIndex", String.valueOf(index));
        c.put("nickName", user.getString("petName"));
        c.put("body", body);
        c.put("pubDate", String.valueOf(System.currentTimeMillis()));
        c.put("pubUserId", user.getString("pin"));
        all.add(c);
        story.put("commentCnt", String.valueOf(story.getIntValue("commentCnt") + 1));
        JSONObject o = withCount(story);
        JSONObject info = (JSONObject) c.clone();
        info.put("canDel", "1");
        o.put("commentInfo", info);
        return o;
    }

    static JSONObject deleteComment(MallServer.Call call) {
        JSONObject story = storyOf(call);
        JSONArray all = call.data.root.getJSONArray("storyComments");
        for (int i = 0; story != null && i < all.size(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("storyId").equals(story.getString("storyId"))
                    && c.getString("commentIndex").equals(call.str("commentIndex", ""))) {
                all.remove(i);
                story.put("commentCnt", String.valueOf(story.getIntValue("commentCnt") - 1));
                break;
            }
        }
        return withCount(story);
    }

    /**
     * pubComment and deleteComment are also the ware evaluation's and the discovery comments' ids (registered
     * before): a call that names a storyId is the story service's, any other goes to the handler registered first.
     */
    private static void shared(Map<String, MallServer.Handler> handlers, String id, MallServer.Handler story) {
        MallServer.Handler other = handlers.get(id);
        handlers.put(id, other == null ? story
                : call -> call.str("storyId", "").isEmpty() ? other.handle(call) : story.handle(call));
    }

    static JSONObject userInfo(MallServer.Call call) {
        JSONObject account = call.data.root.getJSONObject("storyUser");
        JSONObject info = new JSONObject(true);
        info.put("userId", call.data.root.getJSONObject("user").getString("pin"));
        info.put("userType", account.getString("userType"));
        info.put("noteInfo", account.getString("noteInfo"));
        JSONObject o = ok();
        o.put("userInfo", info);
        return o;
    }

    static JSONObject wareList(MallServer.Call call) {
        Map<String, String> sources = new java.util.LinkedHashMap<String, String>();
        for (String letter : call.str("source", "").split(",")) {
            List<String> ids = new ArrayList<String>();
            if ("A".equals(letter)) {
                for (Object f : call.data.root.getJSONArray("favorites")) {
                    ids.add(((JSONObject) f).getString("wareId"));
                }
            } else if ("H".equals(letter)) {
                ids.addAll(java.util.Arrays.asList(call.str("wareIds", "").split(",")));
            } else if ("C".equals(letter)) {
                for (Object line : call.data.cart()) {
                    ids.add(((JSONObject) line).getString("skuId"));
                }
            } else if ("O".equals(letter)) {
                for (Object order : call.data.orders()) {
                    JSONArray wares = ((JSONObject) order).getJSONObject("orderMsg").getJSONArray("wareInfoList");
                    for (int i = 0; i < wares.size(); i++) {
                        ids.add(wares.getJSONObject(i).getString("wareId"));
                    }
                }
            }
            for (String id : ids) {
                if (call.data.product(id) != null && !sources.containsKey(id)) {
                    sources.put(id, letter);
                }
            }
        }
        String offSet = call.str("offSet", "");
        int after = offSet.isEmpty() ? 0 : Integer.parseInt(offSet);
        int num = call.num("num", 20);
        int place = 0;
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : sources.entrySet()) {
            if (++place > after && list.size() < num) {
                String image = call.data.product(e.getKey()).getString("imageurl");
                JSONObject w = new JSONObject(true);
                w.put("wareId", e.getKey());
                w.put("imgURL", image == null || image.isEmpty() ? "ware/" + e.getKey() + ".jpg" : image);
                w.put("dateScore", String.valueOf(place));
                w.put("source", e.getValue());
                list.add(w);
            }
        }
        JSONObject o = ok();
        o.put("wareInfoList", list);
        return o;
    }

    static JSONObject userHomePage(MallServer.Call call) {
        JSONObject me = call.data.root.getJSONObject("user");
        String uc = call.str("UC", "");
        String userId = uc.isEmpty() ? me.getString("pin") : uc;
        boolean pub = !call.str("storyType", "").startsWith("userpraise");
        String ref = call.str("refStoryPubDate", "");
        long before = ref.isEmpty() ? Long.MAX_VALUE : Long.parseLong(ref);
        int num = call.num("num", 10);
        String name = userId.equals(me.getString("pin")) ? me.getString("petName") : "";
        int count = 0;
        int praised = 0;
        JSONArray list = new JSONArray();
        for (JSONObject s : stories(call)) {
            boolean own = userId.equals(s.getString("pubUserId"));
            if (own) {
                count++;
                praised += s.getIntValue("praiseCnt");
                name = name.isEmpty() ? s.getString("pubUserName") : name;
            }
            if ((pub ? own : praiser(s, userId) != null) && s.getLongValue("pubDate") < before && list.size() < num) {
                list.add(story(call, s));
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("userId", userId);
        info.put("nickName", name);
        info.put("isSelfPage", userId.equals(me.getString("pin")) ? "1" : "0");
        info.put("pubCnt", String.valueOf(count));
        info.put("praisedCnt", String.valueOf(praised));
        JSONObject o = ok();
        o.put("userInfo", info);
        o.put("storyInfoList", list);
        return o;
    }
}
