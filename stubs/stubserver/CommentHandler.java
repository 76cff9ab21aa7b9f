/*
 * Part of the stand-in server (see MallServer): the evaluation centre and its pages (coo.comment). The wares
 * to evaluate are those of the data set's finished orders (orderStatusId 3); what the user writes is kept in
 * the data set's wareComments ({commentId, orderId, productId, score, content, anonymousFlag, commentTime,
 * picInfoList}). A ware's voucherStatus: "0" not evaluated, "1" evaluated without pictures, "2" with them.
 * getCommentWareList: one tab of the centre (status "1" to evaluate, "2" to add pictures, "3" evaluated) by
 * page, with the tabs' counts and the centre's banners (bannerPicList: the data set's commentBanners, a "story"
 * bannerContent opens the story home). orderVoucherDetail: an order's wares with their state. pubComment: keeps a new
 * evaluation (or adds pictures to one, addPictureFlag "1", or appends text to one, afterCommentFlag "1", kept
 * as its afterContent). getCommentDetail: one evaluation by its id.
 * getUserCommentInfo: one ware of an order (body sku, orderId). adjustOrder: whether the ware of a finished
 * order may be evaluated (flag), with the edit page's limits (words for beans, pictures). getShaidanUploadUrl:
 * keeps an evaluation's picture (imgData, Base64) as a file in the temporary folder and answers its address (url).
 * tradeComment: the order's service survey, the data set's tradeSurvey (bizType "0", as a string resultValue
 * {flag, gson}), or an order's answers to it (bizType "1", surveyJson {id, listAnswer {key: value}}, every question answered), kept in tradeSurveyAnswers;
 * orderVoucherDetail's publishMap.isPublish is "1" once the order's survey is answered. commentConfig: the data
 * set's commentConfig values of the asked configIds. getInstallStatus: the order's installText (none: status "2").
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

/**
 * Serves the evaluation pages by reading and changing the shared data set held in call.data.root,
 * so a comment published through pubComment shows up in the next ware list, order detail or
 * comment detail. register binds each function name to one handler. Every ware row is built by
 * ware, which looks up the comment matching the order id and ware id and derives the status from
 * it. wareList, voucherDetail, wareInfo and adjust all go through ware or orderWare. publish and
 * tradeComment create the wareComments and tradeSurveyAnswers arrays the first time they store an
 * entry.
 */
