/*
 * Shows up to four order-item thumbnails in a horizontal row, each with an optional out-of-stock
 * overlay or stock-status label. loadImage is the only entry point: it hides the whole row for a
 * null or empty list, otherwise calls init once to inflate four hidden slots, then fills the slots
 * in list order. When the list reaches four items, the fourth slot shows a "more" icon instead of
 * a product image.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.app.util.image.displayer.RoundedDisplayer;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageLoader;

import java.util.ArrayList;

public class ProductContainer extends LinearLayout {
	private static final String TAG = ProductContainer.class.getSimpleName();
	
	private final int MAX_ITEM_COUNT = 4;
	private Context mContext;
	private int maxItemCount;
	private ArrayList mOrderCommodityList;
	private ImageDisplayOptions mDisplayImageOptions = new ImageDisplayOptions()
	.setDisplayer(new RoundedDisplayer(DPIUtil.dip2px(3.0F)));
	/**
	 * Set by the first init call so the four slots are inflated only once and then reused on every
	 * later load.
	 */
	private boolean mIsFirst = false;

	public ProductContainer(Context context, AttributeSet attr) {
		super(context, attr);
		mContext = context;
		maxItemCount = MAX_ITEM_COUNT;
	}
	
	public ProductContainer(Context context){
		super(context);
		mContext = context;
		maxItemCount = MAX_ITEM_COUNT;
	}
	
	/**
	 * Builds the fixed pool of maxItemCount slots up front, so later lookups by index find a view
	 * for positions 0 to 3.
	 */
	private void init(){
		if(!mIsFirst){
			mIsFirst = true;
			removeAllViews();
			RelativeLayout layout = null;
			
			for (int i = 0; i < maxItemCount; i++) {
				layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.product_container, null);
				layout.setVisibility(View.GONE);
				this.addView(layout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
	}
	/**
	 * 加载图片
	 */
	public void loadImage(ArrayList orderCommodityList) {
		
		mOrderCommodityList = orderCommodityList;
		if(mOrderCommodityList==null || mOrderCommodityList.size()<=0){
			this.setVisibility(View.GONE);
			return;
		}
		
		init();
		this.setVisibility(View.VISIBLE);
		
		// Hides the slots past the list's end, e.g. a 2-item list hides slots 2 and 3; for 4 or
		// more items nothing is hidden here.
		for (int i = mOrderCommodityList.size(); i < maxItemCount; i++) {
			RelativeLayout l = (RelativeLayout) getChildAt(i);
			l.setVisibility(View.GONE);
		}

		int len = mOrderCommodityList != null ? mOrderCommodityList.size() : 0;
		int realCount = 0;
		for (int i = 0; i < len; i++) {
			OrderCommodity oc = null;
			// Stops filling at the first element that is not an OrderCommodity or is null, leaving
			// the remaining slots as they were.
			try {
				oc = (OrderCommodity) mOrderCommodityList.get(i);
			} catch (Exception e) {
				break;
			}
			if (oc == null) {
				break;
			}
			RelativeLayout l = (RelativeLayout) this.getChildAt(realCount);
			// For a 6-item list, slots 0 to 3 are filled and the fifth item finds no child, which
			// ends the loop.
			if(l == null){
				break;
			}
			ImageView iv = (ImageView) l.findViewById(R.id.pic);
			RelativeLayout tv_noStock = (RelativeLayout) l.findViewById(R.id.tv_no_stock);
			TextView tv_message = (TextView) l.findViewById(R.id.tv_stock_problem);
			// Slots are reused across loads, so both overlays are cleared before this item decides
			// which one to show.
			tv_noStock.setVisibility(View.GONE);
			tv_message.setVisibility(View.GONE);
			realCount++;
			// realCount was just incremented, so this is true only for the fourth slot, which
			// shows the "more" icon.
			if(realCount == maxItemCount){//显示查看全部
				RelativeLayout.LayoutParams contentfp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);   
				contentfp.addRule(RelativeLayout.CENTER_VERTICAL);
				iv.setLayoutParams(contentfp);  
				int magin = DPIUtil.dip2px(20.0F);
				LinearLayout.LayoutParams RelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				RelLayoutParams.leftMargin = magin;
				RelLayoutParams.gravity = Gravity.CENTER_VERTICAL;
				iv.setImageResource(R.drawable.more_order_icon);
				iv.setBackgroundResource(R.color.more_order_bg);
				iv.setAdjustViewBounds(true);
				tv_noStock.setVisibility(View.GONE);
				l.setLayoutParams(RelLayoutParams);
			}else{
				ImageLoader.displayImage(oc.getImageUrl(), iv, mDisplayImageOptions);
				// A status of "-" shows no overlay; a no-stock item shows the overlay; any other
				// status except the in-stock literal is shown as text.
				if (!TextUtils.equals(oc.getStockStatus(), "-")) {
					if (oc.isNoStock()) {
						tv_noStock.setVisibility(View.VISIBLE);
					} else {
						if(!TextUtils.equals(oc.getStockStatus(), "现货")){
							tv_message.setVisibility(View.VISIBLE);
							tv_message.setText(oc.getStockStatus());
						}
					}
				}
			}
			
			
			l.setVisibility(View.VISIBLE);
		}

	}
}
