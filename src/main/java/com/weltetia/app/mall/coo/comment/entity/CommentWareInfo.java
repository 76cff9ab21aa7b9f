/*
 * Describes one product awaiting or carrying a comment, built from a JSON object by its
 * constructor, while toList turns a JSON array into a list of these, one per element in order.
 * Fields are filled with the proxy's optString and optBoolean lookups, so absent keys yield
 * fallback values instead of exceptions.
 */
package com.weltetia.app.mall.coo.comment.entity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public class CommentWareInfo {
    /**
     * 商品id
     */
    public String wareId;
    /**
     * 商品名称
     */
    public String wname;
    /**
     * 商品图片
     */
    public String imageurl;
    /**
     * 商品对应的代金订单的状态
     */
    public String voucherStatus;
    /**
     * 商品对应的代金订单的状态名
     */
    public String voucherStatusName;

    /**
     * 评价商品的一些属性(eg：M码)
     */
    public String commentGuid;
    /**
     * 订单id
     */
    public String orderId;
    /**
     * 京豆奖励 或者   审核状态
     */
    public String jingBeanOrAuditStatus;
    /**
     * 审核状态（COO）
     */
    public String auditStatus;

    /**
     * 是否有评论送礼品
     */
    public boolean hasCommentGift;
    /**
     * 评论送礼品的内容
     */
    public String commentGiftContent;

    /**
     * 是否有三级分类列表
     */
    public String categoryList;

    /**
     * Leaves every field at its Java default, for callers that fill fields directly.
     */
    public CommentWareInfo() {
    }

    public CommentWareInfo(JSONObjectProxy jsonObjectProxy) {
        this.wareId = jsonObjectProxy.optString("wareId");
        this.wname = jsonObjectProxy.optString("wname");
        this.imageurl = jsonObjectProxy.optString("imageurl");
        this.voucherStatus = jsonObjectProxy.optString("voucherStatus");
        this.voucherStatusName = jsonObjectProxy.optString("voucherStatusName");
        this.commentGuid = jsonObjectProxy.optString("commentGuid");
        this.orderId = jsonObjectProxy.optString("orderId");

        // Only this key and hasCommentGift pass an explicit fallback; the other keys use the
        // single-argument lookup.
        this.jingBeanOrAuditStatus = jsonObjectProxy.optString("jingBeanOrAuditStatus", "");

        this.auditStatus = jsonObjectProxy.optString("auditStatus");
        this.hasCommentGift = jsonObjectProxy.optBoolean("hasCommentGift", false);
        this.commentGiftContent = jsonObjectProxy.optString("commentGiftContent");

        this.categoryList = jsonObjectProxy.optString("categoryList");
    }

    public static ArrayList<CommentWareInfo> toList(JSONArrayPoxy jsonArrayPoxy) {
        // The list is created before the loop, so it is never null here. If reading an element
        // throws JSONException, the exception is logged only when verbose logging is on, and the
        // list is returned holding the elements read before the failure.
        ArrayList<CommentWareInfo> list = null;
        try {
            list = new ArrayList<CommentWareInfo>();
            for (int i = 0; i < jsonArrayPoxy.length(); i++) {
                list.add(new CommentWareInfo(jsonArrayPoxy.getJSONObject(i)));
            }
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("CommentWareInfo", "JSONException -->> ", e);
            }
        }
        return list;
    }
}
