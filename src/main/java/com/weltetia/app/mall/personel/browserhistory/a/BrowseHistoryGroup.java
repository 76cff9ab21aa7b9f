/*
 * One titled group of browse-history products; both fields are public and stay null when the empty
 * constructor is used.
 */
package com.weltetia.app.mall.personel.browserhistory.a;

import com.weltetia.common.entity.Product;

import java.util.List;

/**
 * 浏览历史商品分组，记录同类的商品
 */

public final class BrowseHistoryGroup {
    /**
     * 标题
     */
    public String title;

    /**
     * 商品列表
     */
    public List<Product> products;

	public BrowseHistoryGroup() {
		super();
	}

	public BrowseHistoryGroup(String title, List<Product> products) {
		super();
		this.title = title;
		this.products = products;
	}
}
