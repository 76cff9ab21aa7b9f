/*
 * Lists ThirdShop venues in item_thirdshop rows with name, address and business hours, and shows a
 * mark on any row whose shop name matches the selected shop. Row views are looked up once per
 * inflated row and kept in a holder stored in the view's tag, so recycled rows skip the lookups.
 */
package com.weltetia.common.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.ThirdShop;

import java.util.List;

public final class ThirdShopAdapter extends ArrayAdapter<ThirdShop> {
	private Context mContext;
	/**
	 * Given once in the constructor; when null, no row shows the mark.
	 */
	private ThirdShop selectedShop;
	
	public ThirdShopAdapter(Context context, List<ThirdShop> thirdShopList,
			ThirdShop selectedShop) {
		super(context, 0, thirdShopList);
		mContext = context;
		this.selectedShop = selectedShop;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ThirdShopViewHolder holder ;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_thirdshop, null, false);
			holder = new ThirdShopViewHolder();
			holder.markView = (ImageView)convertView.findViewById(R.id.img_mark);
			holder.venueNameView = (TextView)convertView.findViewById(R.id.tv_venue_name);
			holder.venueAddressView = (TextView)convertView.findViewById(R.id.tv_venue_address);
			holder.openTimeView = (TextView)convertView.findViewById(R.id.tv_open_time);
			convertView.setTag(holder);
		}else{
			holder = (ThirdShopViewHolder) convertView.getTag();
		}
		
		ThirdShop thirdShop = getItem(position);
		// A null item skips binding altogether and the row is returned as it is.
		if(thirdShop != null){
			holder.venueNameView.setText(thirdShop.shopName);
			holder.venueAddressView.setText(thirdShop.shopAddress);
			holder.openTimeView.setText(thirdShop.businessHours);
			// Matching compares shopName text rather than object identity, so any shop whose name
			// equals the selected one's is marked; the else branch clears a mark a reused row may
			// carry.
			if(selectedShop != null && thirdShop.shopName.equals(selectedShop.shopName)){
				holder.markView.setVisibility(View.VISIBLE);
			}else{
				holder.markView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	private static final class ThirdShopViewHolder {
		public TextView venueNameView;
		public TextView venueAddressView;
		public TextView openTimeView;
		public ImageView markView;
		
	}

}
