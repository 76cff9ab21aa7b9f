/*
 * Adapter that shows one rounded-corner picture per SettlementSku, using a single-image layout.
 * The list can be replaced with setSkuList.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.SettlementSku;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class SkuPicAdapter extends BaseAdapter {

	/**
	 * Shared display options that round image corners by 3 dp, converted to pixels once per
	 * adapter.
	 */
	private JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0F)));
	private Context mContext;
	private List<SettlementSku> skuList;

	public SkuPicAdapter(Context context, List<SettlementSku> skuList) {
		mContext = context;
		this.skuList = skuList;
	}

	/**
	 * Replaces only the reference. notifyDataSetChanged must be called afterwards for the list to
	 * redraw.
	 */
	public void setSkuList(List<SettlementSku> skuList) {
		this.skuList = skuList;
	}

	@Override
	public int getCount() {
		return skuList != null ? skuList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when the list is null or empty, and getView checks for
		// that null.
		return skuList != null && skuList.size() > 0 ? skuList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SettlementSku sku = (SettlementSku) getItem(position);
		ImageView img = null;
		if (convertView == null) {

			convertView = View.inflate(mContext, R.layout.payment_delivery_sku_pic, null);
			img = (ImageView) convertView.findViewById(R.id.imageurl);
		}else{
			
			// The ImageView is looked up again on every recycled row, because no holder is cached.
			img = (ImageView) convertView.findViewById(R.id.imageurl);
		}

		// When sku is null, a recycled row keeps whatever image it last showed.
		if (sku != null) {

			JDImageUtils.displayImage(sku.skuImgUrl, img, mDisplayImageOptions, false);
		}

		return convertView;
	}
}
