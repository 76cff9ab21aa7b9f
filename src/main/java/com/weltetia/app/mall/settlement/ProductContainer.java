/*
 * Shows thumbnails for a list of order commodities in a fixed set of reusable rows. The rows are
 * inflated once, hidden, on the first non-empty loadImage call. Each later call reuses them, hides
 * the slots past the list size and fills the rest in order. Up to three commodities get their
 * image and a stock badge, and when four or more are given the fourth slot shows a more icon
 * instead of a product. A null or empty list hides the whole container.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class ProductContainer extends LinearLayout {
private static final String TAG = ProductContainer.class.getSimpleName();
    /**
     * Number of rows inflated by init and the limit on filled slots; both constructors set it to
     * MAX_ITEM_COUNT, which is four.
     */
    private int maxItemCount;
	private JDDisplayImageOptions mDisplayImageOptions;
	private Context mContext;
	private final int MAX_ITEM_COUNT = 4;
	/**
	 * Starts false and turns true once init has inflated the rows, so later loads keep the same
	 * child views.
	 */
	private boolean mIsFirst;
	private ArrayList<OrderCommodity> mOrderCommodityList;
	
	public ProductContainer(Context context) {
		super(context);
		this.maxItemCount = MAX_ITEM_COUNT;
		// Thumbnails are drawn with corners rounded by 3 dp converted to pixels.
		mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
		mIsFirst=false;
		this.mContext = context;
	}
	
	public ProductContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
		mIsFirst=false;
		this.mContext = context;
		this.maxItemCount = MAX_ITEM_COUNT;
	}
	private void init(){
		if(!mIsFirst){
			mIsFirst=true;
			this.removeAllViews();
			// Every slot is added hidden; loadImage makes visible only the slots it fills.
			for(int i=0;i<maxItemCount;i++){
				RelativeLayout routeRow=(RelativeLayout)LayoutInflater.from(mContext).inflate(R.layout.fill_order_product_container,null);
				routeRow.setVisibility(View.GONE);
				this.addView(routeRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
	}
	
	public void loadImage(ArrayList<OrderCommodity> mOrderCommodityList){
		this.mOrderCommodityList = mOrderCommodityList;
		if(this.mOrderCommodityList!=null&&this.mOrderCommodityList.size()>0){
		    
			init();
			
			this.setVisibility(View.VISIBLE);
			
			// Hides slots left over from a longer earlier list: for size 2 this hides children 2
			// and 3, and for size 4 or more the loop does nothing.
			for (int i = mOrderCommodityList.size(); i < maxItemCount; i++) {
				((RelativeLayout) this.getChildAt(i)).setVisibility(View.GONE);
			}

			int size = this.mOrderCommodityList != null ? this.mOrderCommodityList.size() : 0;
			
			OrderCommodity commodity;
			RelativeLayout rl;
			ImageView imageView;
			ImageView imageView_has;
			TextView imageView_no;
			// i walks the commodity list while m counts filled slots; after the fourth slot is
			// used, getChildAt(4) returns null and the loop stops, so extra commodities are not
			// shown.
			for (int i = 0, m = 0; i < size; i++) {
			    try {
			    	commodity = mOrderCommodityList.get(i);
			    } catch (Exception e) {
			        if (Log.E) {
			            e.printStackTrace();
			        }
			        commodity = null;
			    }
				if(commodity == null){
					break;
				}
				rl = (RelativeLayout)this.getChildAt(m);
				if (rl==null) {
	                break;
	            }
				imageView = (ImageView)rl.findViewById(R.id.product_list_item_left_image);
				imageView_has = (ImageView)rl.findViewById(R.id.product_list_item_left_no_stock);
				imageView_no = (TextView)rl.findViewById(R.id.product_list_item_left_other_stock);
				// Both badges are cleared first because a reused row may still show one from an
				// earlier load.
				imageView_has.setVisibility(View.GONE);
				imageView_no.setVisibility(View.GONE);
				
				// m is incremented before the test, so the more icon lands in the fourth slot:
				// with five commodities, slots 0 to 2 get images and slot 3 gets the icon.
				if ((++m) == maxItemCount) {
					RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					rLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					imageView.setLayoutParams(rLayoutParams);
					int marginLeft = DPIUtil.dip2px(20);
					LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					lLayoutParams.leftMargin = marginLeft;
					lLayoutParams.gravity=Gravity.CENTER_VERTICAL;
					imageView.setImageResource(R.drawable.fill_order_product_list_more);
					imageView.setBackgroundResource(R.color.transparent);
					imageView.setAdjustViewBounds(true);
					imageView_has.setVisibility(View.GONE);
					// The icon row gets a 20 dp left margin and vertical centering within this
					// container.
					rl.setLayoutParams(lLayoutParams);
					
				} else {
					JDImageUtils.displayImage(commodity.getImageUrl(), imageView,mDisplayImageOptions);
					if (Log.D) {
						Log.i(TAG, commodity.getImageUrl());
					}
					// A "-" status means no badge at all; otherwise an out-of-stock commodity gets
					// the overlay, and any status other than the 现货 literal is written into the
					// text badge.
					if (!TextUtils.equals(commodity.getStockStatus(), "-")) {
						if (commodity.isNoStock()) {
							imageView_has.setVisibility(View.VISIBLE);
							imageView_has.setBackgroundResource(R.drawable.commodity_view_bg);
						} else if (!TextUtils.equals(commodity.getStockStatus(), "现货")) {
							imageView_no.setVisibility(View.VISIBLE);
							imageView_no.setBackgroundResource(R.drawable.cart_remain_view_bg);
							imageView_no.setText(commodity.getStockStatus());
							imageView_no.setTextColor(this.getResources().getColor(R.color.pd_black_45));
						}

					}
				}
				// Set for every filled slot, whether it holds a product or the icon.
				rl.setVisibility(View.VISIBLE);
			}
		}else {
			//当数据为空时的处理
			this.setVisibility(View.GONE);
		}
		
	}
}
