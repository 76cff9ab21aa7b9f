/*
 * Lists wares with an image, a title and a price, each styled by a status derived from whether the
 * ware is off the shelf and from its stock. The adapter keeps its own copies of the entities, so
 * later changes to the caller's objects do not show until replaceItems is called.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopWareEntity;
import com.weltetia.common.sample.jshop.Entity.ProductStatus;
import com.weltetia.common.sample.jshop.ui.JShopProductImageView;
import com.weltetia.common.sample.jshop.utils.JshopStatusStyler;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SignUpAdapter extends BaseAdapter {
	
	/**
	 * Holds copies made with copy(), never the caller's own entity objects.
	 */
	private ArrayList<JshopWareEntity> items = new ArrayList<JshopWareEntity>();
	private Context mContext;
	private LayoutInflater inflater;
	
	/**
	 * entityList must not be null; an empty list gives an empty adapter.
	 */
	public SignUpAdapter(List<JshopWareEntity> entityList,Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		for (int i = 0; i < entityList.size(); i++) {
			items.add(entityList.get(i).copy());
		}
	}
	
	/**
	 * Swaps in copies of the new entities but does not notify the list, so callers must call
	 * notifyDataSetChanged afterwards for the rows to redraw.
	 */
	public void replaceItems(List<JshopWareEntity> entityList) {
		if(items != null) {
			items.clear();
		} else {
			items = new ArrayList<JshopWareEntity>();
		}

		for (int i = 0; i < entityList.size(); i++) {
			items.add(entityList.get(i).copy());
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row and its holder are created only when no view is recycled; recycled rows reuse
		// the holder stored in their tag.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.jshop_sign_up_item, null);
			
			SignUpViewHolder holder = new SignUpViewHolder();
			holder.image = (JShopProductImageView)convertView.findViewById(R.id.jshop_sign_item_image);
			holder.title = (TextView)convertView.findViewById(R.id.jshop_sign_item_title);
			holder.price = (TextView)convertView.findViewById(R.id.jshop_sign_item_price);
			convertView.setTag(holder);
		}

		// 获得控件
		SignUpViewHolder holder = (SignUpViewHolder)convertView.getTag();
		
		// 给控件赋值<初始化>
		JshopWareEntity entity = items.get(position);
		// The status is computed once per bind and drives the image overlay as well as the text
		// styling of both labels.
		ProductStatus status = ProductStatus.from(entity.isUnderCarriage, entity.stock);
		
		// image
		JDImageUtils.displayImage(entity.imgPath, holder.image);
		holder.image.setStatus(status);
		
		// font
		holder.title.setText(entity.wareName);
		// The normal colour is passed in, and applyStatus styles the title according to the
		// status.
		JshopStatusStyler.applyStatus(holder.title, status, mContext.getResources().getColor(com.weltetia.app.pay.R.color.c_252525));
		
		// price
		holder.price.setText(
				ShopUtils.isValidPrice(entity.jdPrice) ? "¥" + entity.jdPrice : entity.jdPrice);
		// A price that passes isValidPrice gets a "¥" prefix; any other text is shown unchanged.
		// The price label is then styled with its own normal colour.
		JshopStatusStyler.applyStatus(holder.price, status, mContext.getResources().getColor(com.weltetia.common.R.color.c_F15453));
		
		return convertView;
	}
	
	/**
	 * Holds the three child views of a row so that findViewById runs only once per row view.
	 */
	static class SignUpViewHolder {
		public JShopProductImageView image;
		public TextView title;
		public TextView price;
	}
}
