/*
 * Backs a list of coupon category filters, keeping its own list of categories whose selected flags
 * drive the checked state of each row's button. setmData refills that list from the caller's
 * categories through clones(), and setCurrentPostion selects one entry from code. A tap on a row
 * selects only that row, reports its position to the registered OnItemClickCallback and redraws
 * the list.
 */
package com.weltetia.common.coupons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDButtonR;
import com.weltetia.common.ui.ViewHolderUtil;

import java.util.ArrayList;

public class CouponFilterAdapter extends BaseAdapter {

	private static final String TAG = CouponFilterAdapter.class.getSimpleName();
	
	private Context mContext;
	private int currentPostion;
	ArrayList<CouponCategory> mData;
	OnItemClickCallback runnable;
	


	/**
	 * Clears every selection, then selects the given index; an index outside the list throws
	 * inside the try, is printed, and leaves no entry selected.
	 */
	public void setCurrentPostion(int currentPostion) {
		try {
			this.currentPostion = currentPostion;
			for (int i = 0; i < mData.size(); i++) {
				mData.get(i).selected = false;
			}
			mData.get(this.currentPostion).selected = true;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public CouponFilterAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<CouponCategory>();
	}

	/**
	 * Returns the adapter's own list, so changes made through it affect what the adapter shows.
	 */
	public ArrayList<CouponCategory> getmData() {
		return mData;
	}

	/**
	 * Reuses the existing list instance when there is one and fills it with the clones() result of
	 * each category; a null argument leaves the adapter empty.
	 */
	public void setmData(ArrayList<CouponCategory> mData) {
		if( this.mData==null ){
			this.mData = new ArrayList<CouponCategory>();
		}else{
			this.mData.clear();
		}
		
		if (mData != null) {
			for (CouponCategory category : mData) {
				this.mData.add(category.clones());
			}
		}
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across data changes.
		return position;
	}

	public void setOnItemClick(OnItemClickCallback runnable){
		this.runnable =runnable;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {

			// Inflates a row only when no recycled view is passed in.
			if (convertView == null) {
				convertView = LinearLayout.inflate(mContext, R.layout.coupon_filter_item, null);
			}
			JDButtonR filter_text = (JDButtonR) ViewHolderUtil.findCachedView(convertView, R.id.coupon_filter_item_name);
			CouponCategory entity = mData.get(position);
			filter_text.setChecked(entity.selected);
			filter_text.setContentText(entity.categoryName);
			filter_text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clears entries from index 1 up, selects the tapped one, then clears entry 0
					// unless it was the one tapped, so only the tapped row ends up selected.
					// Example: with three rows, tapping index 2 leaves only index 2 selected.
					int count = mData.size();
					for (int i = 1; i < count; i++) {
						mData.get(i).selected = false;
					}
					mData.get(position).selected = true;
					if (position != 0) {
						mData.get(0).selected = false;
					}

					// The callback runs before the redraw, and only if one was registered.
					if(runnable!=null){
						runnable.onItemClick(position);
					}
					
					notifyDataSetChanged();
				}
			});

			return convertView;

		} catch (Exception e) {
			e.printStackTrace();
			return convertView;
		}

	}

	public interface OnItemClickCallback{
		void onItemClick(int position);
	}
}
