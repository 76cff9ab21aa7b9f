/*
 * Part of the stand-in server (see MallServer): the discovery tab (floors with the article types,
 * the article feed, the articles of one type, likes, comments, the inventories (an article with
 * its products), the products of a tag (an article type), the article page with its comments, the
 * authors (an article's authorName is its author id): following them, the follow list, the
 * author page and its releases), the show-order list (product comments with pictures) and its
 * likes, the video-buy page (a video article with its products) and reports, from the data set's articleTypes, articles, products, productComments and
 * channelComments. Articles are listed newest first (showTime). The user's liked articles and
 * followed authors are kept in the data set: likedArticles (made at the first use), and authorFollowers, the
 * users (pins) who follow an author, this user once signed in.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class FaxianHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("jdDiscoveryFloorWithList", FaxianHandler::floors);
        handlers.put("jdDiscoveryHomeBIAtc", FaxianHandler::feed);
        handlers.put("jdDiscoveryAtcList", FaxianHandler::typeList);
        handlers.put("iLikeIt", FaxianHandler::like);
        handlers.put("discIndexBanner", FaxianHandler::indexBanner);
        handlers.put("addComment", FaxianHandler::addComment);
        handlers.put("zanComment", FaxianHandler::zanComment);
        handlers.put("deleteComment", FaxianHandler::deleteComment);
        handlers.put("jdDiscoveryInventoryList", FaxianHandler::inventoryList);
        handlers.put("jdDiscoveryInventoryDetail", FaxianHandler::inventoryDetail);
        handlers.put("discZdmTagAggList", FaxianHandler::tagProducts);
        handlers.put("jdDiscoveryArticleDetail", FaxianHandler::articleDetail);
        handlers.put("getComment", FaxianHandler::comments);
        handlers.put("discoveryFollowList", FaxianHandler::followList);
        handlers.put("jdDiscoveryAuthorPageHead", FaxianHandler::authorHead);
        handlers.put("discoveryFollow", FaxianHandler::follow);
        handlers.put("discAuthorRelaseList", FaxianHandler::authorReleases);
        handlers.put("discVideoIndex", FaxianHandler::videoIndex);
        handlers.put("jdDiscoveryShaiDanList", FaxianHandler::shaiDanList);
        handlers.put("jdDiscoveryShaiDanZan", FaxianHandler::shaiDanZan);
        handlers.put("discVideoBuy", FaxianHandler::videoBuy);
        handlers.put("discReport", FaxianHandler::report);
    }

    /** The tab's top tabs (indexBanner [{id, title}]), one per article type of the data set. */
    static JSONObject indexBanner(MallServer.Call call) {
        JSONArray banners = new JSONArray();
        JSONArray types = call.data.root.getJSONArray("articleTypes");
        for (int i = 0; i < types.size(); i++) {
            JSONObject b = new JSONObject(true);
            b.put("id", String.valueOf(types.getJSONObject(i).getIntValue("id")));
            b.put("title", types.getJSONObject(i).getString("name"));
            banners.add(b);
        }
        JSONObject o = MallServer.ok();
        o.put("indexBanner", banners);
        return o;
    }

    /**
     * The tab's head (FaxianEntity): articleType [{id, name}, with the same as categoryId,
     * categoryName for the older category page]; no floors or pits.
     */
    static JSONObject floors(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        JSONArray types = new JSONArray();
        for (Object t : call.data.root.getJSONArray("articleTypes")) {
            JSONObject type = new JSONObject(true);
            type.putAll((JSONObject) t);
            type.put("categoryId", type.get("id"));
            type.put("categoryName", type.get("name"));
            types.add(type);
        }
        o.put("articleType", types);
        o.put("floorList", call.data.root.getJSONArray("discoveryFloors"));
        o.put("homePits", new JSONArray());
        return o;
    }

    /** Articles of type typeId (0: all), newest first. */
    static JSONArray articles(MallData data, int typeId) {
        JSONArray out = new JSONArray();
        JSONArray all = data.root.getJSONArray("articles");
        for (int i = 0; i < all.size(); i++) {
            if (typeId == 0 || all.getJSONObject(i).getIntValue("typeId") == typeId) {
                out.add(all.getJSONObject(i));
            }
        }
        out.sort((a, b) -> ((JSONObject) b).getString("showTime").compareTo(((JSONObject) a).getString("showTime")));
        return out;
    }

    /** One feed item as ArticleEntity.parse reads it (type "article"). */
    static JSONObject item(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("type", "article");
        o.put("articleId", a.getString("articleId"));
        o.put("title", a.getString("title"));
        o.put("summary", a.getString("summary"));
        o.put("authorName", a.getString("authorName"));
        o.put("authorPic", a.getString("authorPic"));
        o.put("indexImage", a.getString("indexImage"));
        o.put("pageView", a.getIntValue("pageView"));
        o.put("showTime", a.getString("showTime"));
        o.put("srv", "faxian_" + a.getString("articleId"));
        return o;
    }

    /** The page "page" (from 1) of "pageSize" (default 10) items of list, as a content array. */
    static JSONArray page(MallServer.Call call, JSONArray list) {
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
            content.add(item(list.getJSONObject(i)));
        }
        return content;
    }

    static int totalPage(MallServer.Call call, JSONArray list) {
        int size = Math.max(1, call.num("pageSize", 10));
        return (list.size() + size - 1) / size;
    }

    /** The feed of all articles: content, totalPage, srv, offSetInvt (the page given). */
    static JSONObject feed(MallServer.Call call) {
        JSONArray list = articles(call.data, 0);
        JSONObject o = MallServer.ok();
        o.put("content", page(call, list));
        o.put("totalPage", totalPage(call, list));
        o.put("srv", "faxian_feed");
        o.put("offSetInvt", String.valueOf(Math.max(1, call.num("page", 1))));
        return o;
    }

    /**
     * The articles of body "typeId": content, totalPage, updatedNum (articles newer than body
     * "lastTopArticleTime"), topArticleTime / endArticleTime (newest and oldest showTime of the page).
     */
    static JSONObject typeList(MallServer.Call call) {
        JSONArray list = articles(call.data, call.num("typeId", 0));
        JSONArray content = page(call, list);
        String lastTop = call.str("lastTopArticleTime", "");
        int updated = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("showTime").compareTo(lastTop) > 0) {
                updated++;
            }
        }
        JSONObject o = MallServer.ok();
        o.put("content", content);
        o.put("totalPage", totalPage(call, list));
        o.put("updatedNum", updated);
        o.put("topArticleTime", content.isEmpty() ? lastTop : content.getJSONObject(0).getString("showTime"));
        o.put("endArticleTime", content.isEmpty() ? call.str("lastEndArticleTime", "") : content.getJSONObject(content.size() - 1).getString("showTime"));
        return o;
    }

    /** The users who follow the author (the data set's authorFollowers, made at the first use). */
    static JSONArray followerPins(MallData data, String authorId) {
        if (data.root.getJSONObject("authorFollowers") == null) {
            data.root.put("authorFollowers", new JSONObject(true));
        }
        JSONObject all = data.root.getJSONObject("authorFollowers");
        if (all.getJSONArray(authorId) == null) {
            all.put(authorId, new JSONArray());
        }
        return all.getJSONArray(authorId);
    }

    static int followers(MallData data, String authorId) {
        return followerPins(data, authorId).size();
    }

    /** Whether the signed-in user follows the author (never when signed out). */
    static boolean follows(MallServer.Call call, String authorId) {
        return call.pin != null && followerPins(call.data, authorId).contains(call.pin);
    }

    /** The authors whom the signed-in user follows, those of the newest articles first. */
    static JSONArray followedAuthors(MallServer.Call call) {
        JSONArray authors = new JSONArray();
        JSONArray all = articles(call.data, 0);
        for (int i = 0; i < all.size(); i++) {
            String authorId = all.getJSONObject(i).getString("authorName");
            if (!authors.contains(authorId) && follows(call, authorId)) {
                authors.add(authorId);
            }
        }
        return authors;
    }

    /** The data set's list named key (the user's likes), made empty at the first use. */
    static JSONArray kept(MallData data, String key) {
        if (data.root.getJSONArray(key) == null) {
            data.root.put(key, new JSONArray());
        }
        return data.root.getJSONArray(key);
    }

    /**
     * Likes (or, with body "cancel" 1 or true, unlikes) the article of body "id": data {status (0
     * done, 1 unknown article), cnt (its likes now), cancel (1 when unliked)}.
     */
    static JSONObject like(MallServer.Call call) {
        JSONObject a = MallData.find(call.data.root.getJSONArray("articles"), "articleId", call.str("id", null));
        String cancelParam = call.str("cancel", "0");
        boolean cancel = "1".equals(cancelParam) || "true".equals(cancelParam);
        JSONObject data = new JSONObject(true);
        if (a == null) {
            data.put("status", 1);
            data.put("cnt", 0);
        } else {
            JSONArray liked = kept(call.data, "likedArticles");
            if (cancel) {
                liked.remove(a.getString("articleId"));
            } else if (!liked.contains(a.getString("articleId"))) {
                liked.add(a.getString("articleId"));
            }
            a.put("likes", Math.max(0, a.getIntValue("likes") + (cancel ? -1 : 1)));
            data.put("status", 0);
            data.put("cnt", a.getIntValue("likes"));
        }
        data.put("cancel", cancel ? 1 : 0);
        JSONObject o = MallServer.ok();
        o.put("data", data);
        return o;
    }

    /**
     * The video feed: the page "page" of "pageSize" articles that hold a videoUrl, newest first, as
     * content [{id, vid, videoUrl, title, authorName, fondNum, hasFond (the user's like), commentNum}].
     */
    /**
     * The show-order list: the data set's product comments with pictures, those of body linkIds first, by page
     * (pageSize): each a page per picture and last its product (isRealRecommend), its first comments (bId
     * "shaidan", eId its id) and its likes (praiseCnt, and the user's, kept in likedShaiDan); hasMore 1 while
     * later pages remain.
     */
    static JSONObject shaiDanList(MallServer.Call call) {
        JSONArray all = call.data.root.getJSONArray("productComments");
        JSONArray linkIds = call.body.getJSONArray("linkIds");
        JSONArray shown = new JSONArray();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < all.size(); i++) {
                JSONObject c = all.getJSONObject(i);
                boolean linked = linkIds != null && linkIds.contains(c.getString("commentId"));
                if (c.getJSONArray("pictures") != null && !c.getJSONArray("pictures").isEmpty() && linked == (pass == 0)) {
                    shown.add(c);
                }
            }
        }
        JSONArray liked = kept(call.data, "likedShaiDan");
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < shown.size() && i < page * size; i++) {
            JSONObject c = shown.getJSONObject(i);
            String id = c.getString("commentId");
            JSONObject e = new JSONObject(true);
            e.put("id", id);
            e.put("authorName", c.getString("userNickName"));
            e.put("authorPic", c.getString("userImgURL"));
            e.put("mainDesc", c.getString("commentData"));
            e.put("zanNum", c.getIntValue("praiseCnt") + (liked.contains(id) ? 1 : 0));
            e.put("hasZan", liked.contains(id) ? 1 : 0);
            JSONArray skuContents = new JSONArray();
            for (Object pic : c.getJSONArray("pictures")) {
                JSONObject page1 = new JSONObject(true);
                page1.put("skuId", c.getString("sku"));
                page1.put("imgList", new JSONArray().fluentAdd(((JSONObject) pic).getString("largePicURL")));
                skuContents.add(page1);
            }
            JSONObject product = MallData.find(call.data.root.getJSONArray("products"), "wareId", c.getString("sku"));
            if (product != null) {
                JSONObject recommend = new JSONObject(true);
                recommend.put("skuId", c.getString("sku"));
                recommend.put("title", product.getString("wname"));
                recommend.put("price", product.getString("jdPrice"));
                recommend.put("imgList", new JSONArray().fluentAdd(product.getString("imageurl")));
                recommend.put("isRealRecommend", true);
                skuContents.add(recommend);
            }
            e.put("skuContents", skuContents);
            JSONArray thread = thread(call.data, "shaidan", id);
            JSONArray comments = new JSONArray();
            for (int j = 0; j < thread.size() && comments.size() < 2; j++) {
                JSONObject comment = new JSONObject(true);
                comment.put("id", thread.getJSONObject(j).getString("id"));
                comment.put("nickName", thread.getJSONObject(j).getString("nickName"));
                comment.put("content", thread.getJSONObject(j).getString("content"));
                comments.add(comment);
            }
            e.put("commentNum", thread.size());
            e.put("commentList", comments);
            JSONObject params = new JSONObject(true);
            params.put("eId", id);
            params.put("bId", "shaidan");
            params.put("channelId", "8");
            JSONObject jump = new JSONObject(true);
            jump.put("des", "faxian_comment");
            jump.put("params", params);
            e.put("jump", jump);
            list.add(e);
        }
        JSONObject o = MallServer.ok();
        o.put("shaiDanList", list);
        o.put("hasMore", page * size < shown.size() ? 1 : 0);
        return o;
    }

    /** Likes (operateType "zan") or takes back ("unzan") the user's like of show-order body id: its zanNum and hasZan. */
    static JSONObject shaiDanZan(MallServer.Call call) {
        String id = call.str("id", "");
        JSONObject c = MallData.find(call.data.root.getJSONArray("productComments"), "commentId", id);
        if (c == null) {
            JSONObject o = MallServer.ok();
            o.put("message", "晒单不存在");
            return o;
        }
        JSONArray liked = kept(call.data, "likedShaiDan");
        if ("zan".equals(call.str("operateType", ""))) {
            if (!liked.contains(id)) {
                liked.add(id);
            }
        } else {
            liked.remove(id);
        }
        JSONObject o = MallServer.ok();
        o.put("zanNum", c.getIntValue("praiseCnt") + (liked.contains(id) ? 1 : 0));
        o.put("hasZan", liked.contains(id) ? 1 : 0);
        return o;
    }

    static JSONObject videoIndex(MallServer.Call call) {
        JSONArray videos = new JSONArray();
        for (Object a : articles(call.data, 0)) {
            if (((JSONObject) a).getString("videoUrl") != null) {
                videos.add(a);
            }
        }
        JSONArray liked = kept(call.data, "likedArticles");
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * size; i < videos.size() && i < page * size; i++) {
            JSONObject a = videos.getJSONObject(i);
            String id = a.getString("articleId");
            JSONObject v = new JSONObject(true);
            v.put("id", id);
            v.put("vid", id);
            v.put("videoUrl", a.getString("videoUrl"));
            v.put("title", a.getString("title"));
            v.put("authorName", a.getString("authorName"));
            v.put("authorPic", a.getString("authorPic"));
            v.put("fondNum", String.valueOf(a.getIntValue("likes")));
            v.put("hasFond", liked.contains(id) ? 1 : 0);
            v.put("commentNum", String.valueOf(thread(call.data, "discoveryArticle", id).size()));
            content.add(v);
        }
        JSONObject o = MallServer.ok();
        o.put("content", content);
        return o;
    }

    /**
     * The video-buy page of the article of body "id" that holds a videoUrl (none: no result): result {videoInfo
     * {videoId, videoUrl, videoImg}, author {authorId, authorName, authorPic, title, hasfollowed}, products
     * [{skuId, img, title, price, desc, jump (productDetail)}] (its skuIds), paoProducts (its first product, shown
     * over the video's first 10 s), shareInfo, subPosition, hasFond (the user's like), fondNum, canReport 1,
     * canDelete 0 (the user writes no videos)}.
     */
    static JSONObject videoBuy(MallServer.Call call) {
        JSONObject a = MallData.find(call.data.root.getJSONArray("articles"), "articleId", call.str("id", null));
        JSONObject o = MallServer.ok();
        if (a == null || a.getString("videoUrl") == null) {
            return o;
        }
        String id = a.getString("articleId");
        String authorId = a.getString("authorName");
        JSONObject video = new JSONObject(true);
        video.put("videoId", id);
        video.put("videoUrl", a.getString("videoUrl"));
        video.put("videoImg", a.getString("indexImage"));
        JSONObject author = new JSONObject(true);
        author.put("authorId", authorId);
        author.put("authorName", authorId);
        author.put("authorPic", a.getString("authorPic"));
        author.put("title", a.getString("title"));
        author.put("hasfollowed", follows(call, authorId) ? 1 : 0);
        JSONArray products = new JSONArray();
        JSONArray ids = a.getJSONArray("skuIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject p = call.data.product(ids.getString(i));
            if (p != null) {
                JSONObject product = new JSONObject(true);
                product.put("skuId", p.getString("wareId"));
                product.put("img", p.getString("imageurl"));
                product.put("title", p.getString("wname"));
                product.put("price", p.getString("jdPrice"));
                product.put("desc", "加入购物车");
                JSONObject jump = new JSONObject(true);
                jump.put("des", "productDetail");
                jump.put("params", "{\"skuId\":\"" + p.getString("wareId") + "\"}");
                product.put("jump", jump);
                products.add(product);
            }
        }
        JSONArray pao = new JSONArray();
        if (!products.isEmpty()) {
            JSONObject first = (JSONObject) products.getJSONObject(0).clone();
            first.put("startTime", 0);
            first.put("endTime", 10000);
            pao.add(first);
        }
        JSONObject share = new JSONObject(true);
        share.put("title", a.getString("title"));
        share.put("summary", a.getString("summary"));
        share.put("url", "");
        share.put("img", a.getString("indexImage"));
        JSONObject result = new JSONObject(true);
        result.put("videoInfo", video);
        result.put("author", author);
        result.put("products", products);
        result.put("paoProducts", pao);
        result.put("shareInfo", share);
        result.put("subPosition", a.getIntValue("subPosition"));
        result.put("hasFond", kept(call.data, "likedArticles").contains(id) ? 1 : 0);
        result.put("fondNum", a.getIntValue("likes"));
        result.put("canReport", 1);
        result.put("canDelete", 0);
        o.put("result", result);
        return o;
    }

    /** A report of the article of body "id", kept once in reportedArticles: message 举报成功 (已举报过 the second time). */
    static JSONObject report(MallServer.Call call) {
        JSONArray reported = kept(call.data, "reportedArticles");
        String id = call.str("id", "");
        JSONObject o = MallServer.ok();
        o.put("message", reported.contains(id) ? "已举报过" : "举报成功");
        if (!reported.contains(id)) {
            reported.add(id);
        }
        return o;
    }

    static final int MAX_COMMENT_LENGTH = 500;
    static final int DAILY_COMMENTS = 20;
    static final String ANONYMOUS = "匿名用户";

    /**
     * The signed-in user's (signed out, an anonymous visitor's) comment body "content" on the thread of body "bId" / "eId" (a reply to body
     * "parentId" when given): subCode 0 with comment {id, content, avatar, nickName, timeShow,
     * firstLevelCommentId, isCommentAuthor} (CommentEntity), 81 past 500 characters, 80 past 20 comments a day, 1 with message for an
     * empty comment.
     */
    static JSONObject addComment(MallServer.Call call) {
        String content = call.str("content", "").trim();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray all = call.data.root.getJSONArray("channelComments");
        int todays = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("timeShow").startsWith(today)) {
                todays++;
            }
        }
        JSONObject o = MallServer.ok();
        if (content.isEmpty()) {
            o.put("subCode", 1);
            o.put("message", "评论内容不能为空");
        } else if (content.length() > MAX_COMMENT_LENGTH) {
            o.put("subCode", 81);
            o.put("message", "评论不能超过" + MAX_COMMENT_LENGTH + "字");
        } else if (todays >= DAILY_COMMENTS) {
            o.put("subCode", 80);
            o.put("message", "今天的评论已达上限");
        } else {
            JSONObject c = new JSONObject(true);
            c.put("id", String.valueOf(call.data.nextId("channelComment")));
            c.put("bId", call.str("bId", ""));
            c.put("eId", call.str("eId", ""));
            // a reply to the article itself (parentId its eId) is a first-level comment
            String parentId = call.str("parentId", "");
            c.put("parentId", parentId.equals(call.str("eId", "")) ? "" : parentId);
            c.put("channelId", call.str("channelId", ""));
            c.put("content", content);
            // the signed-in user's; signed out (the editors ask for no sign-in) an anonymous visitor's
            JSONObject user = call.user();
            c.put("avatar", user == null ? "" : user.getString("imgUrl"));
            c.put("nickName", user == null ? ANONYMOUS : user.getString("petName"));
            c.put("timeShow", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            all.add(c);
            o.put("subCode", 0);
            o.put("comment", shownComment(call, thread(call.data, c.getString("bId"), c.getString("eId")), c));
        }
        return o;
    }

    /**
     * Likes (or, with body "cancel" 1, unlikes) the comment of body "commentId" for the user: data
     * {status (0 done, 1 unknown comment), cnt (its zanCount now), cancel}; the comment keeps its
     * zanCount, the user's liked comments are likedComments.
     */
    static JSONObject zanComment(MallServer.Call call) {
        JSONObject c = MallData.find(call.data.root.getJSONArray("channelComments"), "id", call.str("commentId", null));
        boolean cancel = "1".equals(call.str("cancel", "0"));
        JSONObject data = new JSONObject(true);
        if (c == null) {
            data.put("status", 1);
            data.put("cnt", 0);
        } else {
            JSONArray liked = kept(call.data, "likedComments");
            boolean had = liked.remove(c.getString("id"));
            if (!cancel) {
                liked.add(c.getString("id"));
            }
            c.put("zanCount", Math.max(0, c.getIntValue("zanCount") + (cancel ? (had ? -1 : 0) : (had ? 0 : 1))));
            data.put("status", 0);
            data.put("cnt", c.getIntValue("zanCount"));
        }
        data.put("cancel", cancel ? 1 : 0);
        JSONObject o = MallServer.ok();
        o.put("data", data);
        return o;
    }

    /** Deletes the user's comment of body "commentId": subCode 0, or 1 with message when it is no comment of the user's. */
    static JSONObject deleteComment(MallServer.Call call) {
        JSONArray all = call.data.root.getJSONArray("channelComments");
        JSONObject c = MallData.find(all, "id", call.str("commentId", null));
        JSONObject o = MallServer.ok();
        if (c == null || call.user() == null || !call.user().getString("petName").equals(c.getString("nickName"))) {
            o.put("subCode", 1);
            o.put("message", "评论不存在");
        } else {
            all.remove(c);
            o.put("subCode", 0);
        }
        return o;
    }

    /** The images of the article's products (an inventory's summaryList). */
    static JSONArray productImages(MallData data, JSONObject a) {
        JSONArray images = new JSONArray();
        JSONArray ids = a.getJSONArray("skuIds");
        for (int i = 0; i < ids.size(); i++) {
            JSONObject p = data.product(ids.getString(i));
            if (p != null) {
                images.add(p.getString("imageurl"));
            }
        }
        return images;
    }

    /** An article as an inventory (a list of products) card: id, mainTitle, subTitle, desc, summaryList, author, publishTime, pageView, goodsNum. */
    static JSONObject inventoryCard(MallData data, JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.getString("articleId"));
        o.put("type", "inventory");
        o.put("mainTitle", a.getString("title"));
        o.put("subTitle", "");
        o.put("desc", a.getString("summary"));
        o.put("summaryList", productImages(data, a));
        o.put("authorPic", a.getString("authorPic"));
        o.put("authorName", a.getString("authorName"));
        o.put("publishTime", a.getString("showTime"));
        o.put("pageView", String.valueOf(a.getIntValue("pageView")));
        o.put("goodsNum", String.valueOf(a.getJSONArray("skuIds").size()));
        return o;
    }

    /**
     * The inventories (articles with their products), newest first; with body "tagId" those of that
     * article type but the one of body "detailInventoryId". Paged by "page" (from 1), 10 a page:
     * content [see inventoryCard], offSet (the index after the page), sysTime.
     */
    static JSONObject inventoryList(MallServer.Call call) {
        JSONArray list = articles(call.data, call.num("tagId", 0));
        list.remove(MallData.find(list, "articleId", call.str("detailInventoryId", null)));
        int page = Math.max(1, call.num("page", 1));
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * 10; i < list.size() && i < page * 10; i++) {
            content.add(inventoryCard(call.data, list.getJSONObject(i)));
        }
        JSONObject o = MallServer.ok();
        o.put("content", content);
        o.put("offSet", String.valueOf(Math.min(list.size(), page * 10)));
        o.put("sysTime", System.currentTimeMillis());
        return o;
    }

    /**
     * The inventory (article) of body "id": data {id, imghost "", inventoryImg, mainTitle, summary,
     * desc, author* (authorId its authorName, as the follows keep it), authorInventoryNum (the author's
     * articles), hasLiked and hasfollowed (1 when the signed-in user likes it, follows its author), skus
     * [{sku, img, title, price}], recommend [other inventories of its type, see inventoryCard],
     * tagList [its type {id, name}], followNums (the users who follow its author)}; subCode 1 when unknown.
     */
    static JSONObject inventoryDetail(MallServer.Call call) {
        JSONObject a = MallData.find(call.data.root.getJSONArray("articles"), "articleId", call.str("id", null));
        JSONObject o = MallServer.ok();
        if (a == null) {
            o.put("subCode", 1);
            return o;
        }
        JSONArray skus = new JSONArray();
        JSONArray ids = a.getJSONArray("skuIds");
        for (int i = 0; i < ids.size(); i++) {
            JSONObject p = call.data.product(ids.getString(i));
            if (p != null) {
                JSONObject sku = new JSONObject(true);
                sku.put("sku", p.getString("wareId"));
                sku.put("img", p.getString("imageurl"));
                sku.put("title", p.getString("wname"));
                sku.put("price", p.getString("jdPrice"));
                skus.add(sku);
            }
        }
        JSONArray recommend = new JSONArray();
        JSONArray same = articles(call.data, a.getIntValue("typeId"));
        int byAuthor = 0;
        JSONArray all = call.data.root.getJSONArray("articles");
        for (int i = 0; i < all.size(); i++) {
            if (a.getString("authorName").equals(all.getJSONObject(i).getString("authorName"))) {
                byAuthor++;
            }
        }
        for (int i = 0; i < same.size(); i++) {
            if (same.getJSONObject(i) != a) {
                recommend.add(inventoryCard(call.data, same.getJSONObject(i)));
            }
        }
        JSONArray tags = new JSONArray();
        JSONObject type = MallData.find(call.data.root.getJSONArray("articleTypes"), "id", a.getString("typeId"));
        if (type != null) {
            tags.add(type);
        }
        JSONObject data = new JSONObject(true);
        data.put("id", a.getString("articleId"));
        data.put("imghost", "");
        data.put("inventoryImg", a.getString("indexImage"));
        data.put("mainTitle", a.getString("title"));
        data.put("summary", a.getString("summary"));
        data.put("desc", a.getString("summary"));
        data.put("authorPic", a.getString("authorPic"));
        data.put("authorName", a.getString("authorName"));
        data.put("authorId", a.getString("authorName"));
        data.put("authorInventoryNum", String.valueOf(byAuthor));
        // the signed-in user's like and follow; signed out, neither
        boolean signedIn = call.user() != null;
        data.put("hasLiked", signedIn && kept(call.data, "likedArticles").contains(a.getString("articleId")) ? 1 : 0);
        data.put("hasfollowed", follows(call, a.getString("authorName")) ? 1 : 0);
        data.put("skus", skus);
        data.put("recommend", recommend);
        data.put("tagList", tags);
        data.put("followNums", String.valueOf(followers(call.data, a.getString("authorName"))));
        o.put("subCode", 0);
        o.put("data", data);
        return o;
    }

    /**
     * The products of the articles of type body "tagId" (newest article first, each product once,
     * the one of body "id" left out), paged by "page" (from 1) and "pageSize" (20): content [{id,
     * modelType "sku", sku, recommendTheme (its name), recommendReason (the article's summary),
     * goodsPic, likeNum (the article's likes), hasLiked 0, srv}].
     */
    static JSONObject tagProducts(MallServer.Call call) {
        JSONArray list = articles(call.data, call.num("tagId", -1));
        JSONArray found = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject a = list.getJSONObject(i);
            JSONArray ids = a.getJSONArray("skuIds");
            for (int j = 0; j < ids.size(); j++) {
                JSONObject p = call.data.product(ids.getString(j));
                if (p != null && !ids.getString(j).equals(call.str("id", null)) && MallData.find(found, "sku", ids.getString(j)) == null) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", p.getString("wareId"));
                    item.put("modelType", "sku");
                    item.put("sku", p.getString("wareId"));
                    item.put("recommendTheme", p.getString("wname"));
                    item.put("recommendReason", a.getString("summary"));
                    item.put("goodsPic", p.getString("imageurl"));
                    item.put("likeNum", a.getIntValue("likes"));
                    item.put("hasLiked", 0);
                    item.put("srv", "faxian_" + a.getString("articleId"));
                    found.add(item);
                }
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 20));
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            content.add(found.get(i));
        }
        JSONObject o = MallServer.ok();
        o.put("content", content);
        return o;
    }

    /** The comments of the thread bId / eId, oldest first. */
    static JSONArray thread(MallData data, String bId, String eId) {
        JSONArray out = new JSONArray();
        JSONArray all = data.root.getJSONArray("channelComments");
        for (int i = 0; i < all.size(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (bId.equals(c.getString("bId")) && eId.equals(c.getString("eId"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The articles whose author (authorName) is authorId, newest first. */
    static JSONArray authorArticles(MallData data, String authorId) {
        JSONArray out = new JSONArray();
        JSONArray all = articles(data, 0);
        for (int i = 0; i < all.size(); i++) {
            if (authorId.equals(all.getJSONObject(i).getString("authorName"))) {
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    /**
     * The article page of body "id": data {id, title, indexImage, imghost "", shareUrl, shareImage,
     * author* (authorId = authorName), hasfollowed, authorArticleNum, followNums (the users who
     * follow the author), description [{type 1 the summary}, {type 3 content {title, img, skuId,
     * price}} one a product], recommendSkus [{skuId, img, price, desc}], similarArticle (the other
     * articles of its type, see item), hasLiked, likeNum, subPosition (the column it is in: 1 the express
     * news), commentNum}; subCode 1 when unknown.
     */
    static JSONObject articleDetail(MallServer.Call call) {
        JSONObject a = MallData.find(call.data.root.getJSONArray("articles"), "articleId", call.str("id", null));
        JSONObject o = MallServer.ok();
        if (a == null) {
            o.put("subCode", 1);
            return o;
        }
        String authorId = a.getString("authorName");
        boolean followed = follows(call, authorId);
        JSONArray description = new JSONArray();
        JSONObject text = new JSONObject(true);
        text.put("type", 1);
        text.put("content", a.getString("summary"));
        description.add(text);
        JSONArray recommendSkus = new JSONArray();
        JSONArray ids = a.getJSONArray("skuIds");
        for (int i = 0; i < ids.size(); i++) {
            JSONObject p = call.data.product(ids.getString(i));
            if (p != null) {
                JSONObject content = new JSONObject(true);
                content.put("title", p.getString("wname"));
                content.put("img", p.getString("imageurl"));
                content.put("skuId", p.getString("wareId"));
                content.put("price", p.getString("jdPrice"));
                JSONObject floor = new JSONObject(true);
                floor.put("type", 3);
                floor.put("content", content);
                description.add(floor);
                JSONObject sku = new JSONObject(true);
                sku.put("skuId", p.getString("wareId"));
                sku.put("img", p.getString("imageurl"));
                sku.put("price", p.getString("jdPrice"));
                sku.put("desc", p.getString("wname"));
                recommendSkus.add(sku);
            }
        }
        JSONArray similar = new JSONArray();
        JSONArray same = articles(call.data, a.getIntValue("typeId"));
        for (int i = 0; i < same.size(); i++) {
            if (same.getJSONObject(i) != a) {
                similar.add(item(same.getJSONObject(i)));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("id", a.getString("articleId"));
        data.put("title", a.getString("title"));
        data.put("indexImage", a.getString("indexImage"));
        data.put("imghost", "");
        data.put("shareUrl", "");
        data.put("shareImage", a.getString("indexImage"));
        data.put("authorName", authorId);
        data.put("authorPic", a.getString("authorPic"));
        data.put("authorId", authorId);
        data.put("hasfollowed", followed ? 1 : 0);
        data.put("authorArticleNum", String.valueOf(authorArticles(call.data, authorId).size()));
        data.put("followNums", String.valueOf(followers(call.data, authorId)));
        data.put("description", description);
        data.put("recommendSkus", recommendSkus);
        data.put("similarArticle", similar);
        data.put("hasLiked", kept(call.data, "likedArticles").contains(a.getString("articleId")) ? 1 : 0);
        data.put("likeNum", a.getIntValue("likes"));
        data.put("subPosition", a.getIntValue("subPosition"));
        data.put("commentNum", thread(call.data, "discoveryArticle", a.getString("articleId")).size());
        o.put("subCode", 0);
        o.put("data", data);
        return o;
    }

    /**
     * The comments of the thread body "bId" / "eId" (the first-level ones, or with body "parentId" the
     * replies under that first-level comment, which then comes as parentComment) after the one whose id
     * is body "offset" (0: from the first), oldest first, "pageSize" (20) of them: canPub true,
     * inBlack false, commentCount (all of them), commentList [{author, avatar, content, publishTime,
     * offset (its id), and as CommentEntity: id, nickName, timeShow, bId, eId, channelId, parentId,
     * firstLevelCommentId, subCommentCount, zanCount, isZaned (the user liked it), isCommentAuthor
     * (the user wrote it)}].
     */
    static JSONObject comments(MallServer.Call call) {
        JSONArray thread = thread(call.data, call.str("bId", ""), call.str("eId", ""));
        String parentId = call.str("parentId", "");
        JSONArray list = new JSONArray();
        JSONObject o = MallServer.ok();
        for (int i = 0; i < thread.size(); i++) {
            JSONObject c = thread.getJSONObject(i);
            String level = firstLevel(thread, c);
            if (parentId.isEmpty() ? level.equals(c.getString("id")) : level.equals(parentId) && !parentId.equals(c.getString("id"))) {
                list.add(c);
            } else if (parentId.equals(c.getString("id"))) {
                o.put("parentComment", shownComment(call, thread, c));
            }
        }
        long offset = call.num("offset", 0);
        int size = Math.max(1, call.num("pageSize", 20));
        JSONArray commentList = new JSONArray();
        for (int i = 0; i < list.size() && commentList.size() < size; i++) {
            JSONObject c = list.getJSONObject(i);
            if (c.getLongValue("id") > offset) {
                commentList.add(shownComment(call, thread, c));
            }
        }
        o.put("canPub", true);
        o.put("inBlack", false);
        o.put("commentCount", list.size());
        o.put("commentList", commentList);
        return o;
    }

    /** The id of the first-level comment that comment c is under (its own id when it is one). */
    static String firstLevel(JSONArray thread, JSONObject c) {
        JSONObject at = c;
        for (int depth = 0; depth < thread.size(); depth++) {
            JSONObject parent = MallData.find(thread, "id", at.getString("parentId"));
            if (parent == null) {
                break;
            }
            at = parent;
        }
        return at.getString("id");
    }

    /** Comment c as the comment lists show it (see comments). */
    static JSONObject shownComment(MallServer.Call call, JSONArray thread, JSONObject c) {
        JSONObject item = new JSONObject(true);
        item.putAll(c);
        item.put("author", c.getString("nickName"));
        item.put("publishTime", c.getString("timeShow"));
        item.put("offset", c.getLongValue("id"));
        item.put("firstLevelCommentId", firstLevel(thread, c));
        int replies = 0;
        for (int j = 0; j < thread.size(); j++) {
            if (c.getString("id").equals(thread.getJSONObject(j).getString("parentId"))) {
                replies++;
            }
        }
        item.put("subCommentCount", replies);
        item.put("isZaned", kept(call.data, "likedComments").contains(c.getString("id")));
        item.put("isCommentAuthor", call.user() != null && call.user().getString("petName").equals(c.getString("nickName")));
        return item;
    }

    static long time(String showTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(showTime).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    static final int AUTHORS_PAGE = 10;

    /**
     * The follow list: the authors the user follows (floorType "hasFollowed"), then the others
     * ("recommend"); typeName "followList", or "recommendList" when the user follows no one. From
     * body "offSet" (an author index), 10 authors a page: itemList {type, typeName, updateCount (the
     * followed authors' articles newer than body "lastVisiteTime", ms), visiteTime (now), pageSize,
     * offSet (the index after the page), testID, itemList [{floorType, authorID, authorImg,
     * authorName, passedTime (ms since the newest article), timeText, followedCount (its followers), releaseList
     * [{id, classID, image, price "", title, tag (its type name), type 1 (an article)}, after the same as type 3 (an inventory)]}]}.
     */
    static JSONObject followList(MallServer.Call call) {
        JSONArray followed = followedAuthors(call);
        JSONArray authors = new JSONArray();
        authors.addAll(followed);
        JSONArray all = articles(call.data, 0);
        for (int i = 0; i < all.size(); i++) {
            if (!authors.contains(all.getJSONObject(i).getString("authorName"))) {
                authors.add(all.getJSONObject(i).getString("authorName"));
            }
        }
        long lastVisit;
        try {
            lastVisit = Long.parseLong(call.str("lastVisiteTime", "0"));
        } catch (NumberFormatException e) {
            lastVisit = 0L;
        }
        int offset = Math.max(0, call.num("offSet", 0));
        long now = System.currentTimeMillis();
        int updates = 0;
        JSONArray items = new JSONArray();
        for (int i = 0; i < authors.size(); i++) {
            String authorId = authors.getString(i);
            JSONArray written = authorArticles(call.data, authorId);
            for (int j = 0; j < written.size() && followed.contains(authorId); j++) {
                if (lastVisit > 0 && time(written.getJSONObject(j).getString("showTime")) > lastVisit) {
                    updates++;
                }
            }
            if (i < offset || i >= offset + AUTHORS_PAGE || written.isEmpty()) {
                continue;
            }
            JSONArray releases = new JSONArray();
            for (int j = 0; j < written.size(); j++) {
                JSONObject a = written.getJSONObject(j);
                JSONObject type = MallData.find(call.data.root.getJSONArray("articleTypes"), "id", a.getString("typeId"));
                JSONObject release = new JSONObject(true);
                release.put("id", a.getString("articleId"));
                release.put("classID", a.getString("typeId"));
                release.put("image", a.getString("indexImage"));
                release.put("price", "");
                release.put("title", a.getString("title"));
                release.put("tag", type == null ? "" : type.getString("name"));
                release.put("type", 1);
                releases.add(release);
            }
            for (int j = 0; j < written.size(); j++) {
                JSONObject inventory = new JSONObject(true);
                inventory.putAll(releases.getJSONObject(2 * j));
                inventory.put("type", 3);
                releases.add(j, inventory);
            }
            JSONObject newest = written.getJSONObject(0);
            JSONObject author = new JSONObject(true);
            author.put("floorType", followed.contains(authorId) ? "hasFollowed" : "recommend");
            author.put("authorID", authorId);
            author.put("authorImg", newest.getString("authorPic"));
            author.put("authorName", authorId);
            author.put("passedTime", Math.max(0L, now - time(newest.getString("showTime"))));
            author.put("timeText", newest.getString("showTime"));
            author.put("followedCount", followers(call.data, authorId));
            author.put("releaseList", releases);
            items.add(author);
        }
        JSONObject itemList = new JSONObject(true);
        itemList.put("type", call.num("bid", 0));
        itemList.put("typeName", followed.isEmpty() ? "recommendList" : "followList");
        itemList.put("updateCount", updates);
        itemList.put("visiteTime", now);
        itemList.put("pageSize", AUTHORS_PAGE);
        itemList.put("offSet", Math.min(authors.size(), offset + AUTHORS_PAGE));
        itemList.put("testID", "");
        itemList.put("itemList", items);
        JSONObject o = MallServer.ok();
        o.put("itemList", itemList);
        return o;
    }

    /**
     * The author page's head for body "authorId" (an article's authorName): data {authorId,
     * authorName, authorPic, authorSynopsis "", backgroundPic "", shareUrl, shareImage, hasfollowed,
     * signatureUrl, followNums, typeNums [{type 1 (articles), count}]}; subCode 1 when the author
     * wrote no article.
     */
    static JSONObject authorHead(MallServer.Call call) {
        String authorId = call.str("authorId", "");
        JSONArray written = authorArticles(call.data, authorId);
        JSONObject o = MallServer.ok();
        if (written.isEmpty()) {
            o.put("subCode", 1);
            return o;
        }
        boolean followed = follows(call, authorId);
        JSONArray typeNums = new JSONArray();
        JSONObject articlesTab = new JSONObject(true);
        articlesTab.put("type", 1);
        articlesTab.put("count", String.valueOf(written.size()));
        typeNums.add(articlesTab);
        JSONObject data = new JSONObject(true);
        data.put("authorId", authorId);
        data.put("authorName", authorId);
        data.put("authorPic", written.getJSONObject(0).getString("authorPic"));
        data.put("authorSynopsis", "");
        data.put("backgroundPic", "");
        data.put("shareUrl", "");
        data.put("shareImage", written.getJSONObject(0).getString("authorPic"));
        data.put("hasfollowed", followed ? 1 : 0);
        data.put("signatureUrl", "");
        data.put("followNums", followers(call.data, authorId));
        data.put("typeNums", typeNums);
        o.put("subCode", 0);
        o.put("data", data);
        return o;
    }

    /**
     * Follows (body "action" 1) or stops following (2) the authors of body "authorIDList": msg
     * "success", or "hasFollowed" when all of them were followed already; code "1" when one of
     * them wrote no article or nobody is signed in.
     */
    static JSONObject follow(MallServer.Call call) {
        JSONArray ids = call.body.getJSONArray("authorIDList");
        if (ids == null || ids.isEmpty()) {
            return MallServer.error("1", "no author");
        }
        for (int i = 0; i < ids.size(); i++) {
            if (authorArticles(call.data, ids.getString(i)).isEmpty()) {
                return MallServer.error("1", "作者不存在");
            }
        }
        if (call.pin == null) {
            return MallServer.error("1", "请先登录");
        }
        boolean follow = call.num("action", 1) == 1;
        boolean already = follow;
        for (int i = 0; i < ids.size(); i++) {
            JSONArray pins = followerPins(call.data, ids.getString(i));
            already &= pins.contains(call.pin);
            pins.remove(call.pin);
            if (follow) {
                pins.add(call.pin);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("msg", already ? "hasFollowed" : "success");
        return o;
    }

    /**
     * The author page's tab of body "authorId" (type 0 all, 1 articles: the author's releases are
     * articles), newest first: after the article of body "offset" ("1_" + articleId) when given,
     * else page "page" (from 1); "pageSize" (10) a page: page {content [see item, with
     * releaseType 1]}. A worth-buying author (zdmAuthors) gets its goods (WorthbuyHandler.authorGoods).
     */
    static JSONObject authorReleases(MallServer.Call call) {
        JSONObject worthbuyAuthor = MallData.find(call.data.root.getJSONArray("zdmAuthors"), "authorId", call.str("authorId", ""));
        if (worthbuyAuthor != null) {
            return WorthbuyHandler.authorGoods(call, worthbuyAuthor);
        }
        JSONArray written = call.num("type", 0) > 1 ? new JSONArray() : authorArticles(call.data, call.str("authorId", ""));
        int size = Math.max(1, call.num("pageSize", 10));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        String offset = call.str("offset", "");
        if (offset.startsWith("1_")) {
            JSONObject last = MallData.find(written, "articleId", offset.substring(2));
            from = last == null ? written.size() : written.indexOf(last) + 1;
        }
        JSONArray content = new JSONArray();
        for (int i = from; i < written.size() && i < from + size; i++) {
            JSONObject release = item(written.getJSONObject(i));
            release.put("releaseType", 1);
            content.add(release);
        }
        JSONObject page = new JSONObject(true);
        page.put("content", content);
        JSONObject o = MallServer.ok();
        o.put("page", page);
        return o;
    }
}
