/*
 * Builds ware entries from a JSON array, one per element, reading every field as a string through
 * optString with no validation or type conversion.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * CommentWareInfo2
 *
 */
public final class CommentWareInfo2 {

	/**
	 * imageurl
	 */
	public String imageurl;
	/**
	 * wareId
	 */
	public String wareId;
	/**
	 * voucherStatus
	 */
	public String voucherStatus;
	/**
	 * voucherStatusName
	 */
	public String voucherStatusName;
	/**
	 * commentGuid
	 */
	public String commentGuid;
	/**
	 * jingBeanOrAuditStatus
	 */
	public String jingBeanOrAuditStatus;
	/**
	 * orderId
	 */
	public String orderId;
	/**
	 * auditStatus
	 */
	public String auditStatus;
	/**
	 * wname
	 */
	public String wname;
	/**
	 * categoryList
	 */
	public String categoryList;
	/**
	 * commentGiftContent
	 */
	public String commentGiftContent;
	/**
	 * hasCommentGift
	 */
	public String hasCommentGift;

	/**
	 * Private, so instances come only from toList; each field is read independently, so a missing
	 * key affects only that field.
	 */
	private CommentWareInfo2(JSONObjectProxy jsonProxy) {
		commentGiftContent = jsonProxy.optString("commentGiftContent");
		// Unlike most fields, these two carry explicit fallbacks, so hasCommentGift reads as
		// "false" and jingBeanOrAuditStatus as empty text when absent.
		hasCommentGift = jsonProxy.optString("hasCommentGift", "false");
		
		wareId = jsonProxy.optString("wareId");
		wname = jsonProxy.optString("wname");
		imageurl = jsonProxy.optString("imageurl");
		voucherStatus = jsonProxy.optString("voucherStatus");
		voucherStatusName = jsonProxy.optString("voucherStatusName");
		commentGuid = jsonProxy.optString("commentGuid");
		jingBeanOrAuditStatus = jsonProxy.optString("jingBeanOrAuditStatus", "");
		orderId = jsonProxy.optString("orderId");
		auditStatus = jsonProxy.optString("auditStatus");
		categoryList = jsonProxy.optString("categoryList");
	}

	/**
	 * Walks the array in index order and keeps input order in the result list.
	 */
	public static ArrayList<CommentWareInfo2> toList(JSONArrayPoxy json) {
		ArrayList<CommentWareInfo2> infoList = null;
		try {
			infoList = new ArrayList<CommentWareInfo2>();
			JSONObjectProxy jsonObj = null;
			// If element 2 of 4 fails, elements 0 and 1 stay in the returned list and the rest are
			// skipped.
			for (int idx = 0; idx < json.length(); idx++) {
				jsonObj = json.getJSONObject(idx);
				infoList.add(new CommentWareInfo2(jsonObj));
			}
		} catch (JSONException e) {
			// The exception is only logged, so callers get a partial or empty list rather than an
			// error.
			if (Log.V) Log.v("CooEvaluateCenter", "JSONException -->> ", e);
		}
		return infoList;
	}
}