final class CommentHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("getCommentWareList", CommentHandler::wareList);
        handlers.put("orderVoucherDetail", CommentHandler::voucherDetail);
        handlers.put("pubComment", CommentHandler::publish);
        handlers.put("getCommentDetail", CommentHandler::detail);
        handlers.put("getUserCommentInfo", CommentHandler::wareInfo);
        handlers.put("adjustOrder", CommentHandler::adjust);
        handlers.put("getShaidanUploadUrl", CommentHandler::upload);
        handlers.put("tradeComment", CommentHandler::tradeComment);
        handlers.put("commentConfig", CommentHandler::config);
        handlers.put("getInstallStatus", CommentHandler::installStatus);
    }

    static JSONArray comments(MallData data) {
        JSONArray list = data.root.getJSONArray("wareComments");
        if (list == null) {
            list = new JSONArray();
            data.root.put("wareComments", list);
        }
        return list;
    }

    static JSONObject commentOf(MallData data, String orderId, String productId) {
        for (Object o : comments(data)) {
            JSONObject c = (JSONObject) o;
            if (c.getString("orderId").equals(orderId) && c.getString("productId").equals(productId)) {
                return c;
            }
        }
        return null;
    }

    /** "0", "1" or "2" for the ware of the order (see the header). */
    static String voucherStatus(JSONObject comment) {
        if (comment == null) {
            return "0";
        }
        return comment.getJSONArray("picInfoList").isEmpty() ? "1" : "2";
    }

    /** The ware row of a finished order, with its evaluation's state. */
    static JSONObject ware(MallData data, JSONObject order, JSONObject w) {
        JSONObject comment = commentOf(data, order.getString("orderId"), w.getString("wareId"));
        String status = voucherStatus(comment);
        JSONObject row = new JSONObject(true);
        row.put("orderId", order.getString("orderId"));
        row.put("wareId", w.getString("wareId"));
        row.put("wname", w.getString("wname"));
        row.put("imageurl", w.getString("imageurl"));
        row.put("jdPrice", w.getString("jdPrice"));
        row.put("voucherStatus", status);
        row.put("voucherStatusName", "0".equals(status) ? "评价晒单" : "1".equals(status) ? "追加晒单" : "查看评价");
        row.put("commentGuid", comment == null ? "" : comment.getString("commentId"));
        row.put("comment", comment == null ? "" : "已评价");
        return row;
    }

    static JSONObject wareList(MallServer.Call call) {
        String status = call.str("status", "1");
        int page = Math.max(1, call.num("pageIndex", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray tab = new JSONArray();
        int wait4Comment = 0;
        int wait4Shaidan = 0;
        int finished = 0;
        for (Object o : call.data.root.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("orderStatusId") != 3) {
                continue;
            }
            for (Object w : order.getJSONObject("orderMsg").getJSONArray("wareInfoList")) {
                JSONObject row = ware(call.data, order, (JSONObject) w);
                String v = row.getString("voucherStatus");
                wait4Comment += "0".equals(v) ? 1 : 0;
                wait4Shaidan += "1".equals(v) ? 1 : 0;
                finished += "0".equals(v) ? 0 : 1;
                if ("1".equals(status) ? "0".equals(v) : "2".equals(status) ? "1".equals(v) : !"0".equals(v)) {
                    tab.add(row);
                }
            }
        }
        JSONArray pageRows = new JSONArray();
        for (int i = (page - 1) * size; i < tab.size() && i < page * size; i++) {
            pageRows.add(tab.get(i));
        }
        JSONObject info = new JSONObject(true);
        info.put("commentWareList", pageRows);
        info.put("wait4CommentCount", String.valueOf(wait4Comment));
        info.put("wait4ShaidanCount", String.valueOf(wait4Shaidan));
        info.put("commentFinishedCount", String.valueOf(finished));
        info.put("serviceCommentCnt", "0");
        JSONObject o = MallServer.ok();
        o.put("commentWareListInfo", info);
        o.put("bannerPicList", call.data.root.getJSONArray("commentBanners"));
        return o;
    }

    static JSONObject voucherDetail(MallServer.Call call) {
        JSONObject order = MallData.find(call.data.root.getJSONArray("orders"), "orderId", call.str("orderId", ""));
        if (order == null) {
            return MallServer.error("3", "no such order");
        }
        JSONArray wares = new JSONArray();
        for (Object w : order.getJSONObject("orderMsg").getJSONArray("wareInfoList")) {
            wares.add(ware(call.data, order, (JSONObject) w));
        }
        JSONObject o = MallServer.ok();
        o.put("orderId", order.getString("orderId"));
        o.put("orderType", "0");
        o.put("idPaymentType", "4");
        o.put("shipmentType", "65");
        o.put("wareInfoList", wares);
        JSONObject publish = new JSONObject();
        publish.put("isPublish", surveyAnswer(call.data, order.getString("orderId")) == null ? "0" : "1");
        o.put("publishMap", publish);
        return o;
    }

    static JSONObject surveyAnswer(MallData data, String orderId) {
        JSONArray answers = data.root.getJSONArray("tradeSurveyAnswers");
        return answers == null ? null : MallData.find(answers, "orderId", orderId);
    }

    /** The answer keys of the survey: survey, group and question ids joined by "X". */
    static java.util.Set<String> surveyKeys(JSONObject survey) {
        java.util.Set<String> keys = new java.util.HashSet<String>();
        for (Object g : survey.getJSONArray("listGroup")) {
            for (Object q : ((JSONObject) g).getJSONArray("listGroup")) {
                keys.add(survey.getString("id") + "X" + ((JSONObject) g).getString("id") + "X" + ((JSONObject) q).getString("id"));
            }
        }
        return keys;
    }

    static JSONObject tradeComment(MallServer.Call call) {
        JSONObject survey = call.data.root.getJSONObject("tradeSurvey");
        JSONObject result = new JSONObject(true);
        JSONObject o = MallServer.ok();
        if (!"1".equals(call.str("bizType", "0"))) {
            result.put("flag", survey == null ? "0" : "1");
            result.put("gson", survey == null ? "" : survey.toJSONString());
            o.put("tipMessage", survey == null ? "" : survey.getString("tipMessage"));
            o.put("resultValue", result.toJSONString());
            return o;
        }
        String orderId = call.str("orderId", "");
        JSONObject order = MallData.find(call.data.root.getJSONArray("orders"), "orderId", orderId);
        JSONObject sent = JSONObject.parseObject(call.str("surveyJson", "{}"));
        JSONObject listAnswer = JSONObject.parseObject(sent.getString("listAnswer"));
        boolean success = survey != null && order != null && order.getIntValue("orderStatusId") == 3
                && surveyAnswer(call.data, orderId) == null && survey.getString("id").equals(sent.getString("id"))
                && listAnswer != null && listAnswer.keySet().equals(surveyKeys(survey));
        if (success) {
            JSONArray answers = call.data.root.getJSONArray("tradeSurveyAnswers");
            if (answers == null) {
                answers = new JSONArray();
                call.data.root.put("tradeSurveyAnswers", answers);
            }
            JSONObject kept = new JSONObject(true);
            kept.put("orderId", orderId);
            kept.put("surveyId", sent.getString("id"));
            kept.put("listAnswer", listAnswer);
            answers.add(kept);
        }
        result.put("success", success);
        o.put("resultValue", result.toJSONString());
        return o;
    }

    static JSONObject config(MallServer.Call call) {
        JSONObject kept = call.data.root.getJSONObject("commentConfig");
        JSONArray ids = call.body.getJSONArray("configIds");
        JSONObject o = MallServer.ok();
        for (int i = 0; kept != null && ids != null && i < ids.size(); i++) {
            String url = kept.getString(ids.getString(i));
            if (url != null) {
                o.put(ids.getString(i) + "Url", url);
            }
        }
        return o;
    }

    static JSONObject installStatus(MallServer.Call call) {
        JSONObject order = MallData.find(call.data.root.getJSONArray("orders"), "orderId", call.str("orderId", ""));
        JSONArray texts = order == null ? null : order.getJSONArray("installText");
        JSONObject o = MallServer.ok();
        o.put("status", texts == null || texts.isEmpty() ? "2" : "0");
        o.put("installText", texts == null ? new JSONArray() : texts);
        return o;
    }

    static JSONObject publish(MallServer.Call call) {
        String orderId = call.str("orderId", "");
        String productId = call.str("productId", "");
        JSONObject order = MallData.find(call.data.root.getJSONArray("orders"), "orderId", orderId);
        JSONObject o = MallServer.ok();
        if (order == null || order.getIntValue("orderStatusId") != 3) {
            o.put("resultCode", "2");
            return o;
        }
        JSONArray pictures = new JSONArray();
        JSONArray sent = call.body.getJSONArray("pictureInfoList");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject p = sent.getJSONObject(i);
            JSONObject pic = new JSONObject(true);
            pic.put("picURL", p.getString("picUrl"));
            pic.put("largePicURL", p.getString("picUrl"));
            pic.put("picDescription", p.getString("picDescription"));
            pictures.add(pic);
        }
        JSONObject comment = commentOf(call.data, orderId, productId);
        if (comment != null && "1".equals(call.str("afterCommentFlag", "0"))) {
            comment.put("afterContent", call.str("commentData", ""));
            comment.put("afterTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else if (comment != null && "1".equals(call.str("addPictureFlag", "0"))) {
            comment.getJSONArray("picInfoList").addAll(pictures);
        } else if (comment == null) {
            comment = new JSONObject(true);
            comment.put("commentId", "c" + orderId + "_" + productId);
            comment.put("orderId", orderId);
            comment.put("productId", productId);
            comment.put("score", call.num("commentScore", 5));
            comment.put("content", call.str("commentData", ""));
            comment.put("anonymousFlag", call.num("anonymousFlag", 0));
            comment.put("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            comment.put("picInfoList", pictures);
            comments(call.data).add(comment);
        } else {
            o.put("resultCode", "2");
            return o;
        }
        String status = voucherStatus(comment);
        o.put("resultCode", "0");
        o.put("commentType", status);
        o.put("voucherStatusName", "1".equals(status) ? "追加晒单" : "查看评价");
        o.put("commentId", comment.getString("commentId"));
        return o;
    }

    static JSONObject detail(MallServer.Call call) {
        JSONObject comment = MallData.find(comments(call.data), "commentId", call.str("commentId", ""));
        if (comment == null) {
            return MallServer.error("3", "no such comment");
        }
        JSONObject user = call.data.root.getJSONObject("user");
        JSONObject info = new JSONObject(true);
        info.putAll(comment);
        info.put("commentType", voucherStatus(comment));
        info.put("userNickName", user.getString("petName"));
        info.put("userImgURL", user.getString("imgUrl"));
        info.put("userLevel", user.getString("userLevel"));
        info.put("replyCount", 0);
        info.put("usefulCount", 0);
        JSONObject order = MallData.find(call.data.root.getJSONArray("orders"), "orderId", comment.getString("orderId"));
        JSONObject w = MallData.find(order.getJSONObject("orderMsg").getJSONArray("wareInfoList"), "wareId",
                comment.getString("productId"));
        JSONObject ware = new JSONObject(true);
        ware.put("imageurl", w.getString("imageurl"));
        ware.put("wname", w.getString("wname"));
        ware.put("wareId", w.getString("wareId"));
        info.put("commentWareInfo", ware);
        JSONObject o = MallServer.ok();
        o.put("commentDetailInfo", info);
        return o;
    }

    static JSONObject orderWare(MallServer.Call call, String orderId, String wareId) {
        JSONObject order = MallData.find(call.data.root.getJSONArray("orders"), "orderId", orderId);
        if (order == null || order.getIntValue("orderStatusId") != 3) {
            return null;
        }
        JSONObject w = MallData.find(order.getJSONObject("orderMsg").getJSONArray("wareInfoList"), "wareId", wareId);
        return w == null ? null : ware(call.data, order, w);
    }

    static JSONObject wareInfo(MallServer.Call call) {
        JSONObject row = orderWare(call, call.str("orderId", ""), call.str("sku", ""));
        if (row == null) {
            return MallServer.error("3", "no such ware");
        }
        JSONObject o = MallServer.ok();
        o.put("commentWareInfo", row);
        return o;
    }

    static JSONObject adjust(MallServer.Call call) {
        JSONObject row = orderWare(call, call.str("orderId", ""), call.str("wareId", ""));
        JSONObject o = MallServer.ok();
        o.put("flag", String.valueOf(row != null));
        o.put("adjustMessage", row == null ? "该订单暂不能评价" : "");
        o.put("wordCount", "500");
        o.put("jingBeanWordCount", "10");
        o.put("picCount", "9");
        o.put("storyFlag", "false");
        o.put("tradeCommentBoolean", false);
        return o;
    }

    static JSONObject upload(MallServer.Call call) {
        byte[] image;
        try {
            image = Base64.getDecoder().decode(call.str("imgData", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return MallServer.error("3", "no picture");
        }
        try {
            File dir = new File(System.getProperty("java.io.tmpdir"), "mall-shaidan");
            dir.mkdirs();
            File file = File.createTempFile("shaidan", ".jpg", dir);
            Files.write(file.toPath(), image);
            JSONObject o = MallServer.ok();
            o.put("url", file.toURI().toString());
            return o;
        } catch (IOException e) {
            return MallServer.error("3", "picture not kept: " + e.getMessage());
        }
    }
}
