/*
 * Parses one pickup site from JSON into three read-only fields, and toList turns an array of them
 * into a list. Nothing changes a site after construction; callers only read it through the
 * getters.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 轻松购地址可选的一个自提点（接口 pickSitesInfo.PickSites 的一项）：站点 id、名称与显示的地址信息。
 */
public class NewEasyBuyPackSite implements Serializable {
	/**
	 * Assigned from optInt, so after construction it holds a boxed int and is not null.
	 */
	private Integer siteId;
	private String siteName;
	private String showMessage;

	public NewEasyBuyPackSite(JSONObjectProxy json) {
		siteId = json.optInt("siteId");
		siteName = json.optString("siteName");
		showMessage = json.optString("showMessage");
	}

	/** 为空时返回空列表；非对象的项跳过。 */
	public static ArrayList<NewEasyBuyPackSite> toList(JSONArrayPoxy array) {
		ArrayList<NewEasyBuyPackSite> list = new ArrayList<NewEasyBuyPackSite>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			// Entries that come back null are left out, so list positions do not follow array
			// positions.
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			if (json != null) {
				list.add(new NewEasyBuyPackSite(json));
			}
		}
		return list;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getShowMessage() {
		return showMessage;
	}
}
