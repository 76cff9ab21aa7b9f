/*
 * Shows a channel floor's goods as cut-price wares by overriding only how floor data becomes
 * goods, and can drop the cached pages of every tag except the current one.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.content.Context;
import android.util.SparseArray;
import android.widget.BaseAdapter;

import com.weltetia.app.mall.mobileChannel.CutWareModel;
import com.weltetia.common.entity.GoodProductModel;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

/**
 * The CategoryGoods floor: its goods are cut-price wares. Touch handling comes from NestListView.
 */
public class ChannelListView extends CommonListView {

	public ChannelListView(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<GoodProductModel> toGoods(JSONArrayPoxy data) {
		return CutWareModel.toCutList(data);
	}

	/**
	 * 登录后其它标签缓存的页带着登录前的砍价状态，丢掉它们，只留当前标签
	 */
	public final void refreshLoginState() {
		if (adapterCache != null) {
			// A fresh array holding only the current adapter keeps the visible list's pages, while
			// any other tag finds no cached adapter on its next selection and reloads from page
			// one.
			adapterCache = new SparseArray<BaseAdapter>();
			adapterCache.put(currentTagId, currentAdapter);
		}
	}
}
