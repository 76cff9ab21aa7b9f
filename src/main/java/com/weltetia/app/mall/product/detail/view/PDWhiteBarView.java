/*
 * Shows a product's white-bar promotion row with its marketing text and icon, and decides its
 * visibility and clickability from the white-bar info and the product's basic info. bindData
 * resets the row from productEntity. A DataEvent from the "whiteBar" source refreshes the text and
 * the optional layer view, and then reapplies setWhiteBarInfo.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.event.DataEvent;
import com.weltetia.app.mall.product.detail.entity.PDLVEntity;
import com.weltetia.common.entity.PDWhiteBarInfoEntity;

/**
 * 产品详情页白条
 * 
 */
public class PDWhiteBarView extends PDBaseRelativeView {
	private TextView marketingTextView;
	private ImageView iconView;
	PDWhiteBarInfoEntity whiteBarInfo;
    
    Context context2;
    PDLayerWhiteBarView layerView;
	
	public PDWhiteBarView(Context context) {
		this(context, null);
	}
	
	public PDWhiteBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context2 = context;
	}
	
	@Override
	protected final void initView() {
		marketingTextView = (TextView) findViewById(R.id.product_details_white_bar_text);
		iconView = (ImageView) findViewById(R.id.product_details_white_bar_icon);
	

	    // Clicks are handled by PDWhiteBarClickListener; setWhiteBarInfo turns them on or off
	    // through setEnabled.
	    setOnClickListener(new PDWhiteBarClickListener(this));
	}
	
	@Override
	public final void release() {
		super.release();
		
		marketingTextView = null;
		iconView = null;
	}
	
	public final void bindData() {
		//先按无白条数据重置
		setWhiteBarInfo((PDWhiteBarInfoEntity) null);

		// Resetting with null always hides the row, and this method only sets the info and text
		// afterwards, so the row stays hidden until a matching DataEvent calls setWhiteBarInfo
		// with data.
		if (productEntity.whiteBarInfoEntity != null) {
			whiteBarInfo = productEntity.whiteBarInfoEntity;
			marketingTextView.setText(whiteBarInfo.marketingText);
		}
	}
	
	public final void setWhiteBarInfo(PDWhiteBarInfoEntity whiteBarInfo) {
		// Defaults: hidden, not clickable, icon visible; passing null keeps these defaults.
		boolean clickEnable = false;
		int iconVisibility = View.VISIBLE;
		int visibility = View.GONE;

		if (whiteBarInfo != null) {
			this.whiteBarInfo = whiteBarInfo;

			// The row shows only when there is marketing text and the product's cartFlag is set.
			if ((!TextUtils.isEmpty(this.whiteBarInfo.marketingText)) &&  productEntity.mBasicInfo.cartFlag)
			{
				// With isOp the row shows without its icon and stays unclickable.
				if (productEntity.mBasicInfo.isOp)
				{
					
					iconVisibility = View.INVISIBLE;
					visibility =  View.VISIBLE;
				}
				else
				{
					// Otherwise the row shows, clickable with its icon, only when isAva is set.
					if (this.whiteBarInfo.isAva) {
						visibility = View.VISIBLE;
						clickEnable = true;
					}
				}
			}
		}
		setVisibility(visibility);
		
		// Enabled state and icon are only touched when the row is shown.
		if (visibility == View.VISIBLE)
		{
		   setEnabled(clickEnable);
		
		   iconView.setVisibility(iconVisibility);
		}
	}
	
	public void onEventMainThread(DataEvent event) {
		// Only "detail_lv_key" events whose data is a PDLVEntity from "whiteBar" with info present
		// change the row.
		if (event != null && "detail_lv_key".equals(event.key)) {
			PDLVEntity dataWrapper = (PDLVEntity) event.data;
			
			if (dataWrapper != null) {
				if ("whiteBar".equals(dataWrapper.comefrom)) {
					if (dataWrapper.whiteBarInfo != null) {
						this.whiteBarInfo = dataWrapper.whiteBarInfo;
						
						marketingTextView.setText(whiteBarInfo.marketingText);
						
						if (layerView != null)
                        {
                        	layerView.bindWhitebarLayerData(whiteBarInfo);

                        }
						
						// Reapplied after the text update so that visibility follows the new info.
						setWhiteBarInfo(whiteBarInfo);
					}
				}
			}
		}
	}
	
}
