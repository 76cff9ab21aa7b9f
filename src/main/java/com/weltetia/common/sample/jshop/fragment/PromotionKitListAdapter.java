/*
 * Adapts a list of SuitPackItem kits to rows of the promotion kit layout. The base MySimpleAdapter
 * supplies each row. getView then attaches a holder of the row's child views, titles the row by
 * its position, and lets PromotionKitPageLoader.bindKitItem fill the rest of the row from the kit.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.SuitPackItem;
import com.weltetia.common.sample.jshop.ui.JshopViewPager;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 商品套装列表 Adapter
 */
final class PromotionKitListAdapter extends MySimpleAdapter {
	/**
	 * Row content is filled by this loader's bindKitItem, and its fragment supplies the title
	 * string.
	 */
	final PromotionKitPageLoader presenter;

	PromotionKitListAdapter(PromotionKitPageLoader presenter, IMyActivity activity, List listData, int listviewRes, String[] from, int[] to, boolean sweepFlag, JDDisplayImageOptions options) {
		super(activity, listData, R.layout.jshop_promotion_fragment_item_kit,  from, to, true, options);
		this.presenter= presenter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View root = super.getView(position, convertView, parent);
		JShopPromotionKitFragment.PromotionKitViewHolder holder = ((JShopPromotionKitFragment.PromotionKitViewHolder)root.getTag());
		// A null tag means the row has no holder yet. The holder is built once and stored as the
		// tag, so a row that already carries one skips every findViewById.
		if(holder == null) {
			holder = new JShopPromotionKitFragment.PromotionKitViewHolder();
			holder.mBannerImage = (ImageView)root.findViewById(R.id.kit_arrow);
			holder.mHeaderView = root.findViewById(R.id.kit_detail_view);
			holder.mViewPager = (JshopViewPager)root.findViewById(R.id.kit_vp);
			holder.mTitleText = (TextView)root.findViewById(R.id.kit_title);
			holder.mHeaderText = (TextView)root.findViewById(R.id.kit_title_price);
			holder.mContainer = (LinearLayout)root.findViewById(R.id.kit_container);
			holder.mSubText1 = (TextView)root.findViewById(R.id.kit_price);
			holder.mSubText2 = (TextView)root.findViewById(R.id.market_price);
			holder.mActionText = (TextView)root.findViewById(R.id.kit_save_money);
			holder.mFooterView = root.findViewById(R.id.kit_add_cart);
			root.setTag(holder);
		}

		SuitPackItem suitPack = (SuitPackItem)getItem(position);
		// Titles are numbered from one: position 0 shows the kit string followed by 1, and
		// position 2 shows it followed by 3.
		holder.mTitleText.setText(presenter.fragment.getString(R.string.jshop_promotion_kit) + (position + 1));

		// Everything else in the row, from the pager to the prices, is filled by the loader using
		// this holder and kit.
		PromotionKitPageLoader.bindKitItem(presenter, position, holder, suitPack);
		return root;
	}
}
