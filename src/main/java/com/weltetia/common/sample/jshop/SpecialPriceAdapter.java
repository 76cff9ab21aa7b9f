/*
 * Binds PrizeItem prizes to AdapterView rows, and the host Context must be a JShopSignNewActivity.
 * getView inflates a row or reuses one, keeps its child views in a SpecialPriceViewHolder tag,
 * toggles a spacer by position and showHeader, and fills in the time, status, image and
 * description. Tapping the row passes the item to openWareDetail, and the check view gets a
 * BindPostRunnable built from this adapter and the item. updateData swaps both the list and the
 * header flag.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.Entity.PrizeItem;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public class SpecialPriceAdapter extends BaseAdapter {

	JShopSignNewActivity activity;

	private ArrayList<PrizeItem> list;
	/**
	 * Decides whether the first row also shows its spacer view.
	 */
	private boolean showHeader;

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	/**
	 * The cast throws ClassCastException unless context is a JShopSignNewActivity.
	 */
	public SpecialPriceAdapter(Context context, ArrayList<PrizeItem> list, boolean showHeader) {
		this.activity = (JShopSignNewActivity) context;
		this.list = list;
		this.showHeader = showHeader;
	}

	/**
	 * Empties the old list in place and notifies before the new list and flag are assigned, so a
	 * caller holding the old list sees it emptied.
	 */
	public void updateData(ArrayList<PrizeItem> list, boolean showHeader) {
		clearData();
		this.list = list;
		this.showHeader = showHeader;
	}

	private void clearData() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public PrizeItem getEntity(int position) {
		// Returns null when the list is null or empty; otherwise position must lie in 0..size-1.
		return (list != null && list.size() > 0) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		SpecialPriceViewHolder holder;
		if (convertView == null) {
			view = ImageUtil.inflate(R.layout.jshop_special_price_item, null);
			holder = new SpecialPriceViewHolder();
			holder.emptyView = view.findViewById(R.id.empty_view);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.status = (TextView) view.findViewById(R.id.status);
			holder.statusDes = (TextView) view.findViewById(R.id.status_des);
			holder.skuImg = (ImageView) view.findViewById(R.id.sku_img);
			holder.skuDes = (TextView) view.findViewById(R.id.sku_des);
			holder.skuCheck = (TextView) view.findViewById(R.id.sku_check);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SpecialPriceViewHolder) view.getTag();
		}

		// The spacer is hidden only at position 0 when showHeader is false. With showHeader false,
		// row 0 hides it and row 1 shows it.
		if(showHeader || position !=0){
			holder.emptyView.setVisibility(View.VISIBLE);
		}else{
			holder.emptyView.setVisibility(View.GONE);
		}

		PrizeItem item = getEntity(position);
		if (item != null) {
			holder.time.setText(item.accessTime);
			// Status 1 shows the overdue label alone; any other status shows the not-overdue label
			// and a description.
			if (item.prizeStatus == 1) {
				holder.statusDes.setVisibility(View.GONE);
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(R.string.jshop_status_overdue);
			} else {
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(R.string.jshop_status_not_overdue);
				holder.statusDes.setVisibility(View.VISIBLE);
				StringBuilder sb = new StringBuilder();
				// Html.fromHtml renders the font tag, so the expiration time shows in that colour
				// between the two string resources.
				sb.append(activity.getResources().getString(R.string.jshop_status_des_1)).append("<font color='#f15353'>")
				.append(item.expirationTime).append("</font>").append(activity.getResources().getString(R.string.jshop_status_des_2));
				holder.statusDes.setText(Html.fromHtml(sb.toString()));
			}
			
			JDImageUtils.displayImage(ShopUtils.formatImageUrl(item.imgUrl), holder.skuImg);
			holder.skuDes.setText(item.prizeInfo);
			// A new listener is set on each bind, so a recycled row always opens the item it
			// currently shows.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openWareDetail(item);
				}
			});
			holder.skuCheck.setOnClickListener(new BindPostRunnable(this, item));
		}
		return view;
	}

	public void openWareDetail(PrizeItem entity) {
		// A null or empty wareId does nothing. A numeric one such as "123" opens detail for sku
		// 123, and a non-numeric one throws NumberFormatException, which is caught so the tap is
		// ignored.
		if(!TextUtils.isEmpty(entity.wareId)){
			try {
				long skuId = Long.parseLong(entity.wareId);
				ProductNavigator.startProductDetail(activity, Long.valueOf(skuId), null, null);
			} catch (NumberFormatException e) {
			}
		}
	}

	/**
	 * Caches the child views of one inflated row, stored as its tag.
	 */
	static class SpecialPriceViewHolder {
		View emptyView;
		TextView time;
		TextView status;
		TextView statusDes;
		ImageView skuImg;
		TextView skuDes;
		TextView skuCheck;

	}

}
